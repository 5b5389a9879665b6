/*
 * Redirects AFRawDevice's static methods under Robolectric. Each @Implementation passes its
 * arguments unchanged to the same-named method of StandInAFBLE and returns that result. The SDK's
 * callback registrations and data calls therefore land in test code.
 */
package com.galvero.pen;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow of AFRawDevice: libAFBLE (the pen maker's native library) can't be had, so
 * its natives are answered by StandInAFBLE and its static block (System.loadLibrary) is skipped.
 */
@Implements(className = "com.galvero.pen.AFRawDevice", isInAndroidSdk = false)
public class ShadowAFRawDevice {

    /**
     * Robolectric runs this body in place of the class's static block. Leaving it empty means
     * nothing from that block runs when AFRawDevice is first loaded.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void settmp1(int v) {
        StandInAFBLE.settmp1(v);
    }

    /**
     * Both delegate setters hand the SDK's callback to StandInAFBLE, so that class holds whatever
     * the SDK registers for notifications and events.
     */
    @Implementation
    protected static boolean AFSetNotifyDataDelegate(AFRawDevice.IAFNotifyDataCallback delegate) {
        return StandInAFBLE.AFSetNotifyDataDelegate(delegate);
    }

    @Implementation
    protected static boolean AFSetAFECallback(AFRawDevice.IAFECallback delegate) {
        return StandInAFBLE.AFSetAFECallback(delegate);
    }

    @Implementation
    protected static byte[] AFP(double x, double y, int w, int h, int maxGray) {
        return StandInAFBLE.AFP(x, y, w, h, maxGray);
    }

    @Implementation
    protected static int AFReceivedData(byte[] handle, int length, byte[] data) {
        return StandInAFBLE.AFReceivedData(handle, length, data);
    }

    @Implementation
    protected static int AFDoState(long handle, int state, Object data) {
        return StandInAFBLE.AFDoState(handle, state, data);
    }

    @Implementation
    protected static int AFDo1(long handle, byte[] data, int cmd) {
        return StandInAFBLE.AFDo1(handle, data, cmd);
    }

    @Implementation
    protected static int AFDoAction(byte[] deviceMac, int actionType, Object data) {
        return StandInAFBLE.AFDoAction(deviceMac, actionType, data);
    }
}
