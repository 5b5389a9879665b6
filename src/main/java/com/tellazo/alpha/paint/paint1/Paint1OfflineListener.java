/*
 * Receives batches of dots stored on the pen together with read progress. Each dot's coordinates
 * are trimmed to two decimals, and the batch is converted into the app's offline data objects off
 * the main thread. The result is posted as one OfflineDataBO on the main thread.
 */
package com.tellazo.alpha.paint.paint1;

import com.galvero.pen.penmsg.IAFPenOfflineDataListener;
import com.galvero.structure.AFDot;
import com.tellazo.alpha.bo.OfflineDataBO;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.EventBusCenter;
import com.elvishew.xlog.XLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Paint1OfflineListener implements IAFPenOfflineDataListener {

    @Override
    public void offlineDataDidReceivePenData(List<AFDot> dealOfflineDataBOList, JSONObject jsonObject) {
        XLog.d("offlineDataDidReceivePenData",dealOfflineDataBOList);
        XLog.d("offlineDataDidReceivePenData",jsonObject);
        try {
            // Any missing count key throws, and the whole batch is dropped after the stack trace
            // is printed.
            int readCnt = jsonObject.getInt("readCnt");
            int readedCnt = jsonObject.getInt("readedCnt");
            int totalCnt = jsonObject.getInt("totalCnt");
            changeDot(dealOfflineDataBOList, readCnt, readedCnt, totalCnt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void changeDot(List<AFDot> dots, int current, int readedCnt, int max) {

        Observable.fromIterable(dots).map(item -> {
                    // Truncates toward zero and writes back into the caller's AFDot objects;
                    // 12.3456 becomes 12.34.
                    item.X = new BigDecimal(item.X).setScale(2, RoundingMode.DOWN).floatValue();
                    item.Y = new BigDecimal(item.Y).setScale(2, RoundingMode.DOWN).floatValue();
                    return item;
                }).map(item -> DrawBusinessUtils.AFDot2DealOfflineDataBO(item, true))
                .toList().toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(list -> {
                    OfflineDataBO offlineDataBO = OfflineDataBO.builder().list(list).max(max).readedCnt(readedCnt).current(current).build();
                    // 在主线程里 将数据 离线书写数据还原
                    EventBusCenter.getInstance().post(offlineDataBO);
                }).subscribe(new EmRxJava());
    }
}
