/*
 * Tests today's task screen against server state that TaskHandler seeds for a LoggedIn user. Tasks
 * are added with the LETTERS fixture. rule writes rule objects straight into the user's rule map,
 * which the screen reads. next takes the next intent the app started. The tests cover the progress
 * text, opening a task, the empty message, reloading on resume, the strength setting behind the
 * arithmetic gate, a locked task and the help video.
 */
package com.tellazo.alpha.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.VideoPlayActivity;
import com.tellazo.alpha.activity.outline.SelectFontActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TaskHandler;

/** Today's task: the list and progress, the empty message, "去完成", the strength gate, the help video. */
@RunWith(RobolectricTestRunner.class)
public class TodayTaskTest {

    /**
     * Each row is a letter id, a number and the character; the test that opens a task expects the
     * first id, 101.
     */
    static final Object[][] LETTERS = {{101, 1, "人"}, {102, 1, "口"}};

    /**
     * Each call takes one intent off the shadow application's queue and returns null when no
     * activity was started.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The rule is built as a JSON object with an int type and string value and letter_ids, then
     * stored under its type string, so it replaces any earlier rule of that type.
     */
    static void rule(LoggedIn me, String type, String value, String letterIds) {
        JsonObject r = new JsonObject();
        r.addProperty("type", Integer.parseInt(type));
        r.addProperty("value", value);
        r.addProperty("letter_ids", letterIds);
        TaskHandler.rules(me.state, me.user.uid).put(type, r);
    }

