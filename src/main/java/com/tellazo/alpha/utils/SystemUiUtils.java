package com.tellazo.alpha.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * Screen size, device kind and system bar helpers. Layout sizes in the app are designed on a
 * landscape phone of 812 x 375 (or 750 high) units; getRealPx / getRealPxHeight scale them to the
 * real screen.
 */
public class SystemUiUtils {

    /**
     * True on a tablet (screen size class large or bigger).
     */
    public static boolean checkTable(Context context) {
        // The size class is masked out of screenLayout; LARGE and XLARGE both count as tablet.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Makes the window not focusable, so showing it does not bring the system bars back.
     */
    public static void focusNotAle(Window window) {
        if (window != null) {
            // The flag is both value and mask, so no other window flag changes.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * Gives the window its focus back after focusNotAle.
     */
    public static void clearFocusNotAle(Window window) {
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * Hides the status and navigation bars (sticky immersive) for the window.
     */
    public static void hideNavigationBar(Window window) {
        if (window == null) {
            return;
        }
        // The LAYOUT_* flags lay content out as if the bars were hidden, so it does not jump when
        // they appear. IMMERSIVE_STICKY lets a swipe show the bars for a moment, then hides them
        // again.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static int getScreenWidth(Context context) {
        // Can leave out the area under the system bars; getScreenPhysicalSize gives the whole
        // display.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The metrics of the whole display, system bars included.
     */
    public static DisplayMetrics getScreenPhysicalSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = context instanceof Activity
                ? ((Activity) context).getWindowManager()
                : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics includes the area under the system bars.
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    /**
     * value of a layout designed baseWidth wide, in pixels of this screen's width.
     */
    public static int getRealPx(Context context, int baseWidth, int value) {
        // Multiplies in float before dividing, then truncates: value 100 on base 812 with a 2436
        // px wide screen gives 300.
        return (int) ((float) value * getScreenWidth(context) / baseWidth);
    }

    /**
     * value of a layout designed baseHeight high, in pixels of this screen's height.
     */
    public static int getRealPxHeight(Context context, int baseHeight, int value) {
        // Same as getRealPx on height: value 50 on base 375 with a 750 px high screen gives 100.
        return (int) ((float) value * getScreenHeight(context) / baseHeight);
    }

    /**
     * True on an iFlytek learning tablet.
     */
    public static boolean isKdXfSystem() {
        return "iflytek".equalsIgnoreCase(Build.MANUFACTURER) || "iflytek".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * True on a Huawei device with a notch (HwNotchSizeUtil says so).
     */
    public static boolean isHuaWeiHot_M() {
        // The manufacturer check comes first, so other devices never try the reflection.
        if (!"huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        try {
            // Not part of the SDK, so it is reached by reflection; any exception, a missing class
            // included, counts as no notch.
            Class<?> util = Class.forName("com.huawei.android.util.HwNotchSizeUtil");
            Method hasNotch = util.getMethod("hasNotchInScreen");
            return (Boolean) hasNotch.invoke(null);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True on a Xiaomi foldable (system property persist.sys.muiltdisplay_type is 2).
     */
    public static boolean isFoldDisplayXiaoMi(Context context) {
        if (!"xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            // SystemProperties is hidden from the SDK, so it is reached by reflection. The default
            // 0 or any exception means not a foldable.
            Method getInt = properties.getMethod("getInt", String.class, int.class);
            return (Integer) getInt.invoke(null, "persist.sys.muiltdisplay_type", 0) == 2;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The Xiaomi foldable's posture (Settings.Global "device_posture"): 3 when fully opened.
     */
    public static int xiaoMiFoldState(Context context) {
        // 0 when the setting is absent.
        return Settings.Global.getInt(context.getContentResolver(), "device_posture", 0);
    }
}
