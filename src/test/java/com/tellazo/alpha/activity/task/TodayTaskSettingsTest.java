/*
 * Tests the settings screen of today's task, which is reached only through an arithmetic gate and
 * then a course unlock. The helpers build on each other: openSettings saves a rule and calls
 * firstOpen, which unlocks category 1 and calls passTheGate. Each test must construct a LoggedIn
 * first, because the gate opens TodayTaskActivity for the stored session. Results are checked in
 * the server's type "2" rule for the user, in its value and in its comma-separated letter_ids.
 * Some tests also call TaskHandler.pushDay and read the task the next day's screen lists.
 */
package com.tellazo.alpha.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.bo.TaskSettingPutBO;
import com.tellazo.alpha.contor.task.TodayTaskSettingController;
import com.tellazo.alpha.rxjava.EmRxJava;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.CourseGateHandler;
import server.TaskHandler;

/**
 * Today's task settings: behind the arithmetic gate and the course unlock (a purchase check); the
 * four categories' courses and words, ticking, saving, restoring and the prompt on leaving.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h400dp-xhdpi")
public class TodayTaskSettingsTest {

    /** Today's task screen, its settings button and the arithmetic gate answered right. */
    static Activity passTheGate() {
        // The settings button on today's task screen does not open the settings; it first shows
        // the arithmetic gate.
        Activity screen = LoggedIn.open(TodayTaskActivity.class);
        screen.findViewById(R.id.today_task_task_tv).performClick();
        // A prompt such as "3+4=?" loses "=?" and is split on "+", escaped because split takes a
        // regex, giving ["3", "4"]; the sum 7 is then typed as the answer.
        String[] sum = ((TextView) screen.findViewById(R.id.today_task_calculate_tv)).getText().toString()
                .replace("=?", "").split("\\+");
        ((TextView) screen.findViewById(R.id.today_task_calculate_ed))
                .setText(String.valueOf(Integer.parseInt(sum[0]) + Integer.parseInt(sum[1])));
        // Confirming the answer leads either to the settings or to the code dialog; settle lets
        // that request run.
        screen.findViewById(R.id.today_task_calculate_tv1).performClick();
        AppRun.settle();
        return screen;
    }

    @Test
    public void lockedCoursesAskForACodeAndEveryCodeIsRefused() {
        new LoggedIn();
        passTheGate();

        // Without an unlock for the user, the correct answer ends in a dialog that asks for an
        // activation code.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.ed_input_code)).setText("A1B2C3D4");
        dialog.findViewById(R.id.tv_Confirm).performClick();
        AppRun.settle();

        // A null here means the settings screen was never started, so the code was refused.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The settings screen as the app opens it for a user whose category 1 is unlocked, loaded. */
    static Activity firstOpen(LoggedIn me) {
        // Category 1 must be unlocked in the server state before the gate, or the gate shows the
        // code dialog instead of starting the settings.
        CourseGateHandler.unlockForTest(me.state, me.user.uid, 1);
        passTheGate();
        // The gate only queues the settings intent; AppRun.start launches it as a real activity.
        Activity settings = AppRun.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Posts delayed by up to one second run before the settle, so the screen's loading has
        // finished when it is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.settle();
        return settings;
    }

    /** The settings screen of a user who saved a range before (the app's default, as the first open saves it), loaded. */
    static Activity openSettings(LoggedIn me) {
        // The range {1, 2, 4} is saved through the app's own controller, so the screen opens as it
        // would for a returning user. Subscribing with EmRxJava is what sends the request.
        new TodayTaskSettingController().setSystemPracticePushRule(new TaskSettingPutBO(2, Map.of(1, "", 2, "", 4, "")))
                .subscribe(new EmRxJava<>());
        AppRun.settle();
        return firstOpen(me);
    }

    @Test
    public void theFirstOpenSavesTheAppsDefaultRangeAndAWordUntickedFromItIsLeftOut() {
        LoggedIn me = new LoggedIn();
        Activity settings = firstOpen(me);

        // After the first open, the rule holds the default range, and save and restore stay
        // disabled because nothing has changed.
        assertEquals("{\"1\":\"\",\"2\":\"\",\"4\":\"\"}", TaskHandler.rules(me.state, me.user.uid).get("2").get("value").getAsString());
        assertFalse(settings.findViewById(R.id.tv_save).isEnabled());
        assertFalse(settings.findViewById(R.id.tv_recover).isEnabled());

        untick(settings, 1);   // 竖, ticked by the default
        settings.findViewById(R.id.tv_save).performClick();
        AppRun.settle();
        // letter_ids is a comma-separated string, so it is split before the words are compared.
        List<String> words = List.of(TaskHandler.rules(me.state, me.user.uid).get("2").get("letter_ids").getAsString().split(","));
        assertTrue(words.containsAll(List.of("1011", "1013", "1031", "2011")) && !words.contains("1012"));
    }

    /** Unticks the word at position i of the course shown (基本笔画: 横, 竖, 撇). */
    static void untick(Activity settings, int i) {
        // getChildAt returns only children that are laid out, so the word at position i must be on
        // screen in the size that @Config gives.
        RecyclerView article = ((RecyclerView) settings.findViewById(R.id.rv_message)).getChildAt(0).findViewById(R.id.rv_content);
        article.getChildAt(i).performClick();
        AppRun.settle();
    }

    @Test
    public void tickedWordsAreSavedAndPushed() {
        LoggedIn me = new LoggedIn();
        Activity settings = openSettings(me);
        List<String> texts = AppRun.visibleTexts(settings);
        // All four category names appear, along with the first course and its three words.
        assertTrue(texts.containsAll(List.of("入门篇", "基础篇", "进阶篇", "强化篇", "基本笔画", "横", "竖", "撇")));
        assertFalse(settings.findViewById(R.id.tv_save).isEnabled());

        untick(settings, 1);
        settings.findViewById(R.id.tv_save).performClick();
        AppRun.settle();

        assertTrue(AppRun.visibleTexts(settings).contains("练习范围已修改，明天开始推送"));
        List<String> words = List.of(TaskHandler.rules(me.state, me.user.uid).get("2").get("letter_ids").getAsString().split(","));
        // Unticking 竖 removes 1012 while the other words stay, and 3011 must not appear either.
        assertTrue(words.containsAll(List.of("1011", "1013", "1031", "2011")) && !words.contains("1012") && !words.contains("3011"));
        // pushDay builds the day's task from the saved rule, and a fresh today's task screen lists
        // the course with 竖 missing from its words.
        TaskHandler.pushDay(me.state, me.user.uid);
        List<String> today = AppRun.visibleTexts(LoggedIn.open(TodayTaskActivity.class));
        assertTrue(today.toString(), today.contains("入门篇-基本笔画-基本笔画【横, 撇, 阿拉伯数字1, 区域填色】"));
    }

    @Test
    public void aCourseUntickedByItsTickIsNeitherSavedNorPushed() {
        LoggedIn me = new LoggedIn();
        Activity settings = openSettings(me);
        // The first item of rv_column holds a nested list of courses, and fl_view on its first
        // child is 基本笔画's tick.
        RecyclerView courses = ((RecyclerView) settings.findViewById(R.id.rv_column)).getChildAt(0).findViewById(R.id.rv_task_settings_column);
        courses.getChildAt(0).findViewById(R.id.fl_view).performClick();   // 基本笔画's tick
        AppRun.settle();
        settings.findViewById(R.id.tv_save).performClick();
        AppRun.settle();

        List<String> words = List.of(TaskHandler.rules(me.state, me.user.uid).get("2").get("letter_ids").getAsString().split(","));
        // Unticking the whole course drops its words 1011 and 1013, while 1031 from another course
        // is kept.
        assertTrue(words.toString(), words.contains("1031") && !words.contains("1011") && !words.contains("1013"));
        TaskHandler.pushDay(me.state, me.user.uid);
        List<String> today = AppRun.visibleTexts(LoggedIn.open(TodayTaskActivity.class));
        assertFalse(today.toString(), today.toString().contains("基本笔画"));
    }

    @Test
    public void restoreDefaultUndoesTheTicks() {
        Activity settings = openSettings(new LoggedIn());
        untick(settings, 1);
        // Any change enables restore.
        assertTrue(settings.findViewById(R.id.tv_recover).isEnabled());

        settings.findViewById(R.id.tv_recover).performClick();
        AppRun.settle();

        // After restore, save is disabled again and position 1's state view is back to INVISIBLE.
        assertFalse(settings.findViewById(R.id.tv_save).isEnabled());
        RecyclerView article = ((RecyclerView) settings.findViewById(R.id.rv_message)).getChildAt(0).findViewById(R.id.rv_content);
        assertEquals(View.INVISIBLE, article.getChildAt(1).findViewById(R.id.tv_task_settings_state).getVisibility());
    }

    @Test
    public void leavingWithChangesAsksToSave() {
        LoggedIn me = new LoggedIn();
        Activity settings = openSettings(me);
        untick(settings, 1);

        // Back with unsaved changes shows a prompt instead of finishing the screen.
        settings.findViewById(R.id.iv_back).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.visibleTexts(settings).contains("已修改练习范围，是否保存?"));
        // Confirming the prompt saves the change, and a second dialog must then be confirmed
        // before the screen finishes.
        ask.findViewById(R.id.tvConfirm).performClick();
        AppRun.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();

        assertFalse(TaskHandler.rules(me.state, me.user.uid).get("2").get("letter_ids").getAsString().contains("1012"));
        assertTrue(settings.isFinishing());
    }
}
