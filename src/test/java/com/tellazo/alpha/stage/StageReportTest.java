package com.tellazo.alpha.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.stage.activity.StageSelfTestReportActivity;
import com.tellazo.alpha.stage.activity.TrendDetailActivity;
import com.tellazo.alpha.utils.KDXFUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StageHandler;
import server.State;

/** Job 5: "我的测评" lists the submitted tests; the trend of a level; fewer than two points.
 *  Job 4: a test's report: a character replayed with its spoken comment and trend, and feedback. */
@RunWith(RobolectricTestRunner.class)
public class StageReportTest {

    private static Activity reports() {
        return AppRun.start(new Intent(RuntimeEnvironment.getApplication(), StageSelfTestReportActivity.class));
    }

    @Test
    public void reportsListTheTestsAndTheTrendDrawsThem() {
        State.User u = StageRun.signedIn();
        // The older test scores 58, two days ago, and the newer scores 100, one day ago. Each
        // one's pass flag follows PASS_SCORE.
        StageRun.pastTest(u, 1, 58, 2);
        StageHandler.TestLog second = StageRun.pastTest(u, 1, 100, 1);
        Activity screen = reports();
        assertTrue(AppRun.visibleTexts(screen).contains("100"));
        // Formatted with the default locale and time zone, as the list shows it.
        assertTrue(AppRun.visibleTexts(screen).contains(new java.text.SimpleDateFormat("MM-dd HH:mm").format(second.submitTime)));
        // the newer test's report tells its change from the one before
        Activity report = StageRun.clickItem(screen, screen.findViewById(R.id.contentRv), 0);
        // Item 0 is the newer test: 100 - 58 = 42.
        assertTrue(AppRun.visibleTexts(report).toString(), AppRun.visibleTexts(report).contains("较上次提升了 42分"));

        Activity trend = StageRun.click(screen, screen.findViewById(R.id.trend));
        assertEquals(TrendDetailActivity.class, trend.getClass());
    }

    @Test
    public void aTrendNeedsTwoTests() {
        State.User u = StageRun.signedIn();
        StageRun.pastTest(u, 1, 72, 1);
        Activity screen = reports();
        StageRun.click(screen, screen.findViewById(R.id.trend));
        // A single test of the level is refused with this toast and opens no trend.
        assertEquals("完成2次及以上本级自测，才有成长趋势图哦", ShadowToast.getTextOfLatestToast());
    }

