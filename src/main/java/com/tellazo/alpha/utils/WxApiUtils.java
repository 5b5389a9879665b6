package com.tellazo.alpha.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tellazo.alpha.MyApp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's link to WeChat: sign-in (an auth request whose code comes back through
 * wxapi.WXEntryActivity as a WechatLoginEvent) and sharing a picture to a chat or to Moments.
 */
public class WxApiUtils {

    /**
     * The app id registered with WeChat; the same placeholder as in LoginController's token URL.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static final int THUMB_SIZE = 150;

    private static WxApiUtils wxApiUtils;
    private final IWXAPI api;

    private WxApiUtils() {
        // Built on the application context. registerApp runs here, before any sendReq from this
        // class.
        api = WXAPIFactory.createWXAPI(MyApp.getInstance(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static synchronized WxApiUtils getInstance() {
        if (wxApiUtils == null) {
            wxApiUtils = new WxApiUtils();
        }
        return wxApiUtils;
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * Asks WeChat for the user's authorisation (scope snsapi_userinfo).
     */
    public void requestLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // state comes back with the auth response, so the receiver can match it to this request.
        req.state = "alpha_wx_login";
        // The timestamp makes each transaction distinct.
        req.transaction = "login" + System.currentTimeMillis();
        api.sendReq(req);
    }

    /**
     * Shares the picture at path to a WeChat chat.
     */
    public void sharePicToFriend(Activity activity, String path) {
        sharePic(path, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Shares the picture at path to WeChat Moments.
     */
    public void sharePicToCircle(Activity activity, String path) {
        sharePic(path, SendMessageToWX.Req.WXSceneTimeline);
    }

    private void sharePic(String path, int scene) {
        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(path);
        WXMediaMessage message = new WXMediaMessage(imageObject);
        // WeChat gets the full picture by path; only the thumbnail is decoded and scaled here.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            int width = THUMB_SIZE;
            // 150 px wide, keeping the aspect ratio: 1200 x 900 gives 150 x 112 (integer
            // division), never under 1.
            int height = Math.max(1, bitmap.getHeight() * THUMB_SIZE / bitmap.getWidth());
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, width, height, true);
            message.setThumbImage(thumb);
            // createScaledBitmap can return the source itself when no scaling is needed, so
            // recycle it only once.
            if (thumb != bitmap) {
                thumb.recycle();
            }
            bitmap.recycle();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // sendReq returns false when WeChat does not accept the request; only then does the
        // failure toast show.
        if (!api.sendReq(req)) {
            ToastUtils.toastMessage("分享失败");
        }
    }
}
