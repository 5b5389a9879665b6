package com.galvero.pen;

import java.util.List;

/**
 * A pen found by the scan. id is the model prefix followed by the Bluetooth address (for example
 * "TY2-AA:BB:CC:DD:EE:FF"): it keys the found pens and is the address the app connects with, and
 * the part after the dash is the pen's MAC. modelCode holds the advertised manufacturer data.
 */
class PenDevice {
    String id;
    String address;
    String name;
    String penName;
    String modelName;
    List<Byte> modelCode;
    int rssi;

    PenDevice(String address, String name, String penName, String modelName, List<Byte> modelCode) {
        this.address = address;
        this.name = name;
        this.penName = penName;
        this.modelName = modelName;
        this.modelCode = modelCode;
        this.id = penName + address;
    }
}
