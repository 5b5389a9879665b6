// Stand-in for kongqw network-monitor's NetworkStateUtils (library not served): reads the real connectivity through ConnectivityManager.
package com.kongqw.network.monitor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.kongqw.network.monitor.enums.NetworkState;

/**
 * Classifies the active network by its transport. From API 23 it reads NetworkCapabilities and
 * puts Wi-Fi ahead of cellular when both are present. Below API 23 it reads the older NetworkInfo
 * type. Any other connected network is OTHER.
 */
public final class NetworkStateUtils {
    public static final NetworkStateUtils INSTANCE = new NetworkStateUtils();

    private NetworkStateUtils() {
    }

    /** True when the device has an active (default) network. */
    public boolean hasNetworkCapability(Context context) {
        return getNetworkState(context) != NetworkState.NONE;
    }

    /** The transport of the active (default) network, or NONE when there is none. */
    public NetworkState getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NetworkState.NONE;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            Network network = cm.getActiveNetwork();
            NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
            if (caps == null) {
                return NetworkState.NONE;
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return NetworkState.WIFI;
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return NetworkState.CELLULAR;
            }
            return NetworkState.OTHER;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkState.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkState.WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NetworkState.CELLULAR;
        }
        return NetworkState.OTHER;
    }
}
