/*
 * Process-wide singleton that hands out pen objects and stores the history of connected devices as
 * JSON in MMKV. It also converts firmware version strings and holds shared flags and a queue of
 * AFDot points. The record methods read and write the same MMKV entry through getConnectRecord and
 * changeConnectRecord, merging entries by getOrgOnlyId. Most flags are plain fields; the
 * write-state flag is an AtomicBoolean and the dot queue is concurrent, so producers and consumers
 * on different threads can share them.
 */
package com.tellazo.alpha.paint;

import android.text.TextUtils;
import android.util.Log;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.bo.LocalConnectRecordBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.imp.PaintImp;
import com.tellazo.alpha.paint.paint1.Paint1;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @Description: paint管理中心
 */
public class PaintManager {
    private static PaintManager paintManager;

    private PaintManager() {}

    /**
     * Takes the class lock on every call, so creation is serialized; the nested block re-takes the
     * same, already held lock.
     */
    public static PaintManager getPaintManager(){
        synchronized (PaintManager.class) {
            if (paintManager == null) {
                synchronized (PaintManager.class) {
                    if (paintManager == null) {
                        paintManager = new PaintManager();
                    }
                }
            }
        }
        return  paintManager;
    }

    /**
     * A new Paint1 is constructed on every call, for the known type and for any unknown one alike.
     */
    public PaintImp getPaint(int type) {
        PaintImp paintImp;
        switch (type) {
            case PaintConstance.PAINT_AFPEN_TYPE:
                paintImp = new Paint1();
                break;
            default:
                paintImp = new Paint1();
                break;
        }
        return paintImp;
    }

    /*********************************************************************************************
     * 本地存储历史连接过的摄记本信息
     *********************************************************************************************/
    public void savePaintRecord(LocalConnectRecordBO localConnectRecordBO) {
        // Merge example: stored [A with time t1, B with time t2] plus a new B with time t3
        // rewrites B's time to t3 and keeps two entries; a new C is appended.
        List<LocalConnectRecordBO> localConnectRecordBOList;
        String paintRecord = MMKVManager.getConnectRecord();
        // A missing or empty stored string starts a fresh one-item list.
        if (TextUtils.isEmpty(paintRecord)) {
            localConnectRecordBOList = new ArrayList<>();
            localConnectRecordBOList.add(localConnectRecordBO);
        } else {
            //从本地进行获取
            localConnectRecordBOList = new Gson().fromJson(paintRecord, new TypeToken<List<LocalConnectRecordBO>>(){}.getType());
            // Stored JSON that parses to null or to an empty list is also replaced by a one-item
            // list.
            if (localConnectRecordBOList == null || localConnectRecordBOList.isEmpty()) {
                localConnectRecordBOList = new ArrayList<>();
                localConnectRecordBOList.add(localConnectRecordBO);
            } else {
                //之前有摄记本信息存储，进行摄记本信息判断/更新
                boolean isExist = false;
                for (LocalConnectRecordBO localConnectRecordBOTemp : localConnectRecordBOList) {
                    // TextUtils.equals tolerates null ids, and two null ids count as a match.
                    if (TextUtils.equals(localConnectRecordBOTemp.getOrgOnlyId(), localConnectRecordBO.getOrgOnlyId())) {
                        isExist = true;
                        // Only connectTime is refreshed; the other fields of the stored record are
                        // kept, and the first match stops the search.
                        localConnectRecordBOTemp.setConnectTime(localConnectRecordBO.getConnectTime());
                        break;
                    }
                }
                if (!isExist) {
                    localConnectRecordBOList.add(localConnectRecordBO);
                }
            }
        }
        //进行本地存储
        MMKVManager.changeConnectRecord(new Gson().toJson(localConnectRecordBOList));
    }

    /**
     * Overwrites the whole stored list with no merging.
     */
    public void savePaintRecord(List<LocalConnectRecordBO> recordBOList) {
        MMKVManager.changeConnectRecord(new Gson().toJson(recordBOList));
    }

    /**
     * Returns an empty list when nothing is stored; otherwise returns Gson's result, which is null
     * for a stored JSON null.
     */
    public List<LocalConnectRecordBO> getPaintRecord() {
        List<LocalConnectRecordBO> localConnectRecordBOList;
        String paintRecord = MMKVManager.getConnectRecord();
        if (TextUtils.isEmpty(paintRecord)) {
            localConnectRecordBOList = new ArrayList<>();
        } else {
            localConnectRecordBOList = new Gson().fromJson(paintRecord, new TypeToken<List<LocalConnectRecordBO>>(){}.getType());
        }
        return localConnectRecordBOList;
    }

