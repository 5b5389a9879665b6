package com.tellazo.alpha.activity.me;

import android.os.Bundle;

import com.google.common.eventbus.Subscribe;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.login.BindPhoneActivity;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.login.LoginController;
import com.tellazo.alpha.databinding.ActivityBindWechatBinding;
import com.tellazo.alpha.event.WechatLoginEvent;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.ApkCheckUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.tellazo.alpha.utils.WxApiUtils;

/**
 * Binds the user's WeChat to the account, so reports and teachers' comments can reach them in
 * WeChat. Opening the screen asks WeChat for authorisation; the auth code that comes back (a
 * WechatLoginEvent from wxapi.WXEntryActivity) is exchanged for the WeChat profile, and the binding
 * itself is done on BindPhoneActivity (the account's phone and an SMS code, api/bindMobile).
 */
public class BindWeChatActivity extends BaseActivity<ActivityBindWechatBinding> {

    private LoginController loginController;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_wechat;
    }

    @Override
    protected boolean isEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        binding.tvTitle.setText("绑定微信");
    }

    @Override
    protected void initData() {
        loginController = new LoginController();
        if (MMKVManager.getUser() != null && MMKVManager.getUser().getWx_bind() == 1) {
            ToastUtils.toastMessage("已绑定微信");
            finish();
            return;
        }
        if (!ApkCheckUtils.isWxAppInstalledAndSupported(this)) {
            ToastUtils.toastMessage("当前设备没有安装微信客户端");
            finish();
            return;
        }
        WxApiUtils.getInstance().requestLogin();
    }

    /**
     * WeChat granted the authorisation: code → access token and openid → WeChat profile → binding.
     */
    @Subscribe
    public void onWechatAuth(WechatLoginEvent event) {
        loginController.getWechatInfo(event.getCode())
                .flatMap(wechatLoginModel -> loginController.getWechatUserInfo(wechatLoginModel.getOpenid(), wechatLoginModel.getAccess_token()))
                .compose(bindToLife())
                .doOnNext(wechatLoginUserModel -> {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("wx_user", wechatLoginUserModel);
                    toActivityAndClose(BindPhoneActivity.class, bundle);
                })
                .doOnError(throwable -> ToastUtils.toastMessage("微信授权失败，请重试"))
                .subscribe(new EmRxJava<>());
    }
}
