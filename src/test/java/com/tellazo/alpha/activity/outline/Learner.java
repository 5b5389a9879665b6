package com.tellazo.alpha.activity.outline;

import com.google.gson.Gson;
import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.model.UserModel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvero.pen.penmsg.IAFPenDotListener;
import com.galvero.structure.AFDot;
import com.tellazo.alpha.paint.paint1.Paint1EventUtil;

import java.time.Duration;
import java.util.ArrayList;

import server.State;
import server.WritingHandler;

/** A user registered on the server stand-in and logged in on the app, as a past login leaves it. */
public final class Learner {

    private Learner() {
    }

    public static State.User login() {
        State state = AppRun.server().state();
        // The phone is 139 plus the last 8 digits of nanoTime, zero-padded. For example, a
        // nanoTime ending in 00012345 gives 13900012345, which makes a distinct phone per test
        // likely.
        State.User u = state.addUser("139" + String.format("%08d", System.nanoTime() % 100_000_000L));
        // A complete profile keeps the start routing away from the profile form.
        u.is_complete_info = 1;
        u.wx_bind = 1;
        // a past start agreed to the privacy policy, which starts the app's components
        MMKVManager.setPolicyDialogShown(true);
        com.tellazo.alpha.MyApp.getInstance().initComponent();
        // what HomeActivity.initData starts before any course screen: the recognition engine, and
        // the fetch of the point columns (the order of a point row's fields)
        com.tellazo.alpha.toycloud.ToyCloudTools.getToyCloudTools()
                .initToyCloud(org.robolectric.RuntimeEnvironment.getApplication());
        // The point columns give the order of a point row's fields. Course screens read rows in
        // that order, so the fetch runs before any of them opens.
        new com.tellazo.alpha.contor.home.HomeControl().getPointColumns().subscribe(new com.tellazo.alpha.rxjava.EmRxJava<>());
        // the screens of an earlier test are gone: their pen listeners no longer take dots
        Paint1EventUtil.getPaintEventUtil().getIafPenDotListeners().clear();
        // The token is issued before the user is stored, so every request the app makes carries a
        // valid session.
        MMKVManager.changeToken(state.issueToken(u));
        // A Gson round trip copies State.User into the app's UserModel.User by matching field
        // names.
        MMKVManager.saveUser(new Gson().fromJson(new Gson().toJson(u), UserModel.User.class));
        return u;
    }

    /** Lets ms of main-thread time pass (delayed posts run), then settles. */
    public static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        AppRun.settle();
    }

    /**
     * After 提交: the page is submitted once the cells' scoring requests (real calls to the server
     * stand-in) have come back, which the app checks every second; lets that time pass until the
     * server holds it.
     */
    public static void awaitSubmitted(WritingHandler.Practice practice) {
        // At most 20 one-second steps. If status is still 0 after that, it returns anyway, and the
        // caller's asserts report it.
        for (int i = 0; i < 20 && practice.status == 0; i++) pass(1000);
    }

    /**
     * The pen writes a stroke on page from (x1,y1) to (x2,y2), in dot units, through the dot
     * listeners the app registered with the SDK (Paint1EventUtil); the last dot is the pen-up.
     */
    public static void stroke(int page, float x1, float y1, float x2, float y2) {
        // i runs from 0 to n, giving 9 evenly spaced dots. From x1 = 0 to x2 = 80 that is 0, 10,
        // …, 80, and only the last dot has type 2.
        int n = 8;
        for (int i = 0; i <= n; i++) {
            AFDot dot = new AFDot();
            dot.X = x1 + (x2 - x1) * i / n;
            dot.Y = y1 + (y2 - y1) * i / n;
            dot.page = page;
            dot.book_width = 3496;
            dot.book_height = 4960;
            dot.reserved1 = 500;
            dot.type = i == n ? 2 : 0;
            // The listeners are iterated over a copy, so the loop still works if a listener
            // registers or removes one while handling a dot.
            for (IAFPenDotListener l : new ArrayList<>(Paint1EventUtil.getPaintEventUtil().getIafPenDotListeners())) {
                l.onReceiveDot(dot);
            }
        }
        AppRun.settle();
    }
}
