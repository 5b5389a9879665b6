/*
 * Converts between dp and pixels by multiplying or dividing by the display density.
 */
package com.tellazo.alpha.utils;

import android.content.Context;

/**
 * dp / px conversion with the screen density.
 */
public class DPUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to nearest: 3dp at density 1.5 is 4.5,
        // giving 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(Context context, int dpValue) {
        return dip2px(context, (float) dpValue);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
