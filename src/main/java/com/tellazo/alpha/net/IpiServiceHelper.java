/*
 * Checks every wrapped API response and handles shared failures. transformer attaches checkModel
 * to each emission with doOnNext and then maps to the payload. Any code other than 200 shows an
 * optional toast. A 401 posts a kick-out event, disconnects the pen if it is connected, opens the
 * login screen and clears the stored login flag, user and token, then lets the item continue. Code
 * 1003 asks the pen to delete its offline data, then throws like other failures. checkError
 * repeats the 401 handling for Retrofit HTTP errors, and convertOtherError turns known network
 * texts into friendlier toast text.
 */
package com.tellazo.alpha.net;

import android.content.Intent;

import com.tellazo.alpha.activity.login.LoginActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.em.PaintStateEm;
import com.tellazo.alpha.event.KickOutEvent;
import com.tellazo.alpha.exception.IpiException;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.UserModel;
import com.tellazo.alpha.paint.PaintConstance;
import com.tellazo.alpha.paint.PaintManager;
import com.tellazo.alpha.utils.ActivityManager;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.ToastUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

/**
 * ipi接口通用处理类
 */
@SuppressWarnings("all")
public class IpiServiceHelper<T> {
    /**
     * Raw-typed and created lazily by getInstance, so a single object serves callers of every T.
     */
    private static IpiServiceHelper instance = null;

    public static IpiServiceHelper getInstance() {
        // The check outside the lock skips locking once the instance exists. The second check
        // inside stops a thread that waited on the lock from building another one.
        if (instance == null) {
            synchronized (IpiServiceHelper.class) {
                if (null == instance) {
                    instance = new IpiServiceHelper();
                }
            }
        }
        return instance;
    }

    /*********************************************************************************************
     * transformer
     *********************************************************************************************/
    public Observable<T> transformer(Observable<BaseModel<T>> apiResult) {
        // Shows the server's message as a toast by default.
        return transformer(apiResult, true);
    }

    /**
     * 统一处理结果
     *
     * @param showToast 是否弹出toast，统一处理的errMsg
     */
    public Observable<T> transformer(Observable<BaseModel<T>> apiResult, final boolean showToast) {
        // doOnNext runs before map, so an exception from checkModel becomes onError and the
        // failing model's data is never emitted.
        return apiResult.doOnNext(
                baseModel -> checkModel(baseModel, showToast)
        ).map(
                baseModel -> baseModel.getData()
        );
    }

    /**
     * 检查数据
     * @param baseModel
     * @throws TimeoutException
     */
    public void checkModel(BaseModel<T> baseModel) throws TimeoutException {
        checkModel(baseModel, true);
    }

    public void checkModel(BaseModel<T> baseModel, final boolean showToast) throws TimeoutException {
        // Only 200 counts as success; a 200 response passes with no side effects.
        if (baseModel.getCode() != 200) {
            if (showToast) ToastUtils.toastMessage(baseModel.getMsg());

            //token过期或者被踢出
            if (baseModel.getCode() == 401) {
                // Steps run in order: event first, then pen disconnect, then the login screen,
                // then clearing the cached session.
                EventBusCenter.getInstance().post(new KickOutEvent());
                // Each getPaint call constructs a new PaintImp object, so the state query and the
                // disconnect use separately built objects.
                if(PaintManager.getPaintManager().getPaint(PaintConstance.PAINT_AFPEN_TYPE).getPaintState() == PaintStateEm.CONNECT) {
                    PaintManager.getPaintManager().getPaint(PaintConstance.PAINT_AFPEN_TYPE).discon();
                }

                // The activity the ActivityManager tracks as current serves as both the Intent
                // context and the starter.
                Intent intent = new Intent(ActivityManager.getActivityManager().getMcurrentActivity(), LoginActivity.class);
                ActivityManager.getActivityManager().getMcurrentActivity().startActivity(intent);

                // The login flag is set false, the saved user is replaced by an empty User, and
                // the token is replaced by an empty string.
                MMKVManager.changeLogin(false);
                MMKVManager.saveUser(new UserModel.User());
                MMKVManager.changeToken("");

                // Returns without throwing, so a 401 item still reaches the map step instead of
                // failing the stream.
                return;
            }
            //离线解析删除后台存储的点数
            if (baseModel.getCode() == 1003) {
                // After requesting deletion, execution falls through to the throw below.
                PaintManager.getPaintManager().getPaint(PaintConstance.PAINT_AFPEN_TYPE).requestDeleteOfflineData();
            }
            // The server's msg becomes the exception message, which subscribers see in onError.
            throw new IpiException(baseModel.getMsg());
        }
    }

    /**
     * 统一处理RxJava中的异常
     * @param msg
     */
    public static void convertOtherError(String msg){
        // Substring matches: "Failed to connect to some-host" becomes the network-disconnected
        // text. The 502 check runs afterwards, so its text wins when both match.
        CharSequence charSequence = "No address associated with hostname";
        CharSequence charSequence1 = "Failed to connect to ";
        if (msg.contains(charSequence) || msg.contains(charSequence1)) {
            msg = "网络已断开，请检查网络";
        }
        CharSequence charSequence2 = "502 Bad Gateway";
        if (msg.contains(charSequence2)) {
            msg = "连接服务器失败，稍后重试";
        }
        ToastUtils.toastMessage(msg);
    }

    /**
     * Only an HttpException with status 401 has an effect; every other throwable is ignored here,
     * with no toast.
     */
    public void checkError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            if (401 == httpException.code()) {
                EventBusCenter.getInstance().post(new KickOutEvent());
                if(PaintManager.getPaintManager().getPaint(PaintConstance.PAINT_AFPEN_TYPE).getPaintState() == PaintStateEm.CONNECT) {
                    PaintManager.getPaintManager().getPaint(PaintConstance.PAINT_AFPEN_TYPE).discon();
                }

                Intent intent = new Intent(ActivityManager.getActivityManager().getMcurrentActivity(), LoginActivity.class);
                ActivityManager.getActivityManager().getMcurrentActivity().startActivity(intent);

                MMKVManager.changeLogin(false);
                MMKVManager.saveUser(new UserModel.User());
                MMKVManager.changeToken("");
            }
        }
    }
}
