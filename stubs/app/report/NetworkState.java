// Stand-in for the outside analytics service's network state (not served): read from Android's
// ConnectivityManager when a context is known.
package app.report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkState {
    private static NetworkInfo info;

    private NetworkState() {
    }

    static boolean isBlocked() {
        return false;
    }

    static synchronized void refresh() {
        Context context = ReportStore.appContext;
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        info = cm == null ? null : cm.getActiveNetworkInfo();
    }

    static synchronized boolean isConnected() {
        return info != null && info.isConnected();
    }

    static synchronized String getNetworkName() {
        return info == null ? "" : info.getTypeName();
    }

    static synchronized int getNetworkType() {
        return info == null ? -1 : info.getType();
    }

    /** Remembers the network type a flush was made on. */
    static synchronized void update(int lastState, Context context) {
        refresh();
        ReportStore.lastState = getNetworkType();
    }
}
