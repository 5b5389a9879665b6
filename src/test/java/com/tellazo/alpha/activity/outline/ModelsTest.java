/*
 * Tests that WritingActivity, opened with given extras through practise or a hand-built Intent,
 * shows the expected model fragment, and that each model scores or reacts to simulated pen input.
 * Pen strokes go through SubmitTest.writeCell and Learner.stroke. Learner.pass moves time forward
 * so the delayed scoring and submitting run. Results are read back from the server's Practice
 * records, found with last, and from the screen's views and dialogs.
 */
package com.tellazo.alpha.activity.outline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.fragment.WritingModel1Fragment;
import com.tellazo.alpha.fragment.WritingModel2Fragment;
import com.tellazo.alpha.fragment.WritingModel3Fragment;
import com.tellazo.alpha.fragment.WritingModel4Fragment;
import com.tellazo.alpha.fragment.WritingModel5Fragment;
import com.tellazo.alpha.paint.write.SignatureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import server.State;
import server.WritingHandler;

/** Job 4: WritingActivity picks M1, M2, M4 or M5 by category and item, and each scores from the pen's dots. */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    static WritingHandler.Practice last(State.User u) {
        // The newest practice is at the end of the user's list; an empty list would make the get
        // below throw.
        List<WritingHandler.Practice> all = WritingHandler.practicesOf(AppRun.server().state(), u.uid);
        return all.get(all.size() - 1);
    }

    @Test
    public void strokesDigitsAndColouringOpenModel2() {
        State.User u = Learner.login();
        // strokes: every cell written, then 提交 scores each cell and submits
        Activity writing = WritingTest.practise("横", 1011, 1);
        assertTrue(WritingTest.fragment(writing) instanceof WritingModel2Fragment);
        WritingHandler.Practice strokes = last(u);
        // All cells are written before submit, so the number of scores can be checked against the
        // number of cells.
        for (int i = 0; i < strokes.cells; i++) SubmitTest.writeCell(strokes.pageId, i);
        writing.findViewById(R.id.lv_post).performClick();
        Learner.pass(5000);
        Learner.awaitSubmitted(strokes);
        assertEquals(strokes.cells, strokes.scores.size());
        // A cell written by writeCell scores the full 100, and after the submit the status reads
        // 1.
        assertEquals(100, (int) strokes.scores.get(0));
        assertEquals(1, strokes.status);

        // a digit is scored on its own 10 s after the pen rests
        writing = WritingTest.practise("阿拉伯数字1", 1014, 1);
        assertTrue(WritingTest.fragment(writing) instanceof WritingModel2Fragment);
        WritingHandler.Practice digit = last(u);
        SubmitTest.writeCell(digit.pageId, 2);
        Learner.pass(11_000);
        // No submit was pressed: the score for cell 2 comes from the 11 s wait alone.
        assertEquals(100, (int) digit.scores.get(2));
        // feedback on its replayed score (分数太高, no comment): 提交 brings the replay back
        WritingTest.fragment(writing).getView().findViewWithTag(2).performClick();
        Learner.pass(8000);
        PlaybackTest.feedbackOnTheScore(writing, R.id.feedback_score_tag1_tv);
        assertEquals("分数太高", digit.feedback.get(0).get("content").getAsString());
        // The comment dialog is showing again after the feedback, which the line above describes
        // as the replay coming back.
        assertTrue(((WritingModel2Fragment) WritingTest.fragment(writing)).markCommentDialog.isShowing());

        // colouring: a stroke beside the cells is refused
        writing = WritingTest.practise("区域填色", 1015, 1);
        assertTrue(WritingTest.fragment(writing) instanceof WritingModel2Fragment);
        // The spoken-text list is emptied so that the check below sees only what this stroke
        // produced.
        com.tellazo.alpha.utils.KDXFUtils.SPOKEN.clear();
        // Both points, divided by 4, lie at y 400 to 420, which the check below shows is outside
        // every cell.
        Learner.stroke(last(u).pageId, 4 * 20, 4 * 400, 4 * 25, 4 * 420);
        assertTrue(com.tellazo.alpha.utils.KDXFUtils.SPOKEN.toString(),
                com.tellazo.alpha.utils.KDXFUtils.SPOKEN.contains("写出格了，字要写在格子里"));
    }

    @Test
    public void freeWritingOpensModel4AndScores() {
        State.User u = Learner.login();
        Activity writing = freeWriting();
        assertTrue(String.valueOf(WritingTest.fragment(writing)), WritingTest.fragment(writing) instanceof WritingModel4Fragment);
        WritingHandler.Practice free = last(u);
        SubmitTest.writeCell(free.pageId, 0);
        Learner.pass(11_000);
        assertNotNull(free.scores.toString(), free.scores.get(0));
        // Free writing scores a written cell after the same 11 s wait, without any submit.
        assertEquals(100, (int) free.scores.get(0));
    }

    @Test
    public void freeWritingTakesNewStrokesAfterEveryCellIsErased() {
        State.User u = Learner.login();
        Activity writing = freeWriting();
        WritingHandler.Practice free = last(u);
        SubmitTest.writeCell(free.pageId, 0);
        Learner.pass(11_000);
        assertEquals(100, (int) free.scores.get(0));

        // the only written cell erased: the page starts again
        writing.findViewById(R.id.tv_rubber).performClick();
        PlaybackTest.cell(writing, 0).findViewById(R.id.lv_clear_item).performClick();
        // Erasing asks for confirmation in a dialog, and its confirm button carries out the erase.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.toycloud.write.R.id.tvConfirm).performClick();
        Learner.pass(1000);
        // With the only scored cell erased, the practice on the server holds no scores at all.
        assertTrue(free.scores.isEmpty());

        // The same cell written again must be scored as on a fresh page.
        SubmitTest.writeCell(free.pageId, 0);
        Learner.pass(11_000);
        assertNotNull(free.scores.toString(), free.scores.get(0));
        assertEquals(100, (int) free.scores.get(0));
    }

    @Test
    public void strengtheningOpensModel5AndScoresByStrokes() {
        State.User u = Learner.login();
        Activity writing = WritingTest.practise("永", 3011, 3);
        assertTrue(String.valueOf(WritingTest.fragment(writing)), WritingTest.fragment(writing) instanceof WritingModel5Fragment);
        WritingHandler.Practice p = last(u);
        SubmitTest.writeCell(p.pageId, 0);
        Learner.pass(11_000);
        // one stroke of 永's five
        assertEquals(20, (int) p.scores.get(0));
    }

    @Test
    public void showOnlyItemOpensModel1AndItsVideoLeadsToTheOutline() {
        Learner.login();
        Activity writing = WritingTest.practise("坐姿与握笔", 1021, 1);
        assertTrue(String.valueOf(WritingTest.fragment(writing)), WritingTest.fragment(writing) instanceof WritingModel1Fragment);
        // the pen touches the printed "play video" area (the second area, x 140..240, y 60..160)
        Learner.stroke(1000 + 1021, 4 * 180, 4 * 100, 4 * 190, 4 * 110);
        Learner.pass(500);
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.tellazo.alpha.activity.VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        Activity player = AppRun.start(video);
        ((com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer) player.findViewById(R.id.standar_player)).onAutoCompletion();
        Learner.pass(500);

        writing.findViewById(R.id.lv_post).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OutlineActivity.class.getName(), next.getComponent().getClassName());
        // The outline opens with the same category number, 1, that this test passed to practise.
        assertEquals(1, next.getExtras().getInt("category_type"));
    }

    @Test
    public void homeworkStrengtheningLeavesNoMarkOnErasedCells() {
        State.User u = Learner.login();
        Activity writing = homeworkStrengthening();
        WritingHandler.Practice p = last(u);
        // Three cells are written and the 11 s wait lets them be scored, so the first cell shows
        // its teacher mark.
        for (int i = 0; i < 3; i++) SubmitTest.writeCell(p.pageId, i);
        Learner.pass(11_000);
        androidx.recyclerview.widget.RecyclerView cells = writing.findViewById(R.id.rv_view);
        assertEquals(android.view.View.VISIBLE, cells.getChildAt(0).findViewById(R.id.iv_teacher_record).getVisibility());

        // the three written cells erased: no cell keeps a teacher mark or the not-recorded icon
        writing.findViewById(R.id.tv_rubber).performClick();
        for (int i = 0; i < 3; i++) {
            // After each erase the cells move up, so position 0 always holds the next written
            // cell.
            cells.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lv_clear_item).performClick();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.toycloud.write.R.id.tvConfirm).performClick();
            Learner.pass(1000);
        }
        assertTrue(p.scores.isEmpty());
        // Every laid-out cell is checked, not only the three that were written.
        for (int i = 0; i < cells.getChildCount(); i++) {
            assertEquals("cell " + i, android.view.View.GONE, cells.getChildAt(i).findViewById(R.id.iv_teacher_record).getVisibility());
            assertEquals("cell " + i, android.view.View.GONE, cells.getChildAt(i).findViewById(R.id.iv_not_record).getVisibility());
        }
    }

    @Test
    public void teacherSoundSwitchShowsTheSettingItLeaves() {
        Learner.login();
        Intent free = new Intent(RuntimeEnvironment.getApplication(), WritingActivity.class);
        // The same extras as freeWriting, plus formTeacher, make a fourth teacher-side screen next
        // to the three letters.
        free.putExtra("fromHomeFree", true);
        free.putExtra("category", 9);
        free.putExtra("formTeacher", true);
        Activity[] screens = {teacherView("永", 3011, 3), teacherView("横", 1011, 1), teacherView("人", 1031, 2), AppRun.start(free)};
        for (Activity writing : screens) {
            Learner.pass(1000);
            android.widget.ImageView sound = WritingTest.fragment(writing).getView().findViewById(R.id.teacher_sound_im);
            // Two clicks per screen check the icon once after a change and once after a change
            // back.
            for (int i = 0; i < 2; i++) {
                sound.performClick();
                Learner.pass(600);
                // The icon's resource must match whatever setting is stored after each click.
                assertEquals(String.valueOf(WritingTest.fragment(writing)),
                        com.tellazo.alpha.cache.MMKVManager.isOpenTeacherSound() ? R.mipmap.teacher_sound_open : R.mipmap.teacher_sound_close,
                        shadowOf(sound.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void model3KeepsItsPageWhenTheScreenIsRecreated() {
        Learner.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WritingActivity.class);
        intent.putExtra("letterText", "人");
        intent.putExtra("letter_id", 1031);
        intent.putExtra("category", 2);
        ActivityController<WritingActivity> screen = Robolectric.buildActivity(WritingActivity.class, intent).setup();
        Learner.pass(1000);

        // Recreating runs the lifecycle again with the same intent, so the restored page is tested
        // rather than a freshly chosen one.
        screen.recreate();
        Learner.pass(1000);
        // the page restored with the screen loads its grid again
        Fragment page = WritingTest.fragment(screen.get());
        assertTrue(String.valueOf(page), page instanceof WritingModel3Fragment);
        // A cell tagged 0 exists only once the restored page has loaded its grid again.
        assertNotNull(page.getView().findViewWithTag(0));
    }

    @Test
    public void model3ErasesACellWhoseStrokesTheServerHoldsUnscored() {
        State.User u = Learner.login();
        WritingTest.practise("人", 1031, 2);
        WritingHandler.Practice practice = last(u);
        SubmitTest.writeCell(practice.pageId, 0);
        Learner.pass(11_000);
        // the server keeps the cell's strokes but has no score for it
        practice.scores.remove(0);

        // Opening the same letter again loads the stored strokes into cell 0, as the check below
        // confirms.
        Activity writing = WritingTest.practise("人", 1031, 2);
        SignatureView strokes = PlaybackTest.cell(writing, 0).findViewById(R.id.signature_view);
        assertFalse(strokes.getAfDot().isEmpty());
        writing.findViewById(R.id.tv_rubber).performClick();
        PlaybackTest.cell(writing, 0).findViewById(R.id.lv_clear_item).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.toycloud.write.R.id.tvConfirm).performClick();
        Learner.pass(1000);
        // The erase empties the cell's dots even though it never had a score.
        assertTrue(strokes.getAfDot().isEmpty());
    }

    /** Free writing, as FreeWritingHomeActivity's start button builds it (CoursePagesTest follows that button). */
    private static Activity freeWriting() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WritingActivity.class);
        intent.putExtra("fromHomeFree", true);
        intent.putExtra("category", 9);
        Activity writing = AppRun.start(intent);
        // One second lets the screen load its page before callers write on it.
        Learner.pass(1000);
        return writing;
    }

    /** A homework letter's 复习强化 (永), as MyClassStudentTaskActivity's strengthening dialog opens it. */
    private static Activity homeworkStrengthening() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WritingActivity.class);
        intent.putExtra("letterText", "永");
        intent.putExtra("letter_id", 3011);
        intent.putExtra("category", 3);
        intent.putExtra("formTeacher", true);
        // isStreng together with formTeacher is the pair of extras that leads to the cell marks
        // checked in homeworkStrengthening.
        intent.putExtra("isStreng", true);
        Activity writing = AppRun.start(intent);
        Learner.pass(1000);
        return writing;
    }

    /** A task letter opened as SelectFontActivity builds it for a teacher (formTeacher). */
    private static Activity teacherView(String letter, int letterId, int category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WritingActivity.class);
        intent.putExtra("letterText", letter);
        intent.putExtra("letter_id", letterId);
        intent.putExtra("category", category);
        intent.putExtra("formTeacher", true);
        intent.putExtra("task_user_id", "");
        intent.putExtra("task_user_content_id", "");
        // No wait here: teacherSoundSwitchShowsTheSettingItLeaves passes a second itself before
        // using each screen.
        return AppRun.start(intent);
    }
}
