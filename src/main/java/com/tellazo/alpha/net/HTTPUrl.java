package com.tellazo.alpha.net;

/**
 * Base URLs must end in "/" or Retrofit's baseUrl() rejects them.
 */
public abstract class HTTPUrl {

    public static final String URL_BASE = "https://api.alpha.example/v41/";
    public static final String BASE_URL_XFYUN = "https://tcapi.xf-yun.com/";

}
