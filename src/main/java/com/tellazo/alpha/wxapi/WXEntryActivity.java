/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent pass the launching intent to the shared
 * API from WxApiUtils, which calls back onReq or onResp on this activity. onResp sorts the answer
 * by command type. A granted sign-in posts its auth code on the app event bus, and other sign-in
 * and share outcomes show a toast. The activity finishes when handleIntent returns false, on any
 * request, and after any response.
 */
package com.tellazo.alpha.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tellazo.alpha.event.WechatLoginEvent;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.ToastUtils;
import com.tellazo.alpha.utils.WxApiUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's callback screen (WeChat opens <package>.wxapi.WXEntryActivity with its answer). A
 * granted sign-in posts its auth code as a WechatLoginEvent, which the login (or WeChat binding)
 * screen exchanges for the account; a refused or cancelled one and share results only show a
 * message. The screen closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!WxApiUtils.getInstance().getApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent, so later reads see this one
        // and not the one that created the activity.
        setIntent(intent);
        if (!WxApiUtils.getInstance().getApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // The cast is sound only because the outer check matched COMMAND_SENDAUTH, the
                    // type whose response is a SendAuth.Resp.
                    EventBusCenter.getInstance().post(WechatLoginEvent.builder().code(((SendAuth.Resp) resp).code).build());
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.toastMessage("已取消微信授权");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtils.toastMessage("微信授权被拒绝");
                    break;
                default:
                    ToastUtils.toastMessage("微信授权失败");
                    break;
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // Share results post no event. The user only sees a toast, and any code other than OK
            // or cancel counts as a failure.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtils.toastMessage("分享成功");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.toastMessage("已取消分享");
                    break;
                default:
                    ToastUtils.toastMessage("分享失败");
                    break;
            }
        }
        finish();
    }
}
