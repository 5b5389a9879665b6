/*
 * Base for network controllers. getHttpService builds IApiServer through HttpManager, transformer
 * unwraps BaseModel responses through IpiServiceHelper, and createRequest turns any object into a
 * JSON request body. bean2Map and mergeMap build string maps, and checkLoginStatus handles an HTTP
 * 401 by logging the user out and opening LoginActivity.
 */
package com.tellazo.alpha.base;

import android.content.Intent;
import android.text.TextUtils;

import com.tellazo.alpha.activity.login.LoginActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.em.PaintStateEm;
import com.tellazo.alpha.event.KickOutEvent;
import com.tellazo.alpha.exception.IpiException;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.UserModel;
import com.tellazo.alpha.net.Client;
import com.tellazo.alpha.net.HTTPUrl;
import com.tellazo.alpha.net.HttpManager;
import com.tellazo.alpha.net.IApiServer;
import com.tellazo.alpha.net.IpiServiceHelper;
import com.tellazo.alpha.paint.PaintManager;
import com.tellazo.alpha.utils.ActivityManager;
import com.tellazo.alpha.utils.EventBusCenter;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BaseController<T> {

    public static final int MAX_PAGE = 20;

    //获取服务
    protected IApiServer getHttpService() {
        // Every service call goes through this base URL (the system property alpha.api.base may replace it).
        return HttpManager.getService(IApiServer.class, HTTPUrl.baseUrl("alpha.api.base", "https://api.service.example/v41/"), Client.class);
    }

    /**
     * Shorthand that passes showQueueDialog = true.
     */
    protected Observable<T> transformer(Observable<BaseModel<T>> observable) {
        return transformer(observable, true);
    }


    protected Observable<T> transformer(Observable<BaseModel<T>> observable, boolean showQueueDialog) {
        return IpiServiceHelper.getInstance().transformer(observable, showQueueDialog);
    }


    protected RequestBody createRequest(Object object) {
        // Serializes with a fresh Gson, logs the JSON in 4000-character slices, and always returns
        // a body of type application/json. A logging failure is caught, so the body is still
        // built. For a 9000-character JSON the slices are 0–4000, 4000–8000 and 8000–9000.
        String josn = new Gson().toJson(object);
        try {
            if (josn.length() > 4000) {
                for (int i = 0; i < josn.length(); i += 4000) {
                    //当剩下的字符串大于4000时，截取4000个字符
                    if ((i + 4000) < josn.length()) {
                        XLog.d(josn.substring(i, i + 4000));
                    } else {
                        //当剩下的字符串小于4000时，剩下的全部截取出来
                        XLog.d(josn.substring(i, josn.length()));
                    }
                }
            } else {
                XLog.d(josn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), josn);
    }

    /**
     * Reads, by reflection and toString(), only the fields declared on the object's own class, not
     * inherited ones. Fields that are null or give an empty string are left out; for name="a",
     * age=3, note=null the result is {name=a, age=3}.
     */
    public Map<String,String > bean2Map(Object object){
        Map<String,String> map = new HashMap<>();
        Field[] declaredFields = object.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            field.setAccessible(true);
            String key = field.getName();
            String value="";
            try {
                Object o = field.get(object);
                if (o!=null)
                     value = field.get(object).toString();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(value))
                map.put(key,value);

        }
        return map;
    }
    /**
     * Copies map2 into map1 and returns map1 itself, so map1 is changed and map2 wins on duplicate
     * keys.
     */
    public Map<String,String> mergeMap(Map map1,Map map2){
        map1.putAll(map2);
        return map1;
    }

    /**
     * Acts on HTTP 401 only. It posts KickOutEvent, disconnects getPaint(2) if it is connected,
     * opens LoginActivity from ActivityManager's current activity, and clears the login flag, user
     * and token in MMKV. It then throws IpiException so the caller's chain stops with an error;
     * any other code returns normally.
     */
    protected void checkLoginStatus(Response res) throws IpiException {
        if (res.code() == 401) {
            EventBusCenter.getInstance().post(new KickOutEvent());
            if (PaintManager.getPaintManager().getPaint(2).getPaintState() == PaintStateEm.CONNECT) {
                PaintManager.getPaintManager().getPaint(2).discon();
            }
            Intent intent = new Intent(ActivityManager.getActivityManager().getMcurrentActivity(), LoginActivity.class);
            ActivityManager.getActivityManager().getMcurrentActivity().startActivity(intent);
            MMKVManager.changeLogin(false);
            MMKVManager.saveUser(new UserModel.User());
            MMKVManager.changeToken("");
            throw new IpiException("登录过期，请重新登录");
        }
    }
}
