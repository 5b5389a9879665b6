package com.galvero.pen;

import com.galvero.pen.penmsg.IAFPenDotListener;
import com.galvero.pen.penmsg.IAFPenMsgListener;
import com.galvero.pen.penmsg.IAFPenOfflineDataListener;

/**
 * The transport under DPenCtrl: it is told about found pens, connects one, and carries the
 * requests DPenCtrl passes on. BTLEAdt implements it over Bluetooth LE.
 */
interface IPenAdapter {
    void setPenCtrl(IPenCtrl penCtrl);

    void onPenFound(PenDevice pen);

    boolean connectPen(PenDevice pen);

    String getPenName();

    int disconnect();

    void requestDeleteOfflineData();

    void requestOfflineDataInfo();

    void requestBatInfo();

    long GetFlashCapacity();

    void GetFlashUsedAmount();

    boolean requestOfflineDataWithRange(int offset, long count);

    void requestFWVer();

    String getFWVer();

    String getConnectedDevice();

    int getPenStatus();

    IAFPenDotListener getDotListener();

    IAFPenMsgListener getListener();

    IAFPenOfflineDataListener getOffLineDataListener();
}
