package com.tellazo.alpha;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * Runs the app as its launcher starts it, against the server stand-in on loopback: the app's
 * base URL setting (alpha.api.base) points at it. Used by the tests and by StartApp.
 */
public final class AppRun {

    /**
     * Started on first use and kept for the whole JVM.
     */
    private static StandInServer server;

    private AppRun() {
    }

    /** One stand-in server for the whole JVM: the app's HTTP client keeps the first base URL. */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = new StandInServer().start();
            } catch (IOException e) {
                // Wrapped as unchecked so callers need not declare IOException.
                throw new IllegalStateException(e);
            }
            // Set after start, because the base URL is only known once the server is listening.
            System.setProperty("alpha.api.base", server.baseUrl());
        }
        return server;
    }

    /** Starts the manifest's launcher activity and lets the app settle. */
    public static Activity launch() {
        // Starts the server first, so the base URL property is in place before the app reads it.
        server();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(launcher);
    }

    /** Creates, starts and resumes the activity an intent names, then settles. */
    public static Activity start(Intent intent) {
        ActivityController<? extends Activity> controller;
        try {
            // The intent must name a component. A class that is not an Activity fails with
            // ClassCastException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            controller = Robolectric.buildActivity(type, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Creates, starts and resumes the activity, then makes it visible.
        controller.setup();
        settle();
        return controller.get();
    }

    /**
     * Lets background work (network calls on RxJava's threads) finish and runs what it posts to
     * the main thread, until nothing is left for a short while.
     */
    public static void settle() {
        // Returns after 500 ms with no main-looper work and no request in flight, polling every 20
        // ms. After 10 s it returns anyway, without failing.
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10_000;
        while (System.currentTimeMillis() < end) {
            // Checked before idling: pending work or an open request counts as activity and
            // restarts the quiet spell.
            boolean ran = !shadowOf(Looper.getMainLooper()).isIdle() || server().inFlight() > 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (ran) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 500) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller and stops settling.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Follows the screens the app opens from the given one, starting each; returns the last. */
    public static Activity follow(Activity from) {
        Activity current = from;
        Intent next;
        // Drains every queued start, including those made by screens started inside this loop.
        // Intents without a component (implicit ones) are skipped.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue;
            }
            current = start(next);
        }
        return current;
    }

    /** The texts a user sees on the activity and on the dialog on top of it, if any. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        // Only the latest dialog is checked. It is null when none was ever shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Writes the activity, with a showing dialog drawn centred over it, as a PNG. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // At least 1×1, because createBitmap rejects a zero size. A root that was never laid out
        // gives a blank 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // Alpha 0x66 is 102 of 255, about 40% black over the activity.
            canvas.drawColor(0x66000000);
            canvas.save();
            // Centres the dialog. For example, a 720 px bitmap and a 600 px dialog give an x
            // offset of 60.
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        // The file must name a parent directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
