// Stand-in for kongqw network-monitor's NetworkMonitorManager (library not served): watches ConnectivityManager and calls the registered objects' @NetworkMonitor methods on the main thread when the connection kind changes.
package com.kongqw.network.monitor;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.kongqw.network.monitor.enums.NetworkState;
import com.kongqw.network.monitor.interfaces.NetworkMonitor;
import com.kongqw.network.monitor.util.NetworkStateUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A single shared instance maps each registered object to its matching handler methods and
 * remembers the last NetworkState read. The first init, or register from a Context when init has
 * not run, reads the state and hooks a default-network callback on API 24 and up, or the
 * connectivity broadcast below that. Each system notice posts to the main looper, reads the state
 * again under the lock, and only on a change calls the handlers from a copy of the map. A
 * handler's unchecked exception is rethrown as is, and a checked one is wrapped.
 */
public class NetworkMonitorManager {
    private static final NetworkMonitorManager INSTANCE = new NetworkMonitorManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Object, List<Method>> targets = new LinkedHashMap<>();
    private Context appContext;
    private NetworkState lastState;

    private NetworkMonitorManager() {
    }

    public static NetworkMonitorManager getInstance() {
        return INSTANCE;
    }

    /** Starts watching the connection; later calls do nothing. */
    public synchronized void init(Application application) {
        if (appContext != null) {
            return;
        }
        appContext = application.getApplicationContext();
        lastState = NetworkStateUtils.INSTANCE.getNetworkState(appContext);
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= 24) {
            cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    onConnectionChanged();
                }

                @Override
                public void onLost(Network network) {
                    onConnectionChanged();
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    onConnectionChanged();
                }
            });
        } else {
            appContext.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onConnectionChanged();
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * Adds the object's public @NetworkMonitor methods taking one NetworkState. An Activity or
     * other Context starts the watch itself when the application has not done so yet.
     */
    public synchronized void register(Object target) {
        if (appContext == null && target instanceof Context) {
            Context context = ((Context) target).getApplicationContext();
            if (context instanceof Application) {
                init((Application) context);
            }
        }
        List<Method> methods = new ArrayList<>();
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(NetworkMonitor.class)
                    && method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0] == NetworkState.class) {
                method.setAccessible(true);
                methods.add(method);
            }
        }
        targets.put(target, methods);
    }

    public synchronized void unregister(Object target) {
        targets.remove(target);
    }

    /** Reads the connection again and, when its kind changed, tells every registered object. */
    private void onConnectionChanged() {
        mainHandler.post(() -> {
            Map<Object, List<Method>> snapshot;
            NetworkState state;
            synchronized (this) {
                state = NetworkStateUtils.INSTANCE.getNetworkState(appContext);
                if (state == lastState) {
                    return;
                }
                lastState = state;
                snapshot = new LinkedHashMap<>(targets);
            }
            for (Map.Entry<Object, List<Method>> entry : snapshot.entrySet()) {
                for (Method method : entry.getValue()) {
                    try {
                        method.invoke(entry.getKey(), state);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        });
    }
}
