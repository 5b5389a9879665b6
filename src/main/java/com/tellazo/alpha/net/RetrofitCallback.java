package com.tellazo.alpha.net;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Retrofit callback for uploads: a 2xx reply goes to onSuccess, any other reply or a failed call
 * to onFailure, and the request body reports its progress through onLoading.
 */
public abstract class RetrofitCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Only 2xx counts as success; 3xx, 4xx and 5xx all go to onFailure.
        if (response.isSuccessful()) {
            onSuccess(call, response);
        } else {
            // HttpException keeps the response, so onFailure can still read the code and error
            // body.
            onFailure(call, new HttpException(response));
        }
    }

    /**
     * Runs only for 2xx replies; failed calls and other codes never reach it.
     */
    public abstract void onSuccess(Call<T> call, Response<T> response);

    /**
     * Bytes written so far (progress) of total.
     */
    public abstract void onLoading(long total, long progress);
}