    /** A report opened from "我的测评": a dimension tapped on its chart opens the dimension's scores. */
    @Test
    public void aDimensionOfTheChartOpensItsScores() {
        State.User u = StageRun.signedIn();
        StageRun.pastTest(u, 1, 72, 1);
        Activity list = reports();
        Activity report = StageRun.clickItem(list, list.findViewById(R.id.contentRv), 0);
        android.view.View chart = report.findViewById(R.id.studySpreadView);
        // Outside a window the chart has no size, so it is given 720 by 720 and drawn once before
        // any tap.
        chart.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 720, 720);
        chart.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 720, android.graphics.Bitmap.Config.ARGB_8888)));
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // A tap every 6 px gives at most 120 × 120 = 14,400 taps. It stops once a new dialog
        // appears.
        for (int y = 0; y < 720 && ShadowDialog.getLatestDialog() == before; y += 6) {   // a tap on each spot until a title answers
            for (int x = 0; x < 720 && ShadowDialog.getLatestDialog() == before; x += 6) {
                chart.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                chart.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        AppRun.settle();
        java.util.List<String> texts = AppRun.visibleTexts(report);
        assertTrue(texts.toString(), ShadowDialog.getLatestDialog() != before
                && texts.stream().anyMatch(t -> t.endsWith("得分") && t.length() > 2));
    }

    /** Writes the first level's test with the pen (one cell with the long stroke of a slow hand),
     *  submits it and follows the pass dialog to its report. */
    private static Activity writtenReport() {
        Activity levels = StageRun.fromHome(R.id.tv_self_test);
        Activity desc = StageRun.clickItem(levels, levels.findViewById(R.id.contentRv), 0);
        Activity test = StageRun.click(desc, desc.findViewById(R.id.start));
        StageRun.penConnected();
        // Strokes of 11 dots each: the bar, then 34 uprights, 385 dots in all. That is more than
        // the 333 that the point-count check needs.
        StageRun.stroke(301, 23, 32, 42, 32);
        for (int i = 0; i < 34; i++) StageRun.stroke(301, 32, 23 + i % 2, 32, 42 - i % 2);
        StageRun.penUp();
        // Cells 1 to 6 get a cross each; cell 0 holds the long stroke.
        for (int i = 1; i < 7; i++) StageRun.writeCell(i);
        StageRun.click(test, test.findViewById(R.id.submitWork));
        // The first 确定 confirms the submit; the second follows the pass dialog.
        StageRun.click(test, ShadowDialog.getLatestDialog().findViewById(com.toycloud.write.R.id.tvConfirm));
        return StageRun.click(test, ShadowDialog.getLatestDialog().findViewById(com.toycloud.write.R.id.tvConfirm));
    }

    private static void pass(long ms) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
        AppRun.settle();
    }

    /** The report's first character: its replay dialog (replayed once it shows), then replayed again
     *  by the restart button, which speaks the comment; its trend over the level's two tests. */
    @Test
    public void aCharacterIsReplayedWithItsSpokenCommentAndTrend() throws InterruptedException {
        State.User u = StageRun.signedIn();
        StageRun.pastTest(u, 1, 50, 3);   // an earlier try, not passed
        Activity report = writtenReport();
        // Index 0 is the earlier try, and index 1 is the test just written.
        StageHandler.Cell cell = StageHandler.logsOf(AppRun.server().state(), u.uid).get(1).cells.get(0);
        // 5000 / 15 is 333 in integer division.
        assertTrue(cell.points.split("\\|").length > 5000 / 15);   // too many for the 15 ms pace: the restart replays on a thread
        StageRun.clickItem(report, report.findViewById(R.id.rvView), 0);
        android.app.Dialog replay = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.visibleTexts(report).contains(String.valueOf(cell.score)));
        pass(20_000);   // the automatic replay, standard then user strokes
        assertEquals("重新回放", ((android.widget.TextView) replay.findViewById(R.id.tv_check_back)).getText().toString());
        assertEquals(android.view.View.VISIBLE, replay.findViewById(R.id.lineView).getVisibility());

        // Cleared so the check sees only what the restart speaks.
        KDXFUtils.SPOKEN.clear();
        replay.findViewById(R.id.lv_comment_restart).performClick();
        pass(500);
        // Real sleeps let the replay thread run. At most 40 rounds of 200 ms, about 8 s of wall
        // time.
        for (int i = 0; i < 40 && KDXFUtils.SPOKEN.isEmpty(); i++) {   // the user replay runs on its own thread
            Thread.sleep(200);
            pass(200);
        }
        assertTrue(KDXFUtils.SPOKEN.toString(), KDXFUtils.SPOKEN.contains(server.WritingHandler.comment(cell.score)));
    }

    /** From a character's replay: feedback on its score, kept by the server. */
    @Test
    public void feedbackOnACharactersScoreIsKept() {
        State.User u = StageRun.signedIn();
        Activity report = writtenReport();
        // Item 1 is the report's second character.
        StageRun.clickItem(report, report.findViewById(R.id.rvView), 1);
        pass(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.feedback_im).performClick();
        pass(500);
        report.findViewById(R.id.feedback_score_tv).performClick();
        pass(500);
        report.findViewById(R.id.feedback_score_tag2_tv).performClick();
        report.findViewById(R.id.feed_back_score_enter_im).performClick();
        report.findViewById(R.id.feed_back_continued_practice_im).performClick();
        report.findViewById(R.id.feedback_score_no_comment_tip_commit_im).performClick();
        pass(500);
        // The only log here is the written test.
        StageHandler.TestLog log = StageHandler.logsOf(AppRun.server().state(), u.uid).get(0);
        java.util.List<com.google.gson.JsonObject> kept = StageHandler.feedbackOf(AppRun.server().state(), log);
        assertEquals(1, kept.size());
        assertEquals("分数太低", kept.get(0).get("content").getAsString());
    }
}
