package com.tellazo.alpha.net;

/**
 * Base URLs must end in "/" or Retrofit's baseUrl() rejects them.
 */
public abstract class HTTPUrl {

    public static final String URL_BASE = baseUrl("alpha.url.base", "https://api.alpha.example/v41/");
    public static final String BASE_URL_XFYUN = baseUrl("alpha.xfyun.base", "https://tcapi.xf-yun.com/");

    /**
     * The base URL set in the system property key (e.g. a local stand-in server), else url.
     */
    public static String baseUrl(String key, String url) {
        return System.getProperty(key, url);
    }

}
