/*
 * Builds a version-check URL from a software id and a version string. It returns the HTTP
 * service's Observable for that URL, subscribed on the io scheduler and delivered on the Android
 * main thread.
 */
package com.tellazo.alpha.contor.center;

import com.tellazo.alpha.base.BaseController;
import com.tellazo.alpha.model.AppVersionCheckModel;
import com.tellazo.alpha.net.HTTPUrl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AppVersionCheckController extends BaseController {
    public Observable<AppVersionCheckModel> checkAppVersion(String SoftId,String version){
        // Both arguments are appended to the query as given, after the base returned by
        // HTTPUrl.baseUrl.
        String url=HTTPUrl.baseUrl("alpha.update.base", "https://updates.example/")+"Soft/GetVersion?SoftId="+SoftId+"&Version="+version;
        return getHttpService().checkAppVersion(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