    /*********************************************************************************************
     * 内容插入过程中，发生转化异常，导致无法写内容
     *********************************************************************************************/
    private AtomicBoolean isWritSaveAdo = new AtomicBoolean(true);
    /**
     * Starts true and changes only through changeSaveWirtSate; AtomicBoolean makes each read and
     * write visible across threads.
     */
    public boolean getisSaveWirtState(){
        return isWritSaveAdo.get();
    }
    public void changeSaveWirtSate(boolean iswrRet){
        isWritSaveAdo.set(iswrRet);
    }

    /*********************************************************************************************
     * 其他判断
     *********************************************************************************************/
    protected boolean isLocalConnectIng = false; //是否正在主动连接摄记本
    /**
     * Plain field with no synchronization; the setter logs each change through XLog.
     */
    public boolean isConnectIng() {
        return isLocalConnectIng;
    }
    public void setConnectIngState(boolean state) {
        XLog.d("ConnectIngState:" + state);
        isLocalConnectIng = state;
    }

    /**
     * Defaults to true until a caller turns it off.
     */
    protected boolean isDelectOffline = true;
    public void setDelectOffline (boolean isDelect) {
        isDelectOffline = isDelect;
    }

    public boolean isDelectOffline () {
        return isDelectOffline;
    }


    private boolean isLoadOffline = false; //正在下载离线图片
    /**
     * Defaults to false.
     */
    public void setLoadOffline (boolean load) {
        isLoadOffline = load;
    }

    public boolean isLoadOffline () {
        return isLoadOffline;
    }
    /*********************************************************************************************
     * 自动更新电量
     *********************************************************************************************/
    private boolean isAutoQueryBat = false;
    /**
     * Defaults to false; only stored here and read by callers.
     */
    public void setAutoQueryBat(boolean auto){
        isAutoQueryBat = auto;
    }

    public boolean isAutoQueryBat(){
        return isAutoQueryBat;
    }



    /**
     * WVer must be non-null. Strings starting "W10." and strings not starting "21FC" or "22FC"
     * come back unchanged. Otherwise the result is romVer.FcVer.buildVer, for example "22FC ...
     * 60WPS 7" with a known stamp gives its W10 version, then ".22FC.7".
     */
    public String convertFWVer(String WVer) {
        Log.e("TAG","WFVer  = " + WVer);
        if (WVer.startsWith("W10.")) {
            return WVer;
        }
        if (WVer.startsWith("21FC") || WVer.startsWith("22FC")) { //rom版本：转换成对应固件版本

            String _FcVer;
            // Looks for "21FC" anywhere, so a string starting "22FC" that also contains "21FC"
            // gets the 21FC label.
            if (!WVer.contains("21FC")) {
                _FcVer = "22FC";
            } else {
                _FcVer = "21FC";
            }
            // Takes the text after the last space; with no space, lastIndexOf is -1 and the whole
            // string is kept.
            String _buildVer = WVer.substring(WVer.lastIndexOf(" ") + 1);
            String _romVer = "";
            // Only these build stamps map to a rom version; any other leaves romVer empty, giving
            // a result that starts with ".".
            if (WVer.contains("Jul 26 2021 17:51:24 60WPS")){
                _romVer = "W10.1.0.2";
            } else if (WVer.contains("Nov 20 2021 12:54:57 60WPS")) {
                _romVer = "W10.1.0.4";
            } else if (WVer.contains("Nov 30 2021 14:57:52 60WPS")) {
                _romVer = "W10.1.0.6";
            } else if (WVer.contains("Dec 30 2021 20:49:26 60WPS")) {
                _romVer = "W10.1.0.8";
            } else if (WVer.contains("Jan  7 2022 19:16:02 60WPS")) {
                _romVer = "W10.1.1.0";
            }
            return _romVer +"."+_FcVer+"."+_buildVer;
        } else {
            return WVer;
        }
    }

    /**
     * 待广播的点数集合
     */
    private Queue<AFDot> mDotQueueForBroadcast = new ConcurrentLinkedQueue<>();
    /**
     * ConcurrentLinkedQueue rejects null elements with a NullPointerException.
     */
    public void addAfDot(AFDot afDot) {
        mDotQueueForBroadcast.add(afDot);
    }

    /**
     * 点数处理
     * @return mDotQueueForBroadcast
     */
    public Queue<AFDot> getmDotQueueForBroadcast() {
        // Returns the live queue, not a copy, so callers poll or drain the shared points directly.
        return mDotQueueForBroadcast;
    }
}
