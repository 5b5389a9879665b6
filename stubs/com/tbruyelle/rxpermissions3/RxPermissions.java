// Stand-in for com.github.tbruyelle:rxpermissions (RxJava 3; not served by any registry): checks with ContextCompat and asks the system through the activity's result registry.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {
    private static final AtomicInteger nextKey = new AtomicInteger();

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits one value: true when every permission is granted (asking the user for the missing
     * ones through the system dialog), false when any of them is refused; then completes.
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            // The registry and the system request belong to the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
                launcher.set(activity.getActivityResultRegistry().register(
                        "RxPermissions#" + nextKey.incrementAndGet(),
                        new ActivityResultContracts.RequestMultiplePermissions(),
                        (Map<String, Boolean> result) -> {
                            launcher.get().unregister();
                            boolean granted = true;
                            for (String permission : missing) {
                                if (!Boolean.TRUE.equals(result.get(permission))) {
                                    granted = false;
                                }
                            }
                            emitter.onNext(granted);
                            emitter.onComplete();
                        }));
                launcher.get().launch(missing.toArray(new String[0]));
            });
        });
    }
}
