/*
 * Tests the homework path across teacher and student accounts, all through the app's screens
 * against the in-process server state. Helpers build on one another. classWithStudent has a
 * teacher create a class and a student join it. assigned adds the teacher's submit of the first
 * article and ends with the student logged in. homeworkList and taskScreen then open the student's
 * screens from there. Each helper waits with ClassRun.await for asynchronous loads before
 * clicking, because clicks on unfilled lists would find no rows.
 */
package com.tellazo.alpha.activity.classes;

import static com.tellazo.alpha.activity.classes.ClassRun.click;
import static com.tellazo.alpha.activity.classes.ClassRun.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.WritingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.CourseGateHandler;
import server.State;

/** Homework: the teacher assigns it, the student finds it in the homework list and opens its letters. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {

    /** A class the teacher created through the app with the student joined; returns {teacher, student}. */
    static State.User[] classWithStudent(String teacher, String className, String student) {
        String sn = StudentClassTest.teacherCreatesClass(teacher, className);
        // The teacher's user is taken from the stored token here, before the student logs in on
        // the next line.
        State.User t = ClassRun.state().userByToken(com.tellazo.alpha.cache.MMKVManager.getToken());
        State.User s = ClassRun.login(student, 0);
        Activity enter = StudentClassTest.enterScreen();
        StudentClassTest.lookUp(enter, sn);
        // Pressing enter in the look-up dialog is what joins the student to the class.
        click(enter.findViewById(R.id.my_class_enter_dialog_enter_tv));
        // Callers rely on this order: index 0 is the teacher and index 1 is the student.
        return new State.User[]{t, s};
    }

    /** The assign screen from the class list's first class ("布置作业"), its first article loaded. */
    static Activity assignScreen() {
        Activity list = ClassRun.openMyClass();
        RecyclerView classes = list.findViewById(R.id.my_class_teacher_ry);
        // The adapter is set only once the class list has loaded, so clicking the first row any
        // earlier would find no item.
        ClassRun.await(() -> classes.getAdapter() != null);
        click(item(classes, 0).findViewById(R.id.item_my_class_my_create_tv4));
        Activity assign = AppRun.follow(list);
        assertEquals(MyClassTeacherAssignmentActivity.class, assign.getClass());
        RecyclerView letters = assign.findViewById(R.id.my_class_teacher_assignment_enter_ry);
        // Waiting for the article list's adapter lets callers use the choose lists and submit at
        // once.
        ClassRun.await(() -> letters.getAdapter() != null);
        return assign;
    }

    /** Submits the assign screen and follows to the homework list it opens. */
    static Activity submit(Activity assign) {
        // The reset makes sure that any toast seen below comes from this submit.
        ShadowToast.reset();
        click(assign.findViewById(R.id.my_class_teacher_assignment_enter_tv));
        // A submit ends in one of two ways: a toast, or the repeat panel that appears when the
        // same article is already assigned. The wait covers both.
        ClassRun.await(() -> ShadowToast.getLatestToast() != null
                || assign.findViewById(R.id.my_class_teacher_assignment_again_rl).getVisibility() == View.VISIBLE);
        // The screen itself is returned so that the caller can check the toast or panel, and then
        // follow to whatever screen was started.
        return assign;
    }

    static void awaitTexts(Activity a, String text) {
        ClassRun.await(() -> AppRun.visibleTexts(a).toString().contains(text));
        // The visible texts are the failure message, so a miss shows what the screen actually
        // held.
        assertTrue(AppRun.visibleTexts(a).toString(), AppRun.visibleTexts(a).toString().contains(text));
    }

    /** A class with one student and the first article (基本笔画) assigned; the student logged in. */
    static State.User[] assigned(String teacher, String className, String student) {
        State.User[] users = classWithStudent(teacher, className, student);
        ClassRun.relogin(users[0]);
        // The list screen opened by the submit is finished so it does not stay under the student's
        // screens.
        AppRun.follow(submit(assignScreen())).finish();
        // The student is left logged in, so the homeworkList and taskScreen that follow open the
        // student's side.
        ClassRun.relogin(users[1]);
        return users;
    }

    /** The student's homework list from the class home's "more" menu. */
    static Activity homeworkList() {
        Activity home = ClassRun.openMyClass();
        click(home.findViewById(R.id.my_class_more_tv));
        // The first click opens the "more" menu; the second picks its second entry, the homework
        // list.
        click(home.findViewById(R.id.my_class_more_tv2));
        Activity homework = AppRun.follow(home);
        assertEquals(MyClassStudentAssignmentActivity.class, homework.getClass());
        return homework;
    }

    @Test
    public void assignFromTheCourseAsksAgainForTheSameArticleAndAssignsFreeText() {
        State.User[] users = classWithStudent("钱老师", "二年级一班", "小兰");
        ClassRun.relogin(users[0]);

        Activity assign = submit(assignScreen());
        // The first assignment of the article succeeds outright with the delivery toast.
        assertEquals("作业布置完成，即将送达学生", ShadowToast.getTextOfLatestToast());
        Activity homework = AppRun.follow(assign);
        assertEquals(MyClassTeacherAssignmentListActivity.class, homework.getClass());
        awaitTexts(homework, "基本笔画");
        // the 今日 tab asks by range_type instead of dates
        ((com.google.android.material.tabs.TabLayout) homework.findViewById(R.id.tab_layout)).getTabAt(0).select();
        awaitTexts(homework, "基本笔画");

        // The same article a second time raises the repeat panel instead of a toast, and the
        // assertion below checks it.
        Activity again = submit(assignScreen());
        assertEquals(View.VISIBLE, again.findViewById(R.id.my_class_teacher_assignment_again_rl).getVisibility());
        ShadowToast.reset();
        // Confirming in the repeat panel assigns again and gives the same toast as the first time.
        click(again.findViewById(R.id.my_class_teacher_assignment_again_tv2));
        ClassRun.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("作业布置完成，即将送达学生", ShadowToast.getTextOfLatestToast());
        AppRun.follow(again).finish();

        Activity free = assignScreen();
        // This click opens the category list. Its last entry is then picked, which lets the
        // teacher's own text replace an article.
        click(free.findViewById(R.id.my_class_teacher_assignment_choose_tv1));
        RecyclerView categories = free.findViewById(R.id.my_class_teacher_assignment_choose_ry1);
        click(item(categories, categories.getAdapter().getItemCount() - 1)
                .findViewById(R.id.item_my_class_teacher_assignment_tv));
        ((EditText) free.findViewById(R.id.my_class_teacher_assignment_enter_ed)).setText("抄写《静夜思》");
        submit(free);
        Activity list = AppRun.follow(free);
        awaitTexts(list, "抄写《静夜思》");
        // The count reads 0 because the student has not done the new homework.
        assertTrue(AppRun.visibleTexts(list).toString(), AppRun.visibleTexts(list).contains("0完成"));

        // the student sees it as 自由练, and its screen shows the teacher's text
        ClassRun.relogin(users[1]);
        Activity mine = homeworkList();
        ClassRun.await(() -> AppRun.visibleTexts(mine).contains("自由练"));
        assertTrue(AppRun.visibleTexts(mine).toString(), AppRun.visibleTexts(mine).contains("自由练"));
        RecyclerView tasks = mine.findViewById(R.id.my_class_student_assignment_ry);
        // The fourth text view of the first row opens that task. Its screen then has to show the
        // text the teacher typed.
        click(item(tasks, 0).findViewById(R.id.item_my_class_student_assignment_tv4));
        awaitTexts(AppRun.follow(mine), "抄写《静夜思》");
    }

    @Test
    public void aCourseWhoseOnlyArticleIsTheSittingOneOffersNothingToAssign() {
        State.User[] users = classWithStudent("陈老师", "二年级五班", "小东");
        ClassRun.relogin(users[0]);
        Activity assign = assignScreen();
        // Opens the second choose list and picks its second entry (index 1). The article list that
        // follows is expected to end up empty.
        click(assign.findViewById(R.id.my_class_teacher_assignment_choose_tv2));
        click(item(assign.findViewById(R.id.my_class_teacher_assignment_choose_ry2), 1)
                .findViewById(R.id.item_my_class_teacher_assignment_tv));
        RecyclerView articles = assign.findViewById(R.id.my_class_teacher_assignment_choose_ry3);
        // The list empties after an asynchronous reload, so the count is awaited before it is
        // asserted.
        ClassRun.await(() -> articles.getAdapter().getItemCount() == 0);
        assertEquals(0, articles.getAdapter().getItemCount());

        submit(assign);
        // With no article and no free text, submit refuses with this toast, and the teacher stays
        // on the screen.
        assertEquals("您还没有布置作业内容哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void studentHomeworkListFiltersByStatus() {
        assigned("孙老师", "二年级二班", "小军");
        Activity homework = homeworkList();
        awaitTexts(homework, "入门篇-基本笔画【横 竖 撇 阿拉伯数字1 区域填色】");

        click(homework.findViewById(R.id.my_class_student_assignment_top_tv1));
        RecyclerView status = homework.findViewById(R.id.my_class_student_assignment_ry1);
        // The status filter offers three choices; choosing the second (index 1) leaves the list
        // empty here, since nothing has been done yet.
        assertEquals(3, status.getAdapter().getItemCount());
        click(item(status, 1).findViewById(R.id.item_my_class_student_assignment_tv));
        ClassRun.await(() -> homework.findViewById(R.id.my_class_student_assignment_no_content_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, homework.findViewById(R.id.my_class_student_assignment_no_content_tv).getVisibility());
    }

    /** The first homework of the student's list opened: its letters (S4), loaded. */
    static Activity taskScreen() {
        Activity homework = homeworkList();
        RecyclerView tasks = homework.findViewById(R.id.my_class_student_assignment_ry);
        // Both the adapter and at least one row are needed, because the click below takes row 0.
        ClassRun.await(() -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() > 0);
        click(item(tasks, 0).findViewById(R.id.item_my_class_student_assignment_tv4));
        Activity task = AppRun.follow(homework);
        assertEquals(MyClassStudentTaskActivity.class, task.getClass());
        RecyclerView letters = task.findViewById(R.id.my_class_student_task_ry);
        ClassRun.await(() -> letters.getAdapter() != null);
        return task;
    }

    @Test
    public void taskLettersStayLockedUntilTheCourseIsUnlocked() {
        State.User[] users = assigned("李老师", "二年级三班", "小芳");
        Activity task = taskScreen();
        RecyclerView letters = task.findViewById(R.id.my_class_student_task_ry);

        click(item(letters, 0).findViewById(R.id.item_my_class_teacher_task_tv1));
        // Before the course is unlocked, tapping a letter asks for an activation code in a dialog
        // instead of opening the letter.
        ClassRun.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.ed_input_code)).setText("TRY-1234");
        ShadowToast.reset();
        click(code.findViewById(R.id.tv_Confirm));
        ClassRun.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("激活码无效", ShadowToast.getTextOfLatestToast());
        // Following the task screen returns that same screen, so the refused code started nothing.
        assertEquals(task, AppRun.follow(task));

        // Unlocking on the server for the student's uid makes the same tap go straight to the
        // writing screen.
        CourseGateHandler.unlockForTest(ClassRun.state(), users[1].uid, 1);
        click(item(letters, 0).findViewById(R.id.item_my_class_teacher_task_tv1));
        Activity writing = AppRun.follow(task);
        assertEquals(WritingActivity.class, writing.getClass());
        // The first letter of the assigned article is passed on to the writing screen through the
        // letterText extra.
        assertEquals("横", writing.getIntent().getStringExtra("letterText"));
    }

    @Test
    public void aSubmittedLetterReadsDone() {
        CorrectionTest.submitted("周老师", "二年级四班", "小红");
        Activity task = taskScreen();
        item(task.findViewById(R.id.my_class_student_task_ry), 0);

        assertTrue(AppRun.visibleTexts(task).toString(), AppRun.visibleTexts(task).contains("已完成"));
        assertFalse(AppRun.visibleTexts(task).contains("未完成"));
    }

    /** Another status chosen while the server is slow to answer: the rows shown are of the list being replaced. */
    @Test
    public void rowsShownWhileAnotherStatusLoadsAreTheListsOwn() {
        assigned("孔老师", "三年级六班", "小青");
        Activity homework = homeworkList();
        RecyclerView tasks = homework.findViewById(R.id.my_class_student_assignment_ry);
        // Waiting for laid-out rows makes sure the first list is on screen before another status
        // is chosen.
        ClassRun.await(() -> tasks.getChildCount() > 0);
        click(homework.findViewById(R.id.my_class_student_assignment_top_tv1));
        View done = item(homework.findViewById(R.id.my_class_student_assignment_ry1), 1)
                .findViewById(R.id.item_my_class_student_assignment_tv);
        // The server's answer is held back while this lock is taken, so the click below happens
        // while the new list is still loading.
        synchronized (server.ClassesHandler.class) {   // the server has not answered yet
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
            done.performClick();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // Equal counts mean every row on screen belongs to the list the adapter currently
            // holds.
            assertEquals(tasks.getAdapter().getItemCount(), tasks.getChildCount());
        }
        // Settling after the lock is released lets the held answer arrive before the test ends.
        AppRun.settle();
    }
}
