package com.tellazo.alpha.utils;

import android.os.SystemClock;

/**
 * App-wide guard against rapid repeat taps: a tap within MIN_CLICK_DELAY_TIME of the last accepted
 * one, on any control that asks here, is rejected.
 */
public class OnCLickUtils {

    public static final long MIN_CLICK_DELAY_TIME = 500;

    /**
     * Starts one interval in the past, so the first tap always passes.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * True when the tap may act; it then counts as the last accepted tap.
     */
    public static synchronized boolean isClick() {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime does not follow wall-clock changes, so setting the clock cannot block
        // taps. A rejected tap does not restart the interval.
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
