/*
 * Declares one Retrofit GET to Soft/GetVersion that sends the map's entries as query parameters
 * and emits the parsed version model.
 */
package com.tellazo.alpha.net;

import com.tellazo.alpha.model.AppVersionCheckModel;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IXfYunApiServer {
    @GET("Soft/GetVersion")
    Observable<AppVersionCheckModel> checkAppVersion(@QueryMap Map<String, String> maps);
}
