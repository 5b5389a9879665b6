/*
 * Creates Retrofit service proxies and caches one per service class for the life of the process.
 * getService looks up a static map by class name. On a miss it builds a Retrofit, either with
 * generateRetrofitClient or with a caller-supplied ICreateRetrofitClient such as Client, and then
 * stores the proxy. generateRetrofitClient applies the static TLS settings, timeouts, optional
 * logging and a 100 MiB cache. Those statics must therefore be set before the first getService
 * call for a class if they are to apply to it.
 */
package com.tellazo.alpha.net;

import android.util.Log;

import com.tellazo.alpha.MyApp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {

    /**
     * False unless assigned. When true, generateRetrofitClient logs full request and response
     * bodies.
     */
    private static boolean showLog;
    public static final int DEFAULT_TIMEOUT = 30;
    public static final int DEFAULT_Write_TIMEOUT = 60;
    public static final int DEFAULT_UPLOAD_TIMEOUT = 60;
    /**
     * Asset paths of certificates to trust. They are consulted only when a new Retrofit is built,
     * so changing them leaves services already in the map as they are.
     */
    public static String[] sslCertPath = null;
    private static boolean useUnsafeHttps = false;
    /**
     * Maps a service interface's class name to its proxy. The synchronized getService methods
     * guard it with the class lock.
     */
    private static final HashMap<String, Object> SERVICE_MAP = new HashMap<>();

    /**
     * Gson with default settings, which skip static and transient fields but, unlike the one in
     * Client, still map final fields.
     */
    private static Converter.Factory fastJsonConverterFactory = GsonConverterFactory.create();
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJava3CallAdapterFactory.create();

    /**
     * Builds a fresh OkHttpClient, cache and Retrofit on every call. getService calls it only on a
     * map miss, so each service class gets one.
     */
    private static <T> T createService(Class<T> clazz, String baseUrl) {
        Retrofit retrofit = generateRetrofitClient(baseUrl);
        return retrofit.create(clazz);
    }

    /**
     * The lookup ignores baseUrl on a hit: after getService(Api.class, urlA), a later
     * getService(Api.class, urlB) returns the proxy bound to urlA. synchronized makes the check
     * and the put one step, so two threads cannot both create a proxy for the same class.
     */
    public static synchronized <T> T getService(Class<T> clazz, String baseUrl) {
        if (SERVICE_MAP.containsKey(clazz.getName())) {
            return (T) SERVICE_MAP.get(clazz.getName());
        }
        T service = createService(clazz, baseUrl);
        SERVICE_MAP.put(clazz.getName(), service);
        return service;
    }

    /**
     * Shares the map with the two-argument overload, so whichever overload runs first for a class
     * decides how its proxy was built. A null createClient takes the default path.
     */
    public static synchronized <T> T getService(Class<T> clazz, String baseUrl,
                                                Class<? extends ICreateRetrofitClient> createClient) {
        if (createClient == null) {
            return getService(clazz, baseUrl);
        }
        if (SERVICE_MAP.containsKey(clazz.getName())) {
            return (T) SERVICE_MAP.get(clazz.getName());
        }
        try {
            // newInstance needs an accessible no-argument constructor, which Client has
            // implicitly. Exceptions thrown inside createClient or create are not caught here and
            // reach the caller.
            T service = createClient.newInstance().createClient(baseUrl).create(clazz);
            SERVICE_MAP.put(clazz.getName(), service);
            return service;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reached only when instantiating the factory failed. It falls back to the default
        // builder, and the nested synchronized call re-enters the same lock.
        return getService(clazz, baseUrl);
    }

    /**
     * Not cached: every call builds a new client, so use getService for shared proxies.
     */
    public static Retrofit generateRetrofitClient(String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (useUnsafeHttps){
            builder.sslSocketFactory(getSSLSocketFactory());
            builder.hostnameVerifier(getHostnameVerifier());
        } else if (null != sslCertPath){
            builder.sslSocketFactory(getCertificateFactory(sslCertPath));
        }
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_Write_TIMEOUT, TimeUnit.SECONDS);
        // callTimeout bounds the whole call, from connecting through reading the body, at 30
        // seconds.
        builder.callTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        if (showLog) {
            //日志显示级别
            HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
            //新建log拦截器LoggingInterceptor
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new LoggingInterceptor());
            loggingInterceptor.setLevel(level);
            builder.addInterceptor(loggingInterceptor);
        }

        builder.retryOnConnectionFailure(true);

        //设置缓存
        File httpCacheDirectory = new File(MyApp.getInstance().getCacheDir(), "");
        // 104,857,600 bytes in the app cache directory, the same directory Client uses.
        int cacheSize = 100 * 1024 * 1024; // 100 MiB
        Cache cache = new Cache(httpCacheDirectory, cacheSize);
        builder.cache(cache);

        OkHttpClient client = builder.build();
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(fastJsonConverterFactory)
                //RxJavaCallAdapterFactory
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
    }

    /**
     * Splits long messages into 3072-character pieces. A 7000-character body logs as 3072, 3072
     * and 856 characters, and a 6144-character one as exactly two pieces with no empty third.
     */
    private static class LoggingInterceptor implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            if (message.length() <= 3 * 1024) {
                Log.d("relust", message);
            } else {
                while (message.length() > 3 * 1024) {
                    String logcontent = message.substring(0, 3 * 1024);
                    message = message.substring(3 * 1024);
                    Log.d("relust", logcontent);
                }
                if (message.length() > 0) {
                    Log.d("relust", message);
                }
            }
        }
    }

    private static SSLSocketFactory getSSLSocketFactory() {
        try {
            // Create a trust manager that does not validate certificate chains
            final TrustManager[] trustAllCerts = getTrustManager();

            // Create an ssl socket factory with our all-trusting manager
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new java.security.SecureRandom());

            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static TrustManager[] getTrustManager() {
        return new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[]{};
                    }
                }
        };
    }

    private static HostnameVerifier getHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return true;
            }
        };
    }

    private static KeyManager[] prepareKeyManager(InputStream certificate, final String password) {
        try {
            if (certificate == null || password == null){
                return null;
            }

            KeyStore clientKeyStore = KeyStore.getInstance("BKS");

            clientKeyStore.load(certificate, password.toCharArray()); //证书文件的密码
            KeyManagerFactory keyManagerFactory = KeyManagerFactory
                    .getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore, password.toCharArray());
            return keyManagerFactory.getKeyManagers();

        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Builds an SSL socket factory that trusts only the given certificates, each loaded as X.509
     * from the app's assets. It returns null if any step throws.
     */
    public static SSLSocketFactory getCertificateFactory(String... certificates) {
        try {
            // Loading CAs from an InputStream
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            // Creating a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading from null initialises an empty store, and setCertificateEntry would fail on
            // an unloaded one.
            keyStore.load(null);

            for (int i = 0; i < certificates.length; i++) {

                // Aliases are the 1-based position, so {"a.cer", "b.cer"} are stored as "1" and
                // "2", and duplicate paths still get distinct aliases.
                String certificateAlias = Integer.toString(i + 1);

                String certificate = certificates[i];
                InputStream cert = MyApp.getInstance().getAssets().open(certificate);

                Certificate cc = cf.generateCertificate(cert);
                keyStore.setCertificateEntry(certificateAlias, cc);
                if (cert != null){
                    try {
                        cert.close();
                    } catch (IOException e){

                    }

                }
            }

            // Creating a TrustManager that trusts the CAs in our KeyStore
            SSLContext context = SSLContext.getInstance("TLS");
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);

            // No key managers are passed, so the client presents no certificate of its own.
            context.init(null, tmf.getTrustManagers(), new SecureRandom());

            return context.getSocketFactory();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
