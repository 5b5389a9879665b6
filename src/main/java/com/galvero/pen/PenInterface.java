package com.galvero.pen;

/**
 * What a processor reports back to the connection it serves: the connected pen, and the steps
 * of a firmware update and of pass-through packets.
 */
interface PenInterface {
    ConnectionInfo getConnected();

    void onOTASizeReceived(int size);

    void onOTAWriteUpdate(short page, boolean success, short code);

    void onStartUpdateFW(boolean started);

    void onUpdateFWProgress(byte percent);

    void onPktThrough(short length, boolean success, short result);
}
