/*
 * Hands raw bytes received from the pen to the native AFRawDevice parser under
 * PenGlobals.dataHandle. The constructor stores its listener in packetListener, but receiveData
 * does not call it.
 */
package com.galvero.pen;

class ProtocolParser {

    long lastTimestamp = 0;

    public interface IParsedPacketListener {
        void onCreatePacket(String packet);
    }

    private IParsedPacketListener packetListener;

    protected static short CODE_1 = 1;
    protected static short CODE_2 = 2;
    protected static short CODE_3 = 3;
    protected static short CODE_4 = 4;
    protected static short CODE_5 = 5;
    protected static short CODE_6 = 6;
    protected static short CODE_7 = 7;
    protected static short CODE_8 = 8;
    protected static short CODE_9 = 9;

    public ProtocolParser(IParsedPacketListener listener) {
        packetListener = listener;
    }

    public void receiveData(byte[] data) {
        // data must not be null; its whole length is passed on.
        AFRawDevice.AFReceivedData(PenGlobals.dataHandle, data.length, data);
    }


    public static byte[] emptyPacket() {
        byte[]  jsonPack = null;

        return jsonPack;
    }
}
