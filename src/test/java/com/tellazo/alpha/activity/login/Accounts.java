package com.tellazo.alpha.activity.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tellazo.alpha.MyApp;
import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.model.UserModel;
import com.tellazo.alpha.utils.ActivityManager;
import com.tellazo.alpha.utils.EventBusCenter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicLong;

import server.State;

/** Test helpers of the login area: accounts on the server stand-in, the stored session, typing. */
public final class Accounts {

    /**
     * Starts between 13900000000 and 13989999999, varying per run; the atomic counter keeps
     * numbers distinct within one JVM.
     */
    private static final AtomicLong NEXT_PHONE = new AtomicLong(13900000000L + System.nanoTime() % 90_000_000L);

    private Accounts() {
    }

    /**
     * Before each test: the app's bus and page list are JVM-wide singletons that keep the screens
     * of earlier tests (Robolectric never destroys them); start both afresh. Points the WeChat and
     * app-update hosts at the server stand-in. Starts RxJava's threads that stopTimers stopped.
     */
    public static void reset() throws ReflectiveOperationException {
        // stopTimers shut RxJava's pools down; without this restart, the next test's background
        // work never runs.
        Schedulers.start();
        for (Class<?> c : new Class<?>[]{EventBusCenter.class, ActivityManager.class}) {
            for (Field f : c.getDeclaredFields()) {
                // Only static fields holding the class's own type, its single instance, are
                // cleared; set(null, null) works only on static fields.
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // Both hosts are set again every test because tests clear alpha.update.base when they
        // finish.
        System.setProperty("alpha.wechat.base", AppRun.server().baseUrl());
        System.setProperty("alpha.update.base", AppRun.server().baseUrl());
    }

    /**
     * After each test: the SMS code countdowns (intervalRange on RxJava's computation threads) outlive
     * their screens, which Robolectric never destroys, and would post into the next test's start.
     */
    public static void stopTimers() {
        Schedulers.shutdown();
    }

    public static State state() {
        return AppRun.server().state();
    }

    /** A phone number no other test uses. */
    public static String newPhone() {
        return String.valueOf(NEXT_PHONE.getAndIncrement());
    }

    /** A registered account with a password and, if complete, a profile. */
    public static State.User registered(String password, boolean complete) {
        State.User u = state().addUser(newPhone());
        // A null password leaves the account without one, which the login screen reports as no
        // password set.
        if (password != null) {
            state().setPassword(u, password);
        }
        // Incomplete accounts keep is_complete_info unset, so the start screen routes them to the
        // profile form.
        if (complete) {
            u.nickname = "小明";
            u.sex = 1;
            u.age = 8;
            u.is_complete_info = 1;
        }
        return u;
    }

    /** The session the app stores after a login of u (consent given, so its components run). */
    public static void loggedIn(State.User u) {
        // Same order as Session.login: consent, components, then the login flag, token and user.
        MMKVManager.setPolicyDialogShown(true);
        MyApp.getInstance().initComponent();
        MMKVManager.changeLogin(true);
        // Issues a new token on each call, so the stored token maps back to u on the server.
        MMKVManager.changeToken(state().issueToken(u));
        Gson gson = new Gson();
        MMKVManager.saveUser(gson.fromJson(gson.toJson(u), UserModel.User.class));
    }

    /** The class name of the next screen the app started (null if none), without starting it. */
    public static String nextScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null when nothing was started or the intent names no component.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        // Runs posted work so listeners reacting to the new text have run before the next step.
        AppRun.settle();
    }

    /** Clicks a view (after a pause, so the app's guard against double taps lets it through). */
    public static void click(Activity a, int id) {
        // 600 ms between clicks; a shorter gap may be swallowed as a double tap.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        a.findViewById(id).performClick();
        AppRun.settle();
    }

    /** Clicks a view of the dialog on top. */
    public static void clickDialog(int id) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        View v = ShadowDialog.getLatestDialog().findViewById(id);
        v.performClick();
        AppRun.settle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
