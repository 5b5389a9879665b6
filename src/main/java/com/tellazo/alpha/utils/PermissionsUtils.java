package com.tellazo.alpha.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * Runtime permissions. A permission the user refused once is remembered for the rest of the run:
 * the system may not ask again, so callers then send the user to the app's settings instead.
 */
public class PermissionsUtils {

    /**
     * Synchronized because it may be read and written from different threads. Held in memory only,
     * so a new process asks again.
     */
    private static final Set<String> REFUSED = Collections.synchronizedSet(new HashSet<>());

    /**
     * True when the permission is granted.
     */
    public static boolean checkPermissions(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits the permissions to request, or fails when one of them was refused before (the caller
     * then shows its "go to settings" dialog).
     */
    public static void checkPermissions(List<String> permissions, ObservableEmitter<String[]> emitter) {
        for (String permission : permissions) {
            // One earlier refusal fails the whole list, and nothing is emitted.
            if (REFUSED.contains(permission)) {
                emitter.onError(new SecurityException("permission refused before: " + permission));
                return;
            }
        }
        // An empty list still emits an empty array, then completes.
        emitter.onNext(permissions.toArray(new String[0]));
        emitter.onComplete();
    }

    /**
     * Remembers that the user refused these permissions.
     */
    public static void refusedPermissions(List<String> permissions) {
        // Duplicates have no effect; nothing ever removes an entry.
        REFUSED.addAll(permissions);
    }

    /**
     * Asks for the permissions; emits true when all were granted.
     */
    public static Observable<Boolean> requestPermissions(FragmentActivity activity, String... permissions) {
        // A new RxPermissions for each call, bound to this activity.
        return new RxPermissions(activity).request(permissions);
    }
}
