package com.tellazo.alpha.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * OkHttp request/response logging that hands each line to the app's own Logger (Client sends them
 * to XLog). The lines are those of OkHttp's HttpLoggingInterceptor at the chosen Level.
 */
public class MyHttpLoggingInterceptor implements Interceptor {

    /**
     * Constant names must match OkHttp's HttpLoggingInterceptor.Level one for one, because
     * setLevel maps them by name.
     */
    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    public interface Logger {
        void log(String message);
    }

    private final HttpLoggingInterceptor delegate;

    public MyHttpLoggingInterceptor(Logger logger) {
        // Each line OkHttp produces goes unchanged to logger.
        this.delegate = new HttpLoggingInterceptor(logger::log);
    }

    public MyHttpLoggingInterceptor setLevel(Level level) {
        // valueOf on the name throws IllegalArgumentException if a constant here has no OkHttp
        // twin.
        delegate.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
