package com.tellazo.alpha.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.CourseGateHandler;

/** Today's task settings: behind the arithmetic gate and the course unlock (a purchase check). */
@RunWith(RobolectricTestRunner.class)
public class TodayTaskSettingsTest {

    /** Today's task screen, its settings button and the arithmetic gate answered right. */
    static Activity passTheGate() {
        Activity screen = LoggedIn.open(TodayTaskActivity.class);
        screen.findViewById(R.id.today_task_task_tv).performClick();
        String[] sum = ((TextView) screen.findViewById(R.id.today_task_calculate_tv)).getText().toString()
                .replace("=?", "").split("\\+");
        ((TextView) screen.findViewById(R.id.today_task_calculate_ed))
                .setText(String.valueOf(Integer.parseInt(sum[0]) + Integer.parseInt(sum[1])));
        screen.findViewById(R.id.today_task_calculate_tv1).performClick();
        AppRun.settle();
        return screen;
    }

    @Test
    public void lockedCoursesAskForACodeAndEveryCodeIsRefused() {
        new LoggedIn();
        passTheGate();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.ed_input_code)).setText("A1B2C3D4");
        dialog.findViewById(R.id.tv_Confirm).performClick();
        AppRun.settle();

        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void unlockedCourseOpensTheSettings() {
        LoggedIn me = new LoggedIn();
        CourseGateHandler.unlockForTest(me.state, me.user.uid, 1);
        passTheGate();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TodayTaskSettingsActivity.class.getName(), opened.getComponent().getClassName());
        Activity settings = AppRun.start(opened);
        assertTrue(AppRun.visibleTexts(settings).contains("练习任务设置"));
    }
}
