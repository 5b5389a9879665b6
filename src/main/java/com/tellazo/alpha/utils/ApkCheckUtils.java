/*
 * Reports whether the package named in the lookup is installed: getPackageInfo throws
 * NameNotFoundException when it is absent, which maps to false.
 */
package com.tellazo.alpha.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class ApkCheckUtils {

    public static boolean isWxAppInstalledAndSupported(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm",
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return true;
    }
}
