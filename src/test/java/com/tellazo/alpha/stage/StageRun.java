package com.tellazo.alpha.stage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.model.UserModel;

import org.robolectric.RuntimeEnvironment;

import server.State;

/** The stage tests' shared steps: a signed-in user, and reaching a screen by the app's own clicks. */
final class StageRun {

    private StageRun() {
    }

    /** A registered user the app holds as signed in (as a login leaves it); returns the server's user. */
    static State.User signedIn() {
        State state = AppRun.server().state();
        State.User u = state.addUser("139" + (10_000_000 + (int) (Math.random() * 89_999_999)));
        u.nickname = "小明";
        u.is_complete_info = 1;
        String token = state.issueToken(u);
        MMKVManager.setPolicyDialogShown(true);
        MMKVManager.changeToken(token);
        MMKVManager.saveUser(new Gson().fromJson(new Gson().toJson(u), UserModel.User.class));
        MMKVManager.changeLogin(true);
        return u;
    }

    /** From the launcher to the screen a click on the view with this id opens. */
    static Activity fromHome(int viewId) {
        Activity home = AppRun.follow(AppRun.launch());
        home.findViewById(viewId).performClick();
        return AppRun.follow(home);
    }

    /** A test of a level the user wrote and submitted earlier, every cell scored so. */
    static server.StageHandler.TestLog pastTest(State.User u, int rank, int score, long daysAgo) {
        server.StageHandler.TestLog log = server.StageHandler.newLog(AppRun.server().state(), u.uid, rank);
        for (server.StageHandler.Cell c : log.cells) {
            c.score = score;
            c.points = "1,1";
        }
        log.submitted = true;
        log.pass = score >= server.StageHandler.PASS_SCORE;
        log.submitTime = new java.util.Date(System.currentTimeMillis() - daysAgo * 86_400_000L);
        return log;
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

    static boolean started(Class<?> type) {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                && type.getName().equals(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
                .getComponent().getClassName());
    }
}
