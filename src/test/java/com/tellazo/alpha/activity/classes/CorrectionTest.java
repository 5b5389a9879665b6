package com.tellazo.alpha.activity.classes;

import static com.tellazo.alpha.activity.classes.ClassRun.click;
import static com.tellazo.alpha.activity.classes.ClassRun.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.Learner;
import com.tellazo.alpha.activity.outline.SubmitTest;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.paint.paint1.Paint1EventUtil;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.toycloud.ToyCloudTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import server.ClassesHandler;
import server.CourseGateHandler;
import server.State;
import server.WritingHandler;

/** A student's submitted homework letter: the teacher's correction, and where the student sees it (result, report). */
@RunWith(RobolectricTestRunner.class)
public class CorrectionTest {

    /**
     * The homework's first letter (横, id 1011) written in the first two cells of its page and
     * submitted, as the writing area hands it to the class records; the student stays logged in.
     */
    static State.User[] submitted(String teacher, String className, String student) {
        // Seven cells for letter 1011; only the first two receive strokes (see the overload
        // below).
        return submitted(HomeworkTest.assigned(teacher, className, student), 1011, 7);
    }

    static State.User[] submitted(State.User[] users, int letterId, int cellCount) {
        MyClassStudentAssignmentActivity list = (MyClassStudentAssignmentActivity) HomeworkTest.homeworkList();
        // The list loads after opening; the first task's id is needed to submit against.
        ClassRun.await(() -> !list.myClassStudentTaskListDataModelList.isEmpty());
        int taskUser = list.myClassStudentTaskListDataModelList.get(0).getId();
        // Finished so the list screen does not stay open under later screens.
        list.finish();
        JsonArray cells = new JsonArray();
        for (int i = 0; i < cellCount; i++) {
            // Cells sit 7 to a row at a 110 px pitch, each 100 px square, starting at (30, 60).
            // Cell 8 is at x = 30 + 1·110 = 140, y = 60 + 1·110 = 170.
            int x = 30 + i % 7 * 110;
            int y = 60 + i / 7 * 110;
            JsonObject c = new JsonObject();
            c.addProperty("top_x", x);
            c.addProperty("top_y", y);
            c.addProperty("bottom_x", x + 100);
            c.addProperty("bottom_y", y + 100);
            // The first seven cells belong to question 3 and the rest to question 4; child ids
            // count from 1.
            c.addProperty("question_id", i < 7 ? 3 : 4);
            c.addProperty("child_question_id", i + 1);
            // Only cells 0 and 1 carry point data: two records at y + 40, one at x + 10 and one at
            // x + 90. The other cells are sent empty.
            c.addProperty("word_point_data", i < 2 ? "0,1,0," + (x + 10) + ",1," + (y + 40) + ",0,0,0,0|1,1,0,"
                    + (x + 90) + ",0," + (y + 40) + ",0,0,0,0" : "");
            c.addProperty("pen_version", 1);
            c.addProperty("err_msg", "");
            cells.add(c);
        }
        // Submitted directly to the server records, without going through the writing screen.
        ClassesHandler.submitPractice(ClassRun.state(), taskUser, letterId, 95, cells);
        return users;
    }

    /**
     * The student writes the homework's first letter with the pen and submits it: the task's
     * letter (the course unlocked by a purchase) opens WritingActivity, every cell is written.
     */
    static void writtenWithThePen(State.User student) {
        // as HomeActivity leaves it before a course screen: the recognition engine started, and
        // the pen listeners of earlier tests' screens gone
        ToyCloudTools.getToyCloudTools().initToyCloud(RuntimeEnvironment.getApplication());
        // Clears pen listeners left by earlier screens, so pen dots reach only the new writing
        // screen.
        Paint1EventUtil.getPaintEventUtil().getIafPenDotListeners().clear();
        // Course 1 is unlocked, so tapping the letter opens WritingActivity.
        CourseGateHandler.unlockForTest(ClassRun.state(), student.uid, 1);
        Activity task = HomeworkTest.taskScreen();
        click(item(task.findViewById(R.id.my_class_student_task_ry), 0).findViewById(R.id.item_my_class_teacher_task_tv1));
        Activity writing = AppRun.follow(task);
        assertEquals(WritingActivity.class, writing.getClass());
        Learner.pass(1000);
        WritingHandler.Practice practice = WritingHandler.practicesOf(ClassRun.state(), student.uid).get(0);
        // Every cell of the practice's page is written.
        for (int i = 0; i < practice.cells; i++) SubmitTest.writeCell(practice.pageId, i);
        Learner.pass(11_000);
        writing.findViewById(R.id.lv_post).performClick();
        Learner.pass(5000);
        Learner.awaitSubmitted(practice);
        // Status 1 is what the server records after a submission.
        assertEquals(1, practice.status);
        writing.finish();
    }

