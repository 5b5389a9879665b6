/*
 * Wraps the account calls of the login flow: SMS codes, WeChat OAuth lookups, WeChat and phone
 * login, password and phone changes, and account closing. Request bodies are built with the BO
 * builders and createRequest. The two WeChat lookups instead call a full URL formatted from string
 * resources. Phone login is the only call here that stores a new session through MMKVManager. The
 * other calls hand their result to the caller, some after checkModel and some unchecked. The
 * password change also handles HTTP 401 by clearing the session, disconnecting the pen and opening
 * the login screen.
 */
package com.tellazo.alpha.contor.login;

import android.content.Intent;

import com.tellazo.alpha.MyApp;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.login.LoginActivity;
import com.tellazo.alpha.bo.BindPhoneBO;
import com.tellazo.alpha.bo.PhoneLoginBO;
import com.tellazo.alpha.bo.UploadPasswordBO;
import com.tellazo.alpha.bo.WriteOutBO;
import com.tellazo.alpha.bo.WxLoginBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.PublicControll;
import com.tellazo.alpha.em.PaintStateEm;
import com.tellazo.alpha.event.KickOutEvent;
import com.tellazo.alpha.exception.IpiException;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.UserModel;
import com.tellazo.alpha.model.WechatLoginModel;
import com.tellazo.alpha.model.WechatLoginUserModel;
import com.tellazo.alpha.net.HTTPUrl;
import com.tellazo.alpha.net.IpiServiceHelper;
import com.tellazo.alpha.paint.PaintManager;
import com.tellazo.alpha.utils.ActivityManager;
import com.tellazo.alpha.utils.EventBusCenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import retrofit2.Response;

public class LoginController extends PublicControll {
    /** WeChat's OAuth host, as the string resources name it; the setting alpha.wechat.base may replace it. */
    private static final String WECHAT_BASE = "https://api.weixin.qq.com/";

