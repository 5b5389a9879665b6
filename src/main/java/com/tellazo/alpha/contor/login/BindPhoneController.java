/*
 * Binds a phone number to an account and stores the session that comes back. The profile fields
 * and SMS code are packed into one BindPhoneBO and sent through createRequest. The response is
 * checked before any local state is written. Writes happen on the main thread, because observeOn
 * precedes both doOnNext steps.
 */
package com.tellazo.alpha.contor.login;

import com.tellazo.alpha.bo.BindPhoneBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.PublicControll;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.UserModel;
import com.tellazo.alpha.net.IpiServiceHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class BindPhoneController extends PublicControll {

    public Observable<BaseModel<UserModel>> bindPhone(String url, String openId, String nickname, String sex, String phone, String smsCode) {
        // The url argument is sent as the avatar, not used as an endpoint.
        BindPhoneBO bindPhoneBO = BindPhoneBO.builder()
                .phone(phone)
                .openid(openId)
                .nickname(nickname)
                .sex(sex)
                .code(smsCode)
                .avatar(url).build();
        return super.getHttpService().bindPhone(super.createRequest(bindPhoneBO))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BaseModel<UserModel>>() {
                    @Override
                    public void accept(@NonNull BaseModel<UserModel> userModelBaseModel) throws Throwable {
                        // If checkModel throws, the next doOnNext never runs, so nothing is saved
                        // for a rejected bind.
                        IpiServiceHelper.getInstance().checkModel(userModelBaseModel);
                    }
                })
                .doOnNext(new Consumer<BaseModel<UserModel>>() {
                    @Override
                    public void accept(@NonNull BaseModel<UserModel> userModelBaseModel) throws Throwable {
                        // Saves the user, marks the session logged in and sets the complete-info
                        // flag to 1 on the returned user object, then saves the token. A null data
                        // or user here ends the stream with an error.
                        MMKVManager.saveUser(userModelBaseModel.getData().getUser());
                        MMKVManager.changeLogin(true);
                        userModelBaseModel.getData().getUser().setIs_complete_info(1);
                        MMKVManager.changeToken(userModelBaseModel.getData().getToken());
                    }
                });
    }
}
