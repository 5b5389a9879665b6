package com.galvero.pen.penmsg;

/**
 * Receives pen messages (connection changes, found pens, battery, versions, command results).
 */
public interface IAFPenMsgListener {
    void onReceiveMessage(PenMsg penMsg);
}