    /**
     * 发送验证吗
     */
    public Observable<BaseModel> sendMsgUppwd(String phone) {
        // Sends the phone with type "common" and check_register 1. The reply is not passed through
        // checkModel, so a rejected request still arrives as an ordinary emission.
        return super.getHttpService().getSmsCode(super.createRequest(PhoneLoginBO.builder()
                .phone(phone)
                .type("common")
                .check_register(1)
                .build()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取微信openid
     */
    public Observable<WechatLoginModel> getWechatInfo(String uuid) {
        // Formats the resource with the app id, app secret and uuid as its three arguments. It
        // then swaps the WECHAT_BASE prefix for the value HTTPUrl.baseUrl gives for
        // alpha.wechat.base. If the formatted string does not contain WECHAT_BASE, replace leaves
        // it unchanged.
        String url = MyApp.getInstance().getContext().getString(R.string.wechat_login_get_openid, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", uuid)
                .replace(WECHAT_BASE, HTTPUrl.baseUrl("alpha.wechat.base", WECHAT_BASE));

        // The full URL goes to the service, and the reply is emitted as received, with no
        // checkModel.
        return super.getHttpService().getWechatOpenId(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *获取微信用户信息
     *
     * @param openId           用户 openId
     * @param wechatPermission 微信应用权限 access token
     */
    public Observable<WechatLoginUserModel> getWechatUserInfo(String openId, String wechatPermission) {
        // The access token fills the first format slot and openId the second, the reverse of the
        // parameter order. The host is then swapped as in getWechatInfo.
        String url = MyApp.getInstance().getContext().getString(R.string.wechat_login_get_user_info, wechatPermission, openId)
                .replace(WECHAT_BASE, HTTPUrl.baseUrl("alpha.wechat.base", WECHAT_BASE));

        return super.getHttpService().getWechatUser(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 创建微信登录
     *
     * @param openId  微信对应 openId，用于识别用户所属微信账户
     */
    public Observable<BaseModel<UserModel>> wxLogin(String openId) {
        // Only the openid is sent. The BaseModel is returned unchecked, and nothing is stored
        // locally here.
        return super.getHttpService().wxLogin(super.createRequest(WxLoginBO.builder()
                .openid(openId)
                .build()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *登录接口
     * @param phone  手机号
     * @param password 密码或者验证码
     * @param isCodeLogin 是否是验证码登录
     */
    public Observable<UserModel> login(String phone, String password, boolean isCodeLogin) {
        // The same string fills both code and password. login_type tells the server which one to
        // use: "1" for code login, "2" for password.
        PhoneLoginBO bo = PhoneLoginBO.builder()
                .phone(phone)
                .code(password)
                .login_type(isCodeLogin ? "1" : "2")
                .password(password)
                .type("login")
                .build();
        return super.getHttpService().phoneLogin(super.createRequest(bo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BaseModel<UserModel>>() {
                    @Override
                    public void accept(@NonNull BaseModel<UserModel> baseModel) throws Throwable {
                        // checkModel and transformer both get false as their extra argument.
                        // transformer turns the BaseModel stream into a UserModel stream.
                        IpiServiceHelper.getInstance().checkModel(baseModel, false);
                    }
                })
                .compose(baseModel -> transformer(baseModel, false))
                .doOnNext(new Consumer<UserModel>() {
                    @Override
                    public void accept(@NonNull UserModel userModel) throws Throwable {
                        // Stores the login flag and token first. It then copies is_complete_info
                        // from the top-level UserModel onto its user, so the flag is set before
                        // saveUser is called.
                        MMKVManager.changeLogin(true);
                        MMKVManager.changeToken(userModel.getToken());
                        userModel.getUser().setIs_complete_info(userModel.getIs_complete_info());
                        MMKVManager.saveUser(userModel.getUser());
                    }
                });
    }

    /**
     * 修改密码
     *
     * @param phone 手机号
     * @param code  验证码
     * @param password1   密码
     * @param password2   确认密码
     */
    public Observable<BaseModel> updatePassword(String phone, String code, String password1, String password2) {
        UploadPasswordBO bo = UploadPasswordBO.builder()
                .phone(phone)
                .code(code)
                .password1(password1)
                .password2(password2)
                .build();
        // The service returns a retrofit Response so the status can be read before the body. The
        // status check runs on the main thread, because observeOn comes first.
        return super.getHttpService().updatePassword(super.createRequest(bo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    // 401 表示登录过期：断开笔并跳转登录页
                    if (response.code() == 401) {
                        // Steps in order: post KickOutEvent, disconnect getPaint(2) only if it is
                        // connected, then open LoginActivity from the current activity. After that
                        // it clears the login flag and stores an empty user and an empty token.
                        EventBusCenter.getInstance().post(new KickOutEvent());
                        if (PaintManager.getPaintManager().getPaint(2).getPaintState() == PaintStateEm.CONNECT) {
                            PaintManager.getPaintManager().getPaint(2).discon();
                        }
                        Intent intent = new Intent(ActivityManager.getActivityManager().getMcurrentActivity(), LoginActivity.class);
                        ActivityManager.getActivityManager().getMcurrentActivity().startActivity(intent);
                        MMKVManager.changeLogin(false);
                        MMKVManager.saveUser(new UserModel.User());
                        MMKVManager.changeToken("");
                        // Throwing ends the stream with this error, so map and checkModel below
                        // never run for a 401.
                        throw new IpiException("登录过期，请重新登录");
                    }
                }).map(Response::body)
                .doOnNext(new Consumer<BaseModel>() {
                    @Override
                    public void accept(@NonNull BaseModel responseBody) throws Throwable {
                        // Reached only for statuses other than 401.
                        IpiServiceHelper.getInstance().checkModel(responseBody);
                    }
                });
    }

    /**
     * 修改手机号
     *
     * @param phone 手机号
     * @param code  验证码
     */
    public Observable<BaseModel> updatePhone(String phone, String code) {
        // Only phone and code are set on the BindPhoneBO.
        BindPhoneBO bo = BindPhoneBO.builder()
                .phone(phone)
                .code(code)
                .build();
        return super.getHttpService().modifyPhone(super.createRequest(bo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BaseModel>() {
                    @Override
                    public void accept(@NonNull BaseModel responseBody) throws Throwable {
                        IpiServiceHelper.getInstance().checkModel(responseBody);
                    }
                });
    }


    /**
     * 注销
     */
    public Observable<BaseModel> writeOut(String code, boolean checked) {
        // checked is sent as "1" or "0", and type is fixed to close_account.
        WriteOutBO bo = WriteOutBO.builder()
                    .code(code)
                    .checked(checked ? "1":"0")
                    .type("close_account")
                    .build();
        return super.getHttpService().writeOut(super.createRequest(bo))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<BaseModel>() {
                        @Override
                        public void accept(@NonNull BaseModel basicModel) throws Throwable {
                            // The closing result is only checked; no local session data is cleared
                            // here.
                            IpiServiceHelper.getInstance().checkModel(basicModel);
                        }
                    })
                ;
    }
}
