package com.galvero.pen.penmsg;

import org.json.JSONObject;

/**
 * A message from the pen SDK. penMsgType says what happened (2 connected, 3 connection failed,
 * 4 disconnected, 5 pen found, 6 RSSI, 7 battery, 8 firmware version, 9 offline dot count, 10
 * used amount, 11 offline data cleared, 12 offline sections, 13 connecting, 14 timeout, 16 BLE
 * version, 17 calibration parameters, 21 power settings, 22/23 power-down/standby set, 25/26
 * grip setting written/read, 4352-4354 working mode results); the details are in the JSON
 * content. pen_mac_address is the id of the pen the
 * message is about.
 */
public class PenMsg {
    public int penMsgType;
    public String pen_mac_address;
    private final JSONObject content;

    public PenMsg(int penMsgType) {
        this(penMsgType, new JSONObject());
    }

    public PenMsg(int penMsgType, JSONObject content) {
        this.penMsgType = penMsgType;
        this.content = content != null ? content : new JSONObject();
    }

    public JSONObject getContentByJSONObject() {
        return content;
    }

    @Override
    public String toString() {
        return "PenMsg{type=" + penMsgType + ", pen=" + pen_mac_address + ", content=" + content + "}";
    }
}