    /** The teacher's page of a student's uncorrected work: class list → class → the student's tile. */
    static Activity waitCorrect() {
        Activity list = ClassRun.openMyClass();
        RecyclerView classes = list.findViewById(R.id.my_class_teacher_ry);
        ClassRun.await(() -> classes.getAdapter() != null);
        click(item(classes, 0).findViewById(R.id.item_my_class_my_create_tv1));
        Activity detail = AppRun.follow(list);
        RecyclerView students = detail.findViewById(R.id.rv_personnel);
        ClassRun.await(() -> students.getAdapter() != null && students.getAdapter().getItemCount() > 0);
        click(item(students, 0));
        Activity wait = AppRun.follow(detail);
        assertEquals(MyClassTeacherWaitCorrectActivity.class, wait.getClass());
        return wait;
    }

    static int imageRes(Activity a, int id) {
        // Gives the resource the drawable came from, so it can be compared with an R.mipmap id.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** A 入门篇 letter (横, its 7 stroke cells) written with the pen: listed, drawn on its page to correct, and in the student's report. */
    @Test
    public void uncorrectedWorkIsListedDrawnOnItsPageAndReported() {
        State.User[] users = HomeworkTest.assigned("吴老师", "三年级一班", "小亮");
        writtenWithThePen(users[1]);
        ClassRun.relogin(users[0]);
        Activity wait = waitCorrect();
        HomeworkTest.awaitTexts(wait, "横");
        assertTrue(AppRun.visibleTexts(wait).toString(), AppRun.visibleTexts(wait).toString().contains("1"));

        RecyclerView works = wait.findViewById(R.id.my_class_teacher_wait_correct_record_ry);
        ClassRun.await(() -> works.getAdapter() != null && works.getAdapter().getItemCount() > 0);
        click(item(works, 0).findViewById(R.id.mShadowLayout));
        Activity correct = AppRun.follow(wait);
        ViewGroup cells = correct.findViewById(R.id.fl_Content_view);
        ClassRun.await(() -> {   // the screen looks every 500 ms for the page picture's height
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // One child view for each of the seven cells.
            return cells.getChildCount() == 7;
        });
        assertEquals(7, cells.getChildCount());
        // Finishing returns to the waiting screen, which opens the report next.
        correct.finish();

        // the student's full report, as the teacher sees it: the student's figures
        click(wait.findViewById(R.id.my_class_teacher_wait_correct_top_tv4));
        Activity record = AppRun.follow(wait);
        click(record.findViewById(R.id.my_class_student_task_top_tv3));
        Activity report = AppRun.follow(record);
        assertEquals(MyClassStudentAllReportActivity.class, report.getClass());
        HomeworkTest.awaitTexts(report, "总共练习7个汉字");
    }

    @Test
    public void rankingListsTheStudentWithTheirPractice() {
        State.User[] users = submitted("冯老师", "三年级三班", "小松");
        ClassRun.relogin(users[0]);
        Activity list = ClassRun.openMyClass();
        RecyclerView classes = list.findViewById(R.id.my_class_teacher_ry);
        ClassRun.await(() -> classes.getAdapter() != null);
        click(item(classes, 0).findViewById(R.id.item_my_class_my_create_tv1));
        Activity detail = AppRun.follow(list);
        click(detail.findViewById(R.id.tv_class_report));
        Activity ranking = AppRun.follow(detail);
        assertEquals(MyClassRankingActivity.class, ranking.getClass());
        HomeworkTest.awaitTexts(ranking, "小松");
        // The empty-records view is hidden because the student has practice on record.
        assertEquals(View.GONE, ranking.findViewById(R.id.lv_not_record_view).getVisibility());
    }

    /** A 基础篇 letter (林) submitted with 10 cells: its grid has 21 cells, 11 of them spare. */
    @Test
    public void aSpareCellOfTheGridOpensNoScore() {
        State.User[] users = HomeworkTest.classWithStudent("韩老师", "三年级四班", "小雪");
        Activity correct = linOfTenCellsToCorrect(users);
        ViewGroup grid = correct.findViewById(R.id.my_class_teacher_correct_content_ll);
        // 21 cells at 7 per row make 3 rows.
        assertEquals(3, grid.getChildCount());

        // Row 3, column 7 is cell index 20, past the ten submitted cells.
        click(((ViewGroup) grid.getChildAt(2)).getChildAt(6));
        assertEquals(View.GONE, correct.findViewById(R.id.my_class_teacher_correct_one_rl).getVisibility());
    }

    @Test
    public void correctionScoresCellsAndNeedsAllScoredAndACommentOrVoice() throws Exception {
        // a 基础篇 homework (林, its page of 21 cells in a grid), chosen in the category dropdown
        State.User[] users = HomeworkTest.classWithStudent("郑老师", "三年级二班", "小雨");
        ClassRun.relogin(users[0]);
        Activity assign = HomeworkTest.assignScreen();
        click(assign.findViewById(R.id.my_class_teacher_assignment_choose_tv1));
        click(item(assign.findViewById(R.id.my_class_teacher_assignment_choose_ry1), 1)
                .findViewById(R.id.item_my_class_teacher_assignment_tv));
        HomeworkTest.awaitTexts(assign, "林");
        AppRun.follow(HomeworkTest.submit(assign)).finish();
        ClassRun.relogin(users[1]);
        writtenWithThePen(users[1]);
        ClassRun.relogin(users[0]);
        Activity wait = waitCorrect();
        RecyclerView works = wait.findViewById(R.id.my_class_teacher_wait_correct_record_ry);
        ClassRun.await(() -> works.getAdapter() != null && works.getAdapter().getItemCount() > 0);
        click(item(works, 0).findViewById(R.id.mShadowLayout));
        Activity correct = AppRun.follow(wait);
        assertEquals(MyClassTeacherCorrectActivity.class, correct.getClass());
        ViewGroup grid = correct.findViewById(R.id.my_class_teacher_correct_content_ll);
        ClassRun.await(() -> grid.getChildCount() > 0);

        // one cell: 92 gives the star and the green tick
        click(((ViewGroup) grid.getChildAt(0)).getChildAt(0));
        ((EditText) correct.findViewById(R.id.my_class_teacher_correct_one_ed)).setText("92");
        // The icon follows the typed score straight away, with no confirm needed.
        assertEquals(R.mipmap.correct_select_green, imageRes(correct, R.id.my_class_teacher_correct_one_im1));
        click(correct.findViewById(R.id.my_class_teacher_correct_one_tv5));
        ClassRun.await(() -> correct.findViewById(R.id.my_class_teacher_correct_one_rl).getVisibility() == View.GONE);

        // the second written cell is not scored yet
        click(correct.findViewById(R.id.my_class_teacher_correct_back_tv4));
        // The eight panel appears because a written cell is still unscored.
        assertEquals(View.VISIBLE, correct.findViewById(R.id.my_class_teacher_correct_eight_rl).getVisibility());
        click(correct.findViewById(R.id.my_class_teacher_correct_eight_tv1));

        // one-tap scoring, then no comment and no voice
        click(correct.findViewById(R.id.my_class_teacher_correct_back_tv2));
        // Lets the one-tap scoring finish before submitting.
        AppRun.settle();
        click(correct.findViewById(R.id.my_class_teacher_correct_back_tv4));
        // The seven panel appears because there is neither a comment nor a voice recording yet.
        assertEquals(View.VISIBLE, correct.findViewById(R.id.my_class_teacher_correct_seven_rl).getVisibility());
        click(correct.findViewById(R.id.my_class_teacher_correct_seven_tv1));

        // a voice comment (the microphone is a device: its recording is a plain stand-in file) and a summary
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(correct.findViewById(R.id.my_class_teacher_correct_back_tv3));
        click(correct.findViewById(R.id.my_class_teacher_correct_back_record_rl3));
        java.lang.reflect.Field soundFile = MyClassTeacherCorrectActivity.class.getDeclaredField("soundFile");
        soundFile.setAccessible(true);
        // A few bytes are written to the activity's recording file, so the file exists and has
        // content.
        Files.write(((File) soundFile.get(correct)).toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        ((EditText) correct.findViewById(R.id.my_class_teacher_correct_comment_two_ed)).setText("横要写平");
        click(correct.findViewById(R.id.my_class_teacher_correct_back_tv4));
        assertEquals(View.VISIBLE, correct.findViewById(R.id.my_class_teacher_correct_nine_rl).getVisibility());
        // Confirming on the nine panel submits the correction and finishes the screen.
        click(correct.findViewById(R.id.my_class_teacher_correct_nine_tv2));
        ClassRun.await(correct::isFinishing);
        assertTrue(correct.isFinishing());

        // the student's letter reads 已批待阅, the record shows it corrected, and its result view the comment (S6, S5)
        ClassRun.relogin(users[1]);
        Activity task = HomeworkTest.taskScreen();
        assertEquals("已批待阅", ((android.widget.TextView) item(task.findViewById(R.id.my_class_student_task_ry), 0)
                .findViewById(R.id.item_my_class_teacher_task_tv2)).getText().toString());
        task.finish();
        Activity home = ClassRun.openMyClass();
        click(home.findViewById(R.id.my_class_more_tv));
        click(home.findViewById(R.id.my_class_more_tv3));
        Activity record = AppRun.follow(home);
        assertEquals(MyClassStudentRecordActivity.class, record.getClass());
        HomeworkTest.awaitTexts(record, "林");
        RecyclerView logs = record.findViewById(R.id.my_class_student_record_ry);
        click(item(logs, 0).findViewById(R.id.mShadowLayout));
        Activity result = AppRun.follow(record);
        assertEquals(MyClassStudentAssignmentShowActivity.class, result.getClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the cells are drawn after a delay
        HomeworkTest.awaitTexts(result, "横要写平");
        // a tapped cell's playback is found (the practice the student wrote, by the class log id) and
        // taken by the screen; it has no replay view to draw it in (showMarkCommentDialog is empty)
        java.lang.reflect.Field taken = MyClassStudentAssignmentShowActivity.class.getDeclaredField("isLoadBackPlay");
        taken.setAccessible(true);
        click(((ViewGroup) ((ViewGroup) result.findViewById(R.id.my_class_student_assignment_show_content_ll)).getChildAt(0)).getChildAt(0));
        ClassRun.await(() -> {
            try {
                // Waits for either a toast or the flag. The assertion below prints the toast text
                // if the toast came first.
                return ShadowToast.getTextOfLatestToast() != null || taken.getBoolean(result);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), taken.getBoolean(result));

        // its report (S7): the average, stars and comments of the teacher's scores; a mark's tag marks its cells
        click(result.findViewById(R.id.my_class_student_assignment_show_report_tv));
        Activity report = AppRun.follow(result);
        assertEquals(MyClassStudentReportActivity.class, report.getClass());
        // An average of 92 with a highest of 92 means every one of the 21 cells scored 92: the one
        // hand-scored cell and the 20 from one-tap scoring.
        HomeworkTest.awaitTexts(report, "书写优秀 21");
        String texts = AppRun.visibleTexts(report).toString();
        assertTrue(texts, texts.contains("92 平均分") && texts.contains("21 颗") && texts.contains("1 座"));
        assertTrue(texts, texts.contains("「林」写了21个，21个得到85分以上，最高92分。"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(((ViewGroup) report.findViewById(R.id.tg_view)).getChildAt(0));
        View cell = ((ViewGroup) ((ViewGroup) report.findViewById(R.id.my_class_student_report_show_content_ll)).getChildAt(0)).getChildAt(0);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.teacher_enter_im).getVisibility());
        assertEquals(9, ((SignatureView) cell.findViewById(R.id.signature_view)).getAfDot().size());   // the pen's stroke
    }

    /** A corrected 基础篇 practice of ten cells on its grid of 21: a tap on a spare cell asks for no playback. */
    @Test
    public void correctedShortPageIgnoresATapOnASpareCell() throws Exception {
        State.User[] users = HomeworkTest.classWithStudent("钱老师", "三年级五班", "小青");

        // the teacher scores it with one tap and a comment
        Activity correct = linOfTenCellsToCorrect(users);
        click(correct.findViewById(R.id.my_class_teacher_correct_back_tv2));
        AppRun.settle();
        ((EditText) correct.findViewById(R.id.my_class_teacher_correct_comment_two_ed)).setText("写得工整");
        click(correct.findViewById(R.id.my_class_teacher_correct_back_tv4));
        click(correct.findViewById(R.id.my_class_teacher_correct_nine_tv2));
        ClassRun.await(correct::isFinishing);

        ClassRun.relogin(users[1]);
        Activity home = ClassRun.openMyClass();
        click(home.findViewById(R.id.my_class_more_tv));
        click(home.findViewById(R.id.my_class_more_tv3));
        Activity record = AppRun.follow(home);
        HomeworkTest.awaitTexts(record, "林");
        click(item(record.findViewById(R.id.my_class_student_record_ry), 0).findViewById(R.id.mShadowLayout));
        Activity result = AppRun.follow(record);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the cells are drawn after a delay
        HomeworkTest.awaitTexts(result, "写得工整");
        ViewGroup rows = result.findViewById(R.id.my_class_student_assignment_show_content_ll);
        // With 7 cells per row, row 1 column 5 is index 1·7 + 5 = 12.
        click(((ViewGroup) rows.getChildAt(1)).getChildAt(5));   // cell 12, past the ten written
        java.lang.reflect.Field taken = MyClassStudentAssignmentShowActivity.class.getDeclaredField("isLoadBackPlay");
        taken.setAccessible(true);
        // No playback was requested for the spare cell.
        assertFalse(taken.getBoolean(result));
    }

    /** The teacher assigns 林 (基础篇), the student submits 10 of its cells, the teacher opens it to correct. */
    private static Activity linOfTenCellsToCorrect(State.User[] users) {
        ClassRun.relogin(users[0]);
        Activity assign = HomeworkTest.assignScreen();
        click(assign.findViewById(R.id.my_class_teacher_assignment_choose_tv1));
        click(item(assign.findViewById(R.id.my_class_teacher_assignment_choose_ry1), 1)
                .findViewById(R.id.item_my_class_teacher_assignment_tv));
        HomeworkTest.awaitTexts(assign, "林");
        AppRun.follow(HomeworkTest.submit(assign)).finish();
        ClassRun.relogin(users[1]);
        // Letter 2011 with 10 cells. The grid still shows 21, so cells 10 to 20 are spare.
        submitted(users, 2011, 10);
        ClassRun.relogin(users[0]);
        Activity wait = waitCorrect();
        RecyclerView works = wait.findViewById(R.id.my_class_teacher_wait_correct_record_ry);
        ClassRun.await(() -> works.getAdapter() != null && works.getAdapter().getItemCount() > 0);
        click(item(works, 0).findViewById(R.id.mShadowLayout));
        Activity correct = AppRun.follow(wait);
        ViewGroup grid = correct.findViewById(R.id.my_class_teacher_correct_content_ll);
        ClassRun.await(() -> grid.getChildCount() > 0);
        return correct;
    }
}
