/*
 * Builds a Retrofit instance for HttpManager's factory-based getService, which instantiates this
 * class through its implicit no-argument constructor. The instance wraps an OkHttpClient with
 * fixed timeouts, optional body logging, a header-adding interceptor and a 100 MiB disk cache,
 * plus a Gson converter and an RxJava3 call adapter. Each createClient call builds a new client
 * and cache object, so callers should keep the returned Retrofit rather than call again per
 * request.
 */
package com.tellazo.alpha.net;

import com.tellazo.alpha.MyApp;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.utils.MyHttpLoggingInterceptor;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Client implements ICreateRetrofitClient {

    /**
     * Static and false unless assigned, so by default no logging interceptor is installed.
     */
    private static boolean showLog;

    @Override
    public Retrofit createClient(String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        if (showLog) {
            //日志显示级别
            MyHttpLoggingInterceptor.Level level = MyHttpLoggingInterceptor.Level.BODY;
            //新建log拦截器LoggingInterceptor
            MyHttpLoggingInterceptor loggingInterceptor = new MyHttpLoggingInterceptor(new LoggingInterceptor());
            loggingInterceptor.setLevel(level);
            builder.addInterceptor(loggingInterceptor);
        }
        // Added after the logger, and application interceptors run in the order added, so the
        // logged request lacks the four headers set here.
        builder.addInterceptor(new ParameterInterceptor());

        builder.retryOnConnectionFailure(true);

        //设置缓存
        File httpCacheDirectory = new File(MyApp.getInstance().getCacheDir(), "");
        // 100 * 1024 * 1024 = 104,857,600 bytes, the most the cache may hold in the app cache
        // directory before old entries are evicted.
        int cacheSize = 100 * 1024 * 1024; // 100 MiB
        Cache cache = new Cache(httpCacheDirectory, cacheSize);
        builder.cache(cache);
        OkHttpClient client = builder.build();
        GsonBuilder gsonBuilder = new GsonBuilder();
        // 排除 final、transient、static 修饰的字段
        int default_modifiers = Modifier.FINAL | Modifier.TRANSIENT | Modifier.STATIC;
        gsonBuilder.excludeFieldsWithModifiers(default_modifiers);
        Gson gson = gsonBuilder.create();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                //Gson解析
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(GsonConverterFactory.create())
                //RxJava3
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        return retrofit;
    }

    /**
     * header() replaces any existing value of the same name, so these four values override
     * whatever the caller set.
     */
    public class ParameterInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request.Builder requestBuilder = originalRequest.newBuilder();
            // Read on every request, so a token saved later applies to the next call without
            // rebuilding the client.
            requestBuilder.header("token", MMKVManager.getToken());
            requestBuilder.header("new_format", "2");
            requestBuilder.header("platform-type", "android");
            requestBuilder.header("channel", "2");
            Request request = requestBuilder.build();

            GsonBuilder gsonBuilder = new GsonBuilder();
            // 排除 final、transient、static 修饰的字段
            int default_modifiers = Modifier.FINAL | Modifier.TRANSIENT | Modifier.STATIC;
            gsonBuilder.excludeFieldsWithModifiers(default_modifiers);

            Response response = chain.proceed(request);
            return response;
        }
    }

    /**
     * Forwards each log line to XLog and catches its exceptions, so a logging failure does not
     * abort the request.
     */
    private class LoggingInterceptor implements MyHttpLoggingInterceptor.Logger {
        @Override
        public void log(String msg) {
            try {
                XLog.d(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
