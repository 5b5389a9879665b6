package com.tellazo.alpha.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.tellazo.alpha.MyApp;

import io.reactivex.rxjava3.core.Observable;

/**
 * Where the device is, for the pen connection record. Stand-in for the app's location service:
 * it answers the newest last-known fix the system's LocationManager has (any provider, no new fix
 * is requested), or 0/0 when there is none or location access is not granted.
 */
public class LocationManage {

    private static LocationManage locationManage;

    public static synchronized LocationManage getLocationManage() {
        if (locationManage == null) {
            locationManage = new LocationManage();
        }
        return locationManage;
    }

    /**
     * A position: latitude and longitude in degrees.
     */
    public static class LocationAddressInfo {
        private final Double lat;
        private final Double lon;

        public LocationAddressInfo(Double lat, Double lon) {
            this.lat = lat;
            this.lon = lon;
        }

        public Double getLat() {
            return lat;
        }

        public Double getLon() {
            return lon;
        }
    }

    /**
     * Emits the device position once, then completes.
     */
    public Observable<LocationAddressInfo> queryLocalPosition() {
        // Runs on the scheduler the caller subscribes on; it only reads cached fixes, so it never
        // waits for a new one.
        return Observable.fromCallable(() -> {
            Location location = lastKnownLocation();
            if (location == null) {
                // 0/0 means no position; callers can't tell it from a real fix at that point.
                return new LocationAddressInfo(0d, 0d);
            }
            return new LocationAddressInfo(location.getLatitude(), location.getLongitude());
        });
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) MyApp.getInstance().getContext()
                .getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        // false lists disabled providers too, whose last fix may still be the newest.
        for (String provider : manager.getProviders(false)) {
            Location location;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                continue;
            }
            // Newest by fix time, not by accuracy.
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
