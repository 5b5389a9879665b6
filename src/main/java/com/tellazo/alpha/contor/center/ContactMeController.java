/*
 * Fetches the user service data and passes each response to IpiServiceHelper.checkModel on the
 * main thread, with false as the second argument. It then emits only the data part of the
 * response.
 */
package com.tellazo.alpha.contor.center;

import com.tellazo.alpha.base.BaseController;
import com.tellazo.alpha.model.UserServiceModel;
import com.tellazo.alpha.net.IpiServiceHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ContactMeController extends BaseController {
    public Observable<UserServiceModel> getContactData(){
        return getHttpService().getUserService().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(baseModel -> {
                    IpiServiceHelper.getInstance().checkModel(baseModel,false);
                }).map(UserServiceModel -> UserServiceModel.getData());
    }

}
