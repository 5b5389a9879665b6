/*
 * Builds a Retrofit client bound to the given base URL.
 */
package com.tellazo.alpha.net;

import retrofit2.Retrofit;

public interface ICreateRetrofitClient {

    Retrofit createClient(String baseUrl);

}
