package com.tellazo.alpha.custom;

import android.os.SystemClock;
import android.view.View;

import com.tellazo.alpha.utils.OnCLickUtils;

/**
 * Click listener that drops repeated fast clicks and passes the others to onClickNext.
 * <p>
 * The plain listener guards its own view: a click within MIN_CLICK_DELAY_TIME of this listener's
 * last accepted click is dropped. With {@code global} true the guard is the app-wide one of
 * OnCLickUtils, so of several such buttons (the home screen's entries, for example) only the first
 * of a quick run of taps acts, and two screens can't be opened at once.
 */
public abstract class CustomOnClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_DELAY_TIME = 500;

    private final boolean global;
    /**
     * Starts one interval in the past, so the first click always passes.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public CustomOnClickListener() {
        this(false);
    }

    public CustomOnClickListener(boolean global) {
        this.global = global;
    }

    @Override
    public void onClick(View v) {
        if (global) {
            // In global mode lastClickTime is never updated; the timing lives in OnCLickUtils.
            if (!OnCLickUtils.isClick()) {
                return;
            }
        } else {
            // elapsedRealtime is monotonic, so changing the wall clock can neither block clicks
            // nor let them through.
            long now = SystemClock.elapsedRealtime();
            // Example: after a click accepted at 1000 ms, a click at 1400 ms is dropped and one at
            // 1500 ms passes.
            if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
                return;
            }
            // Only accepted clicks move the window, so taps every 400 ms pass one in two (0, 800,
            // 1600 ms).
            lastClickTime = now;
        }
        onClickNext(v);
    }

    public abstract void onClickNext(View v);
}
