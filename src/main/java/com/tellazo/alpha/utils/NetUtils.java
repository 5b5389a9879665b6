/*
 * Reports connectivity from the ConnectivityManager's active network; a missing manager or no
 * active network counts as offline.
 */
package com.tellazo.alpha.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class NetUtils {

    /**
     * True when a network is connected.
     */
    public static boolean isNetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network can be active while still connecting; only a connected one counts.
        return info != null && info.isConnected();
    }
}
