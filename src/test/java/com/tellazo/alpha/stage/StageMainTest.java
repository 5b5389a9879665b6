/*
 * Drives the level list that Home's self-test entry opens, signing a user in before reaching Home
 * in each test. It checks three paths: the first level opens its description, and the second is
 * refused while locked. An unfinished log on the server makes a click ask whether to continue, and
 * the dialog's ok button starts afresh and removes that log.
 */
package com.tellazo.alpha.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.stage.activity.SelfTestDescriptionActivity;
import com.tellazo.alpha.stage.activity.StageMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StageHandler;
import server.State;

/** Job 1: the levels from Home with their state, the locked level, continue or restart. */
@RunWith(RobolectricTestRunner.class)
public class StageMainTest {

    /** Home's tvSelfTest click. */
    private static Activity levels() {
        // fromHome resets the shared tap guard before its click, so back-to-back tests don't have
        // the click swallowed.
        return StageRun.fromHome(R.id.tv_self_test);
    }

    @Test
    public void homeListsTheLevelsAndTheFirstOpensItsDescription() {
        StageRun.signedIn();
        Activity screen = levels();
        assertEquals(StageMainActivity.class, screen.getClass());
        assertTrue(AppRun.visibleTexts(screen).contains("未解锁"));

        // clickItem lays the list out at 1080 by 1920 first, so a holder exists for position 0.
        Activity next = StageRun.clickItem(screen, screen.findViewById(R.id.contentRv), 0);
        assertEquals(SelfTestDescriptionActivity.class, next.getClass());
    }

    @Test
    public void aLockedLevelIsRefused() {
        StageRun.signedIn();
        Activity screen = levels();
        // With no passed test on level one, the second row stays locked, so the refusal shows on
        // this same screen.
        StageRun.clickItem(screen, screen.findViewById(R.id.contentRv), 1);
        assertTrue(AppRun.visibleTexts(screen).contains("还未通过上一级测试哦"));
    }

    @Test
    public void anUnfinishedTestAsksAndRestartDeletesIt() {
        State.User u = StageRun.signedIn();
        StageHandler.TestLog open = StageHandler.newLog(AppRun.server().state(), u.uid, 1);
        // One written cell on a log left unsubmitted is what makes the level click ask first.
        open.cells.get(0).points = "80,80";
        Activity screen = levels();
        StageRun.clickItem(screen, screen.findViewById(R.id.contentRv), 0);
        assertTrue(AppRun.visibleTexts(screen).contains("上次的测试未完成，是否继续"));

        Activity next = StageRun.click(screen, ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok));
        assertEquals(SelfTestDescriptionActivity.class, next.getClass());
        // The -1 default tells a missing extra from a real log id of 0.
        assertEquals(0, next.getIntent().getIntExtra("logId", -1));
        assertFalse(StageHandler.logsOf(AppRun.server().state(), u.uid).contains(open));
    }
}
