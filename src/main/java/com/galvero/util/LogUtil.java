package com.galvero.util;

import android.util.Log;

/**
 * Log output of the pen SDK, under one tag.
 */
public class LogUtil {
    static final String TAG = "AFPenSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
