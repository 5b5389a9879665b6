package com.tellazo.alpha.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.bo.PaintBluetoothBO;
import com.tellazo.alpha.stage.activity.UseHelpActivity;
import com.tellazo.alpha.stage.activity.WritingTipsGuideActivity;
import com.tellazo.alpha.stage.activity.WritingTrackSynchronizationActivity;
import com.tellazo.alpha.stage.fragment.WritingTips1Fragment;
import com.tellazo.alpha.stage.fragment.WritingTips2Fragment;
import com.tellazo.alpha.stage.fragment.WritingTips3Fragment;
import com.tellazo.alpha.stage.fragment.WritingTips4Fragment;
import com.tellazo.alpha.stage.fragment.WritingTips5Fragment;
import com.tellazo.alpha.stage.fragment.WritingTips6Fragment;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.KDXFUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.State;
import server.WritingHandler;

/** Job 7: the six-step new-user guide from the help screen, and its stroke-sync and writing experience. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /**
     * STEPS[i] is page i of the guide's ViewPager; skip on page i moves it to i + 1.
     */
    private static final Class<?>[] STEPS = {WritingTips1Fragment.class, WritingTips2Fragment.class,
            WritingTips3Fragment.class, WritingTips4Fragment.class, WritingTips5Fragment.class, WritingTips6Fragment.class};

    private static View skipOf(Activity guide, Class<? extends Fragment> step) {
        return viewOf(guide, step, R.id.skip);
    }

    /**
     * Throws when no fragment of that step is attached.
     */
    private static View viewOf(Activity guide, Class<? extends Fragment> step, int id) {
        for (Fragment f : ((FragmentActivity) guide).getSupportFragmentManager().getFragments()) {
            if (step.isInstance(f)) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError(step.getSimpleName() + " not shown");
    }

    private static Activity guide() {
        Activity help = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), UseHelpActivity.class));
        return StageRun.click(help, help.findViewById(R.id.newUserHelp));
    }

    /** The guide's step 5 (4) or 6 (5): its 去书写 with no pen connected opens the connect dialog;
     *  the pen then connects (the SDK listener's connected message) and the experience opens. */
    private static Activity experience(Activity guide, int step) {
        // Skips the steps before step, then taps that step's own 去书写.
        for (int i = 0; i < step; i++) {
            StageRun.click(guide, skipOf(guide, STEPS[i].asSubclass(Fragment.class)));
        }
        StageRun.click(guide, viewOf(guide, STEPS[step].asSubclass(Fragment.class), R.id.goToNext));
        EventBusCenter.getInstance().post(PaintBluetoothBO.builder().type(1).build());
        StageRun.penConnected();
        AppRun.settle();
        // Returns the activity the guide started, the sync or the writing experience.
        return AppRun.follow(guide);
    }

    private static WritingHandler.Practice card(State.User u) {
        return WritingHandler.practicesOf(AppRun.server().state(), u.uid).get(0);
    }

    /** A cross in cell i of a card (one row of cells 100 area units wide from (30, 60), 10 apart). */
    private static void cross(int page, int cell) {
        // Cell i starts at x = 30 + 110 i. For cell 1 (140 to 240), the bar runs 150 to 230 at y
        // 110 and the upright sits at x 190 from y 70 to 150, both inside the cell.
        float left = 30 + 110 * cell;
        StageRun.stroke(page, left + 10, 110, left + 90, 110);
        StageRun.stroke(page, left + 50, 70, left + 50, 150);
    }

    /** Lets ms of main-thread time pass (delayed posts run), then settles. */
    private static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        AppRun.settle();
    }

    /** Cell 0 of the writing experience written, scored once the pen rests, then tapped: its replay. */
    private static Dialog replay(Activity exp) {
        // Card page 601 is the writing experience; 801 is the stroke sync.
        cross(601, 0);
        pass(11_000);
        // Cleared before the tap, so later checks see only what the replay speaks.
        KDXFUtils.SPOKEN.clear();
        StageRun.clickItem(exp, exp.findViewById(R.id.rvView), 0);
        // Eight seconds cover the automatic first replay, which must have ended.
        pass(8000);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theGuideRecordsTheNewUserAndStepsThroughItsSixPages() {
        State.User u = StageRun.signedIn();
        Activity help = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), UseHelpActivity.class));
        Activity guide = StageRun.click(help, help.findViewById(R.id.newUserHelp));
        assertEquals(WritingTipsGuideActivity.class, guide.getClass());
        // Opening the guide records the user as new.
        assertEquals(1, u.is_complete_new);

        ViewPager pages = guide.findViewById(R.id.vpContent);
        // Only five steps are skipped in the loop; skip on the sixth shows endView instead of
        // turning a page.
        for (int i = 0; i < 5; i++) {
            StageRun.click(guide, skipOf(guide, STEPS[i].asSubclass(Fragment.class)));
            assertEquals(i + 1, pages.getCurrentItem());
        }
        StageRun.click(guide, skipOf(guide, WritingTips6Fragment.class));
        assertEquals(View.VISIBLE, guide.findViewById(R.id.endView).getVisibility());
    }

    /** Tip 5: the stroke sync shows the card's cells, draws the pen's dots in them, scores a cell
     *  once the pen moves on, and 下一步 returns to the guide's next step. */
    @Test
    public void tip5sStrokeSyncDrawsTheDotsScoresACellLeftAndGoesOn() {
        State.User u = StageRun.signedIn();
        Activity guide = guide();
        Activity sync = experience(guide, 4);
        assertEquals(WritingTrackSynchronizationActivity.class, sync.getClass());
        assertTrue(AppRun.visibleTexts(sync).contains("笔迹同步体验"));
        assertEquals(8, card(u).category);

        cross(801, 0);
        assertTrue(AppRun.visibleTexts(sync).contains("若笔迹正常同步请直接书写下一个格子哦"));
        // Cell 0 is not scored while the pen has not moved on.
        assertEquals(null, card(u).scores.get(0));
        cross(801, 1);
        // Writing in cell 1 scores cell 0.
        assertEquals(100, (int) card(u).scores.get(0)); // 人: two strokes, all inside the cell

        StageRun.click(sync, sync.findViewById(R.id.next));
        assertTrue(AppRun.visibleTexts(sync).contains("你掌握了吗？"));
        StageRun.click(sync, ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel));
        // The cancel in the sync returns 101, which turns the guide to page 5. The experience
        // returns 100, which shows endView.
        assertEquals(101, shadowOf(sync).getResultCode());
        shadowOf(guide).receiveResult(sync.getIntent(), 101, null);
        AppRun.settle();
        assertEquals(5, ((ViewPager) guide.findViewById(R.id.vpContent)).getCurrentItem());
    }

    /** Tip 6: a written cell is scored once the pen rests; tapping it replays the strokes (to
     *  重新回放), and 重新回放 replays them again with the spoken comment. */
    @Test
    public void tip6sWritingExperienceScoresACellAndReplaysItWithItsComment() {
        State.User u = StageRun.signedIn();
        Activity exp = experience(guide(), 5);
        assertTrue(AppRun.visibleTexts(exp).contains("汉字书写体验"));
        Dialog replay = replay(exp);
        // Two of three strokes: 2/3 of 100 is 66.7, kept as 67.
        assertEquals(67, (int) card(u).scores.get(0)); // two strokes of 大's three, inside the cell
        assertTrue(AppRun.visibleTexts(exp).contains("67"));
        assertTrue(replay.isShowing());
        assertEquals("67", ((TextView) replay.findViewById(R.id.tv_mark)).getText().toString());

        TextView state = replay.findViewById(R.id.tv_check_back);
        assertEquals("重新回放", state.getText().toString()); // the automatic first replay has ended
        assertEquals(22, ((com.tellazo.alpha.paint.write.SignatureView) replay.findViewById(R.id.signature_view)).getAfDot().size()); // two strokes of 11 dots
        replay.findViewById(R.id.lv_comment_restart).performClick();
        // 300 ms in, the replay is running; 2000 ms later it has ended and the comment has been
        // spoken.
        pass(300);
        assertEquals("正在回放", state.getText().toString());
        pass(2000);
        assertEquals("重新回放", state.getText().toString());
        assertTrue(KDXFUtils.SPOKEN.contains("写得不错，注意笔画的位置。"));
    }

    /** Tip 6: feedback on a replayed score is kept with the practice. */
    @Test
    public void tip6sFeedbackOnAReplayedScoreIsKept() {
        State.User u = StageRun.signedIn();
        Activity exp = experience(guide(), 5);
        Dialog replay = replay(exp);
        replay.findViewById(R.id.feedback_im).performClick();
        pass(500);
        exp.findViewById(R.id.feedback_score_tv).performClick();
        pass(500);
        // tag2 is the tag whose content is "分数太低".
        exp.findViewById(R.id.feedback_score_tag2_tv).performClick();
        exp.findViewById(R.id.feed_back_score_enter_im).performClick();
        exp.findViewById(R.id.feed_back_continued_practice_im).performClick();
        exp.findViewById(R.id.feedback_score_no_comment_tip_commit_im).performClick();
        pass(500);
        assertEquals(1, card(u).feedback.size());
        assertEquals("分数太低", card(u).feedback.get(0).get("content").getAsString());
    }

    /** Tip 6: 完成 with the last cell not yet scored scores it, submits the card and ends the guide. */
    @Test
    public void tip6sCompleteScoresTheLastCellSubmitsAndEndsTheGuide() {
        State.User u = StageRun.signedIn();
        Activity guide = guide();
        Activity exp = experience(guide, 5);
        cross(601, 0);
        // 完成 comes right after the strokes, with no pause, so cell 0 is still unscored when it is
        // tapped.
        StageRun.click(exp, exp.findViewById(R.id.next));
        assertTrue(AppRun.visibleTexts(exp).contains("你掌握了吗？"));
        StageRun.click(exp, ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel));
        assertEquals(67, (int) card(u).scores.get(0)); // two strokes of 大's three, inside the cell
        assertEquals(1, card(u).status);
        assertEquals(100, shadowOf(exp).getResultCode());
        assertTrue(exp.isFinishing());
        shadowOf(guide).receiveResult(exp.getIntent(), 100, null);
        AppRun.settle();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.endView).getVisibility());
    }

    /** A stroke outside the card's cells is refused with a spoken hint, and nothing is kept. */
    @Test
    public void aStrokeOutsideTheCellsIsRefused() {
        State.User u = StageRun.signedIn();
        Activity exp = experience(guide(), 5);
        StageRun.stroke(601, 40, 200, 120, 220); // below the row of cells, on the card
        assertEquals("写出格了，字要写在格子里", ShadowToast.getTextOfLatestToast());
        // Even after the pen rests, the refused stroke leaves no score.
        pass(11_000);
        assertTrue(card(u).scores.isEmpty());
    }

    /** A later stray stroke is told again, not only the first. */
    @Test
    public void aSecondStrokeOutsideTheCellsIsToldToo() {
        StageRun.signedIn();
        experience(guide(), 5);
        StageRun.stroke(601, 40, 200, 120, 220);
        // Cleared between strokes, so the check sees the second stroke's hint and not the first's.
        KDXFUtils.SPOKEN.clear();
        StageRun.stroke(601, 40, 200, 120, 220);
        assertTrue(KDXFUtils.SPOKEN.toString(), KDXFUtils.SPOKEN.contains("写出格了，字要写在格子里"));
    }
}
