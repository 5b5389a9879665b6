package com.tellazo.alpha.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.tellazo.alpha.MyApp;

/**
 * Toasts on the app context. Callable from any thread: the toast is posted to the main thread.
 */
public class ToastUtils {

    /**
     * Main-thread handler; also schedules the early cancel of timed toasts.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Shows msg briefly. An empty message shows nothing.
     */
    public static void toastMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        runOnMain(() -> Toast.makeText(MyApp.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * Shows msg for about duration ms (a long toast, cancelled once duration has passed).
     */
    public static void toastMessage(String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        runOnMain(() -> {
            Toast toast = Toast.makeText(MyApp.getInstance().getContext(), msg,
                    duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.show();
            // Cancels after duration ms; 0 or less cancels on the next main-loop pass.
            MAIN.postDelayed(toast::cancel, duration);
        });
    }

    /**
     * Shows a custom toast view (e.g. view_toast_success) in the middle of the screen.
     */
    public static void toastMessage(View view) {
        if (view == null) {
            return;
        }
        runOnMain(() -> {
            Toast toast = new Toast(MyApp.getInstance().getContext());
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    /**
     * Shows a custom toast view (the feedback toast layouts) in the middle of the screen, for the
     * long toast time.
     */
    public static void toastMessage1(View view) {
        if (view == null) {
            return;
        }
        runOnMain(() -> {
            Toast toast = new Toast(MyApp.getInstance().getContext());
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    /**
     * Shows msg near the top of the screen.
     */
    public static void toastMessageTop(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        runOnMain(() -> {
            Toast toast = Toast.makeText(MyApp.getInstance().getContext(), msg, Toast.LENGTH_SHORT);
            // 60 dp below the top, converted to pixels for this screen.
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                    DPUtils.dip2px(MyApp.getInstance().getContext(), 60));
            toast.show();
        });
    }

    private static void runOnMain(Runnable runnable) {
        // Already on the main thread: runs now, so toasts appear in call order with no post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
