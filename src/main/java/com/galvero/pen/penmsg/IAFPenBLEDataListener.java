package com.galvero.pen.penmsg;

/**
 * Receives the raw bytes each BLE notification brings from the pen, before they are decoded.
 */
public interface IAFPenBLEDataListener {
    void onReceiveBLEData(byte[] data);
}