    @Test
    public void tasksShowProgressAndOpenTheCharacterPage() {
        LoggedIn me = new LoggedIn();
        // Only the first task's id is kept, because the tap below marks that task read.
        int id = TaskHandler.addTask(me.state, me.user.uid, "系统任务", 1, "入门篇", "笔画", "横", 1, LETTERS);
        TaskHandler.addTask(me.state, me.user.uid, "老师任务", 2, "基础篇", "偏旁", "木字旁", 1, LETTERS);

        Activity screen = LoggedIn.open(TodayTaskActivity.class);
        // "0/2" is the progress for two tasks with none done.
        assertTrue(AppRun.visibleTexts(screen).contains("0/2"));
        assertTrue(AppRun.visibleTexts(screen).contains("系统推荐任务"));

        View item = ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.today_task_ry)).getChildAt(0);
        item.findViewById(R.id.today_task_system_tv4).performClick();
        AppRun.settle();

        // The tap marks the task read on the server before the character page opens.
        assertEquals(1, TaskHandler.task(me.state, me.user.uid, id).get("is_read").getAsInt());
        Intent opened = next();
        assertEquals(SelectFontActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(101, opened.getIntExtra("letter_id", 0));
        assertTrue(opened.getBooleanExtra("formTask", false));
    }

    @Test
    public void emptyListSaysThereIsNoTaskToday() {
        LoggedIn me = new LoggedIn();
        rule(me, "2", "{\"1\":\"\"}", "1011");   // a range saved in the task settings (none saved: the screen reads no rule)

        Activity screen = LoggedIn.open(TodayTaskActivity.class);

        assertTrue(AppRun.visibleTexts(screen).contains("暂无今日任务"));
        assertEquals(View.GONE, screen.findViewById(R.id.today_task_ry).getVisibility());
    }

    @Test
    public void aTaskPushedWhileTheListWasEmptyShowsOnReturn() {
        LoggedIn me = new LoggedIn();
        rule(me, "2", "{\"1\":\"\"}", "1011");
        // Building the activity through a controller, rather than AppRun.start, lets the test
        // drive pause and resume below.
        ActivityController<TodayTaskActivity> screen = Robolectric.buildActivity(TodayTaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TodayTaskActivity.class)).setup();
        AppRun.settle();
        assertTrue(AppRun.visibleTexts(screen.get()).contains("暂无今日任务"));

        // The task is added after the screen has already shown the empty message.
        TaskHandler.addTask(me.state, me.user.uid, "系统任务", 1, "入门篇", "笔画", "横", 1, LETTERS);
        // Only the resume can show the new task, because nothing else reloads the list.
        screen.pause().resume();
        AppRun.settle();

        List<String> texts = AppRun.visibleTexts(screen.get());
        assertTrue(texts.toString(), texts.contains("0/1") && texts.contains("系统推荐任务"));
    }

    /** The view under root that shows text, as a user finds an option by its label. */
    static View labelled(View root, String text) {
        // contentEquals compares the characters whatever CharSequence type the TextView holds. The
        // search is depth-first, returns the first match in child order and returns null when
        // nothing matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = labelled(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    @Test
    public void strengthIsSetBehindTheArithmeticGate() {
        LoggedIn me = new LoggedIn();
        // Gson stores the null letterIds as JSON null, so the strength rule carries only its value
        // "2".
        rule(me, "1", "2", null);
        rule(me, "2", "{\"1\":\"\"}", "101");
        Activity screen = LoggedIn.open(TodayTaskActivity.class);

        screen.findViewById(R.id.today_task_strength_tv).performClick();
        // The prompt is parsed as in TodayTaskSettingsTest.passTheGate, before the wrong answer is
        // tried, so the right sum is known afterwards.
        String[] sum = ((TextView) screen.findViewById(R.id.today_task_calculate_tv)).getText().toString()
                .replace("=?", "").split("\\+");
        TextView answer = screen.findViewById(R.id.today_task_calculate_ed);
        answer.setText("99");
        screen.findViewById(R.id.today_task_calculate_tv1).performClick();
        assertEquals("答案不正确", ShadowToast.getTextOfLatestToast());

        // Posts delayed by up to one second run before the second try at the same gate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        answer.setText(String.valueOf(Integer.parseInt(sum[0]) + Integer.parseInt(sum[1])));
        screen.findViewById(R.id.today_task_calculate_tv1).performClick();
        AppRun.settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.today_task_strength_set_rl).getVisibility());

        labelled(screen.findViewById(R.id.today_task_strength_set_rl), "低强度").performClick();
        AppRun.settle();
        // Choosing 低强度 saves the strength rule as "1", and closing the system push saves it as "0"
        // below.
        assertEquals("1", TaskHandler.rules(me.state, me.user.uid).get("1").get("value").getAsString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        labelled(screen.findViewById(R.id.today_task_strength_set_rl), "关闭系统推送").performClick();
        AppRun.settle();

        assertEquals("0", TaskHandler.rules(me.state, me.user.uid).get("1").get("value").getAsString());
        assertTrue(AppRun.visibleTexts(screen).contains("系统推送已关闭"));
    }

    @Test
    public void lockedSystemTaskAsksForAnActivationCode() {
        LoggedIn me = new LoggedIn();
        TaskHandler.addTask(me.state, me.user.uid, "系统任务", 4, "进阶篇", "结构", "左右", 0, LETTERS);
        Activity screen = LoggedIn.open(TodayTaskActivity.class);

        View item = ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.today_task_ry)).getChildAt(0);
        item.findViewById(R.id.today_task_system_tv4).performClick();
        AppRun.settle();

        // Tapping the task's button shows the activation-code dialog instead of opening a page, so
        // no intent is queued.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ed_input_code) != null);
        assertEquals(null, next());
    }

    @Test
    public void helpVideoPlays() {
        new LoggedIn();
        Activity screen = LoggedIn.open(TodayTaskActivity.class);

        screen.findViewById(R.id.tip_tx).performClick();

        Intent opened = next();
        assertEquals(VideoPlayActivity.class.getName(), opened.getComponent().getClassName());
        // The help video is passed by URL and must be an HLS playlist, which ends in .m3u8.
        assertTrue(opened.getStringExtra("url").endsWith(".m3u8"));
    }
}
