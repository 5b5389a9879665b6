package com.tellazo.alpha.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Watches the location switch: on each PROVIDERS_CHANGED broadcast it tells the listener whether
 * the GPS provider is now on. Registration starts in the constructor; when the context is a
 * lifecycle owner (an activity) it ends with that owner's destruction.
 */
public class GPS_Presenter {

    private final Context context;
    private final GPS_Interface gpsInterface;
    /**
     * The broadcast fires when any provider changes, so the listener may be told the same GPS
     * state twice.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                gpsInterface.gpsSwitchState(isGpsEnabled());
            }
        }
    };

    public GPS_Presenter(Context context, GPS_Interface gpsInterface) {
        this.context = context;
        this.gpsInterface = gpsInterface;
        // Registered at once. A context that is not a lifecycle owner must call onDestroy itself
        // to unregister.
        context.registerReceiver(receiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        // Only activities and other lifecycle owners unregister automatically.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    onDestroy();
                }
            });
        }
    }

    private boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as GPS off.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Stops watching; safe to call more than once.
     */
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException when nothing is registered. Catching
        // it lets both the lifecycle observer and a manual call run.
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // already unregistered
        }
    }
}
