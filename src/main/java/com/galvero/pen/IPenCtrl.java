package com.galvero.pen;

import android.content.Context;

import com.galvero.pen.penmsg.IAFPenBLEDataListener;
import com.galvero.pen.penmsg.IAFPenDotListener;
import com.galvero.pen.penmsg.IAFPenMsgListener;
import com.galvero.pen.penmsg.IAFPenOfflineDataListener;

import org.json.JSONObject;

import java.util.List;

/**
 * What the pen SDK offers an app: search and connect, listeners, pen settings, offline data,
 * working modes and versions. DPenCtrl implements it.
 */
public interface IPenCtrl {
    boolean connect(String penAddress);

    boolean connect(String addr, String key);

    int disconnect();

    void requestRssi();

    void setDotListener(IAFPenDotListener listener);

    void setListener(IAFPenMsgListener listener);

    void setOffLineDataListener(IAFPenOfflineDataListener listener);

    void setBLEDataListener(IAFPenBLEDataListener listener);

    void requestSetPowerDownTime(int min);

    void requestSetStandbyTime(int sec);

    void requestSetPowerDown_StandbyTime(int min, int sec);

    void requestDeleteOfflineData();

    void requestOfflineDataInfo();

    void requestBatInfo();

    long GetFlashCapacity();

    void GetFlashUsedAmount();

    int getOfflineAvailableCnt();

    boolean requestOfflineDataWithRange(int SectionID, long PenTipDeviceID);

    int requestAllOfflineData();

    void setOfflineSectionInfoAsync(String penID, JSONObject SectionInfo);

    void requestOfflineSectionInfoAsync(String penTipDeviceID);

    void requestGetPowerDownSetting();

    void requestEnablePenGripNotify(boolean enable);

    void requestSetWorkingModeNormal();

    void requestSetWorkingModeCalib();

    void requestSetWorkingModeOTA();

    void changeMode(int targetMode);

    void requestFWVer();

    void requestGetPenGripNotify();

    String getVersion();

    String getFWVer();

    String getConnectedDevice();

    void SetPaperSize(List<PaperSize> ary);

    void SetPaperSizeMillimeter(List<PaperSize> ary);

    void setContext(Context context);

    int btStartForPeripheralsList(Context con);

    void btStopSearchPeripheralsList();

    byte[] AFP(double x, double y, int p, int s, int radius);

    boolean CustomWrite(byte[] aData);

    boolean DataFromPen(byte[] aData);

    IAFPenMsgListener getListener();

    IAFPenOfflineDataListener getOffLineDataListener();

    void enableJitter(boolean enable);

    void requestStartCalib();

    void setUpdaterListener(IAFPenReport report);
}
