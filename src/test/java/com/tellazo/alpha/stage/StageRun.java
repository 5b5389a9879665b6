package com.tellazo.alpha.stage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvero.pen.penmsg.IAFPenDotListener;
import com.galvero.structure.AFDot;
import com.google.gson.Gson;
import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.model.UserModel;
import com.tellazo.alpha.paint.paint1.Paint1EventUtil;

import org.robolectric.RuntimeEnvironment;

import server.State;

/** The stage tests' shared steps: a signed-in user, and reaching a screen by the app's own clicks. */
final class StageRun {

    private StageRun() {
    }

    /** A registered user the app holds as signed in (as a login leaves it); returns the server's user. */
    static State.User signedIn() {
        State state = AppRun.server().state();
        // An 11-digit number from 13910000000 up to 13999999998, chosen at random on each call.
        State.User u = state.addUser("139" + (10_000_000 + (int) (Math.random() * 89_999_999)));
        u.nickname = "小明";
        u.is_complete_info = 1;
        String token = state.issueToken(u);
        // Marks the policy dialog as shown so the launch reaches Home without it.
        MMKVManager.setPolicyDialogShown(true);
        MMKVManager.changeToken(token);
        // The server's user is copied through JSON into the app's own user model.
        MMKVManager.saveUser(new Gson().fromJson(new Gson().toJson(u), UserModel.User.class));
        MMKVManager.changeLogin(true);
        com.tellazo.alpha.MyApp.getInstance().initComponent();
        // the point columns (the order of a point row's fields), which Home fetches on every start
        new com.tellazo.alpha.contor.home.HomeControl().getPointColumns().subscribe(new com.tellazo.alpha.rxjava.EmRxJava<>());
        return u;
    }

    /** From the launcher to the screen a click on the view with this id opens. */
    static Activity fromHome(int viewId) {
        Activity home = AppRun.follow(AppRun.launch());
        freshTapGuard();
        home.findViewById(viewId).performClick();
        return AppRun.follow(home);
    }

    /** Home's entries share one static tap guard (OnCLickUtils); each test's clock starts again
     *  from zero, so the guard is set back as a new process starts it. */
    static void freshTapGuard() {
        try {
            java.lang.reflect.Field f = com.tellazo.alpha.utils.OnCLickUtils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            // At -MIN_CLICK_DELAY_TIME, a tap at clock 0 is already MIN_CLICK_DELAY_TIME past the
            // last one.
            f.setLong(null, -com.tellazo.alpha.utils.OnCLickUtils.MIN_CLICK_DELAY_TIME);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A test of a level the user wrote and submitted earlier, every cell scored so. */
    static server.StageHandler.TestLog pastTest(State.User u, int rank, int score, long daysAgo) {
        // newLog keeps the log in the server's state, so logsOf finds it later.
        server.StageHandler.TestLog log = server.StageHandler.newLog(AppRun.server().state(), u.uid, rank);
        for (server.StageHandler.Cell c : log.cells) {
            c.score = score;
            // Each cell gets one point so it has something to replay.
            c.points = "1,1";
        }
        log.submitted = true;
        log.pass = score >= server.StageHandler.PASS_SCORE;
        // For example, 2 days is 172,800,000 ms earlier. The L keeps the product in long.
        log.submitTime = new java.util.Date(System.currentTimeMillis() - daysAgo * 86_400_000L);
        return log;
    }

    /** What connecting a pen leaves behind for writing: ConnectBaseActivity.checkConnect starts
     *  the recognition engine once the pen is bound (its licence check refuses, as here). */
    static void penConnected() {
        com.tellazo.alpha.toycloud.ToyCloudTools.getToyCloudTools().initToyCloud(RuntimeEnvironment.getApplication());
    }

    /** Writes a cross filling the test grid's cell (page 301, cells 25 area units from (20, 20),
     *  a pen unit a quarter of one) through the dot listeners the app registers, then lets the
     *  pen-up's scoring run. */
    static void writeCell(int cell) {
        // Seven cells to a row. Cell 9, for example, is column 2, row 1, so left 70 and top 45.
        float left = 20 + 25 * (cell % 7), top = 20 + 25 * (cell / 7);
        stroke(301, left + 3, top + 12, left + 22, top + 12);
        stroke(301, left + 12, top + 3, left + 12, top + 22);
        penUp();
    }

    /** The pause after writing: the app scores the cell 10 s after the last pen-up. */
    static void penUp() {
        AppRun.settle();
        // 11 s is past the 10 s scoring delay.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        AppRun.settle();
    }

    /** One straight stroke from (x0, y0) to (x1, y1), in area units, on a booklet page. */
    static void stroke(int page, float x0, float y0, float x1, float y1) {
        int n = 10;
        for (int i = 0; i <= n; i++) {
            AFDot dot = new AFDot();
            // Area units × 4 give pen units, so x 30 becomes 120.
            dot.X = 4 * (x0 + (x1 - x0) * i / n);
            dot.Y = 4 * (y0 + (y1 - y0) * i / n);
            dot.page = page;
            dot.reserved1 = 500;
            // Only the 11th dot closes the stroke.
            dot.type = i == n ? 2 : 0;
            // Iterates over a copy, so a listener that adds or removes listeners while it takes a
            // dot does not break the loop.
            for (IAFPenDotListener l : new java.util.ArrayList<>(Paint1EventUtil.getPaintEventUtil().getIafPenDotListeners())) {
                l.onReceiveDot(dot);
            }
            try {
                Thread.sleep(5); // the pen's pace: the screen's consumer thread takes each dot in turn
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        AppRun.settle();
    }

    static Activity click(Activity on, View view) {
        view.performClick();
        AppRun.settle();
        return AppRun.follow(on);
    }

    static Activity clickItem(Activity on, RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return click(on, holder.itemView);
    }

    /**
     * Peeks without taking the intent off the queue, unlike next().
     */
    static boolean started(Class<?> type) {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                && type.getName().equals(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
                .getComponent().getClassName());
    }
}
