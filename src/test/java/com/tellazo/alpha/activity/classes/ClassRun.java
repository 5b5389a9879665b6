package com.tellazo.alpha.activity.classes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.personal.PersonalCenterActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.model.UserModel;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.concurrent.atomic.AtomicInteger;

import server.State;

/** The class tests' shared steps: a logged-in user as the login code stores one, and the way in. */
final class ClassRun {

    /**
     * Seeded from the clock and then incremented, so every login in a run gets a new phone.
     */
    private static final AtomicInteger PHONE = new AtomicInteger((int) (System.nanoTime() % 10_000_000));

    private ClassRun() {
    }

    static State state() {
        return AppRun.server().state();
    }

    /** A registered user, logged in on the device as LoginActivity leaves it. */
    static State.User login(String nickname, int isTeacher) {
        // Eight zero-padded digits after 139, giving 11 in all. For example, counter 1234568 gives
        // 13901234568.
        State.User u = state().addUser("139" + String.format("%08d", PHONE.incrementAndGet() % 100_000_000));
        u.nickname = nickname;
        u.is_teacher = isTeacher;
        u.is_complete_info = 1;
        String token = state().issueToken(u);
        com.tellazo.alpha.MyApp.getInstance().initComponent();   // as LoginActivity does once the user agreed
        MMKVManager.changeLogin(true);
        MMKVManager.changeToken(token);
        MMKVManager.saveUser(new Gson().fromJson(new Gson().toJson(u), UserModel.User.class));
        return u;
    }

    /** The user back on the device with a new login. */
    static void relogin(State.User u) {
        MMKVManager.changeLogin(true);
        MMKVManager.changeToken(state().issueToken(u));
        MMKVManager.saveUser(new Gson().fromJson(new Gson().toJson(u), UserModel.User.class));
    }

    /** "我的班级" in the personal center: the screen it opens for the logged-in user's role. */
    static Activity openMyClass() {
        Activity center = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class));
        // click waits 600 ms first, so this tap is not dropped as a repeat.
        click(center.findViewById(R.id.lv_paint_class));
        return AppRun.follow(center);
    }

    /** A tap, a moment after the last (the app's listeners drop taps closer than 500 ms). */
    static void click(View v) {
        // 600 ms is more than the 500 ms the listeners require between taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
        AppRun.settle();
    }

    /**
     * Settles until what the screen waits for from the server is there (the first calls of a run
     * can take longer than AppRun.settle's quiet spell).
     */
    static void await(BooleanSupplier shown) {
        // Gives up after 10 s on top of each settle's own limit, without failing; the caller
        // asserts on what it waited for.
        long end = System.currentTimeMillis() + 10_000;
        AppRun.settle();
        while (!shown.getAsBoolean() && System.currentTimeMillis() < end) {
            AppRun.settle();
        }
    }

    /** The item view at position of a list, laid out. */
    static View item(RecyclerView list, int position) {
        // Measured and laid out at an exact 1080×1920, so RecyclerView binds its children. A
        // position that does not fit in that height has no holder, and the call throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
