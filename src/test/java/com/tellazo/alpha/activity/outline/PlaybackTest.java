/*
 * Drives the replay of a scored cell on the writing page. A cell is written with pen strokes and
 * scored by the server from AppRun.server(), then tapped to open a replay dialog that draws the
 * cell's stored points and speaks a comment. The other tests send score feedback from that dialog
 * and check that the server keeps one entry, carrying the last tag chosen. Each test logs in,
 * opens the page through WritingTest.practise and reads the practice the server made for that
 * user; Learner.pass advances time so scoring, the replay and the dialogs finish.
 */
package com.tellazo.alpha.activity.outline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.KDXFUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.State;
import server.WritingHandler;

/** Job 4: a scored cell replayed with its own points and spoken comment, then erased. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    /** Cell i of the tracing grid (3 rows of 7 built into lv_content). */
    static View cell(Activity writing, int i) {
        // Rows are the children of lv_content; index i maps to row i / 7 and column i % 7, so cell
        // 9 is row 1, column 2.
        ViewGroup rows = writing.findViewById(R.id.lv_content);
        return ((ViewGroup) rows.getChildAt(i / 7)).getChildAt(i % 7);
    }

    @Test
    public void aScoredCellIsReplayedWithItsCommentAndErased() {
        State.User u = Learner.login();
        Activity writing = WritingTest.practise("人", 1031, 2);
        WritingHandler.Practice practice = WritingHandler.practicesOf(AppRun.server().state(), u.uid).get(0);
        Learner.stroke(practice.pageId, 300, 300, 200, 560);
        Learner.stroke(practice.pageId, 300, 300, 440, 560);
        // Eleven seconds give the scoring requests and the app's checks every second time to come
        // back before the score is read.
        Learner.pass(11_000);
        assertEquals(100, (int) practice.scores.get(0));

        // Clearing the spoken log first means the later contains check sees only what the replay
        // said.
        KDXFUtils.SPOKEN.clear();
        cell(writing, 0).performClick();
        Learner.pass(8000);
        Dialog replay = ShadowDialog.getLatestDialog();
        assertTrue(replay.isShowing());
        assertTrue(KDXFUtils.SPOKEN.toString(), KDXFUtils.SPOKEN.contains("写得真棒，继续保持！"));
        assertFalse(AppRun.visibleTexts(writing).toString(), AppRun.visibleTexts(writing).toString().contains("处扣分"));   // 100: nothing deducted
        // the cell's own pen points, as the server keeps them
        assertEquals(WritingHandler.rows(practice.points.get(0)).size(),
                ((SignatureView) replay.findViewById(R.id.signature_view)).getAfDot().size());
        replay.dismiss();
        Learner.pass(1000);

        // With the rubber on, the cell shows its clear button; the confirm dialog must be accepted
        // before the server drops cell 0's score.
        writing.findViewById(R.id.tv_rubber).performClick();
        View clear = cell(writing, 0).findViewById(R.id.lv_clear_item);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.toycloud.write.R.id.tvConfirm).performClick();
        Learner.pass(1000);
        // containsKey is checked rather than the value, so the test passes only if the erase
        // removes the entry itself.
        assertFalse(practice.scores.containsKey(0));
    }

    @Test
    public void feedbackOnAReplayedScoreIsKept() {
        State.User u = Learner.login();
        // The course gate for category 2 is opened on the server for this user before 林 is
        // practised.
        server.CourseGateHandler.unlockForTest(AppRun.server().state(), u.uid, 2);
        Activity writing = WritingTest.practise("林", 2011, 2);
        WritingHandler.Practice practice = WritingHandler.practicesOf(AppRun.server().state(), u.uid).get(0);
        // Each writeCell call draws one stroke in cell 0, so eight calls give the eight strokes.
        for (int i = 0; i < 8; i++) SubmitTest.writeCell(practice.pageId, 0);   // 林's eight strokes
        Learner.pass(11_000);
        cell(writing, 0).performClick();
        Learner.pass(8000);

        // from the replay: feedback on the score, 分数太低, sent without a comment
        feedbackOnTheScore(writing, R.id.feedback_score_tag2_tv);
        assertEquals(1, practice.feedback.size());
        assertEquals("分数太低", practice.feedback.get(0).get("content").getAsString());
    }

    @Test
    public void aScoreTagChosenAgainReplacesTheFirst() {
        State.User u = Learner.login();
        Activity writing = WritingTest.practise("人", 1031, 2);
        WritingHandler.Practice practice = WritingHandler.practicesOf(AppRun.server().state(), u.uid).get(0);
        Learner.stroke(practice.pageId, 300, 300, 200, 560);
        Learner.pass(11_000);
        cell(writing, 0).performClick();
        Learner.pass(8000);

        // 分数太高 confirmed, then the score page opened again and 分数太低 confirmed instead
        ShadowDialog.getLatestDialog().findViewById(R.id.feedback_im).performClick();
        Learner.pass(500);
        writing.findViewById(R.id.feedback_score_tv).performClick();
        Learner.pass(500);
        writing.findViewById(R.id.feedback_score_tag1_tv).performClick();
        writing.findViewById(R.id.feed_back_score_enter_im).performClick();
        writing.findViewById(R.id.feedback_score_tv).performClick();
        Learner.pass(500);
        writing.findViewById(R.id.feedback_score_tag2_tv).performClick();
        writing.findViewById(R.id.feed_back_score_enter_im).performClick();
        writing.findViewById(R.id.feed_back_continued_practice_im).performClick();
        writing.findViewById(R.id.feedback_score_no_comment_tip_commit_im).performClick();
        Learner.pass(500);
        assertEquals(1, practice.feedback.size());
        assertEquals("分数太低", practice.feedback.get(0).get("content").getAsString());
    }

    /** From the replay dialog showing: feedback on the score with the given tag, sent without a comment. */
    static void feedbackOnTheScore(Activity writing, int tag) {
        // Must run while the replay dialog is the latest dialog; its feedback button opens panels
        // on the writing page itself, so the later views are looked up on writing.
        ShadowDialog.getLatestDialog().findViewById(R.id.feedback_im).performClick();
        Learner.pass(500);
        writing.findViewById(R.id.feedback_score_tv).performClick();
        Learner.pass(500);
        writing.findViewById(tag).performClick();
        writing.findViewById(R.id.feed_back_score_enter_im).performClick();
        // Leaving for further practice without a comment raises the no-comment tip, and its commit
        // is what sends the feedback.
        writing.findViewById(R.id.feed_back_continued_practice_im).performClick();
        writing.findViewById(R.id.feedback_score_no_comment_tip_commit_im).performClick();
        Learner.pass(500);
    }
}
