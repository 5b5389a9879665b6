/*
 * Tests the student's class screens: creating a class as a teacher, looking up and joining it by
 * number, and reaching the study report by several routes. teacherCreatesClass sets up a teacher
 * through the app and gives back the class number as the create screen holds it. enterScreen and
 * lookUp open the join screen and run a look-up. lookUp waits for either a toast or the details
 * panel, so each caller checks which one it got. HomeworkTest reuses these helpers to build its
 * own classes.
 */
package com.tellazo.alpha.activity.classes;

import static com.tellazo.alpha.activity.classes.ClassRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.Learner;
import com.tellazo.alpha.activity.outline.SubmitTest;
import com.tellazo.alpha.activity.outline.WritingTest;
import com.tellazo.alpha.paint.paint1.Paint1EventUtil;
import com.tellazo.alpha.toycloud.ToyCloudTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ClassesHandler;
import server.State;
import server.WritingHandler;

/** The student's class screens, reached from the personal center's "我的班级". */
@RunWith(RobolectricTestRunner.class)
public class StudentClassTest {

    /** A teacher creates a class through the app; returns its number as the teacher copies it. */
    static String teacherCreatesClass(String teacher, String name) {
        // Teachers log in here with 1 as the second argument, while students in this file use 0.
        State.User t = ClassRun.login(teacher, 1);
        // The teacher is added to a school in the server state before creating a class.
        ClassesHandler.addTeacherToSchool(ClassRun.state(), t.uid, "南山校区");
        MyClassTeacherCreateActivity create = (MyClassTeacherCreateActivity) TeacherClassTest.createClass(name);
        create.finish();
        // The number is read from the create screen's field after it is finished, in the form the
        // teacher would copy.
        return create.schoolSnTrim;
    }

    /** The join screen, from the class home's empty state. */
    static Activity enterScreen() {
        Activity home = ClassRun.openMyClass();
        assertEquals(MyClassStudentActivity.class, home.getClass());
        // This button of the empty class home opens the join screen.
        click(home.findViewById(R.id.my_class_not_in_tv));
        return AppRun.follow(home);
    }

    static void lookUp(Activity enter, String sn) {
        ((EditText) enter.findViewById(R.id.my_class_enter_et)).setText(sn);
        ShadowToast.reset();
        click(enter.findViewById(R.id.my_class_enter_enter_im));
        // A rejected number gives a toast, and a found one shows the details panel; either one
        // ends the wait.
        ClassRun.await(() -> ShadowToast.getLatestToast() != null
                || enter.findViewById(R.id.my_class_enter_dialog_rl).getVisibility() == View.VISIBLE);
    }

    @Test
    public void joinedClassShowsOnTheClassHomeWithTheSummary() {
        String sn = teacherCreatesClass("赵老师", "四年级一班");
        ClassRun.login("小明", 0);

        Activity enter = enterScreen();
        lookUp(enter, sn);
        assertTrue(AppRun.visibleTexts(enter).toString(), AppRun.visibleTexts(enter).contains("老师：赵老师"));
        click(enter.findViewById(R.id.my_class_enter_dialog_enter_tv));
        // Joining closes the join screen, which returns the student to the class home.
        assertTrue(enter.isFinishing());

        Activity home = ClassRun.openMyClass();
        ClassRun.await(() -> AppRun.visibleTexts(home).toString().contains("四年级一班"));
        String texts = AppRun.visibleTexts(home).toString();
        assertTrue(texts, texts.contains("四年级一班"));
        // Zero minutes and zero check-ins, since the new student has not practised yet.
        assertTrue(texts, texts.contains("亲爱的小明您好，您一共练习0分钟汉字，累计完成打卡0次啦!"));
    }

    @Test
    public void fullStudyReportOpensFromThePracticeRecord() {
        ClassRun.login("小北", 0);
        Activity home = ClassRun.openMyClass();
        click(home.findViewById(R.id.my_class_more_tv));
        // The third entry of the "more" menu opens the practice record. Its third top tab then
        // leads on to the full report.
        click(home.findViewById(R.id.my_class_more_tv3));
        Activity record = AppRun.follow(home);
        click(record.findViewById(R.id.my_class_student_task_top_tv3));
        Activity report = AppRun.follow(record);
        assertEquals(MyClassStudentAllReportActivity.class, report.getClass());
        ClassRun.await(() -> AppRun.visibleTexts(report).contains("小北"));
        assertTrue(AppRun.visibleTexts(report).toString(), AppRun.visibleTexts(report).contains("小北"));
    }

    @Test
    public void fullStudyReportOpensFromTheHomeworksPracticeRecord() {
        HomeworkTest.assigned("冯老师", "三年级三班", "小东");
        Activity task = HomeworkTest.taskScreen();
        // The task screen's own third top tab reaches the same practice record, and from there the
        // same report.
        click(task.findViewById(R.id.my_class_student_task_top_tv3));
        Activity record = AppRun.follow(task);
        click(record.findViewById(R.id.my_class_student_task_top_tv3));
        Activity report = AppRun.follow(record);
        assertEquals(MyClassStudentAllReportActivity.class, report.getClass());
        ClassRun.await(() -> AppRun.visibleTexts(report).contains("小东"));
        assertTrue(AppRun.visibleTexts(report).toString(), AppRun.visibleTexts(report).contains("小东"));
    }

    @Test
    public void joinRefusesAShortNumberAndAnUnknownOne() {
        ClassRun.login("小红", 0);
        Activity enter = enterScreen();

        // Five digits are refused for length before any look-up, as the toast says.
        lookUp(enter, "12345");
        assertEquals("班级编号只能为12位数字", ShadowToast.getTextOfLatestToast());

        // Twelve digits pass the length check, but no class has this number.
        lookUp(enter, "999999999999");
        assertEquals("您输入的班级编号不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondLookUpShowsTheClassDetailsOnce() {
        String sn = teacherCreatesClass("孙老师", "四年级二班");
        ClassRun.login("小华", 0);
        Activity enter = enterScreen();
        lookUp(enter, sn);
        // Closing the details panel and looking up again must give the teacher line exactly once.
        click(enter.findViewById(R.id.my_class_enter_dialog_close_im));
        lookUp(enter, sn);
        assertEquals("老师：孙老师", ((TextView) enter.findViewById(R.id.my_class_enter_dialog_teacher_tv)).getText().toString());
    }

    /** The class home, covered by the practice record and by the join screen in turn, shows the class joined. */
    @Test
    public void classJoinedAfterVisitingThePracticeRecordShowsOnTheClassHome() {
        String sn = teacherCreatesClass("周老师", "四年级三班");
        ClassRun.login("小兰", 0);
        // The instrumentation pauses and resumes the class home by hand, to stand for it being
        // covered and then uncovered by the screens it opens.
        Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        Activity home = ClassRun.openMyClass();
        click(home.findViewById(R.id.my_class_more_tv));
        click(home.findViewById(R.id.my_class_more_tv3));
        instrumentation.callActivityOnPause(home);
        // The practice record is finished straight away, and the home is resumed as it would be on
        // returning.
        AppRun.follow(home).finish();
        instrumentation.callActivityOnResume(home);

        click(home.findViewById(R.id.my_class_not_in_tv));
        instrumentation.callActivityOnPause(home);
        Activity enter = AppRun.follow(home);
        lookUp(enter, sn);
        click(enter.findViewById(R.id.my_class_enter_dialog_enter_tv));
        // Resuming after the join must refresh the home, so the new class's name appears.
        instrumentation.callActivityOnResume(home);
        HomeworkTest.awaitTexts(home, "四年级三班");
    }

    /** The student practised on two days (横, then 人): the student's full report, as the teacher sees it, draws the student's trend. */
    @Test
    public void theStudentsReportDrawsTheStudentsTrend() {
        State.User[] users = HomeworkTest.classWithStudent("陈老师", "三年级五班", "小林");
        // Sets up the pen tools and empties the pen-dot listener list before the two practices
        // below.
        ToyCloudTools.getToyCloudTools().initToyCloud(RuntimeEnvironment.getApplication());
        Paint1EventUtil.getPaintEventUtil().getIafPenDotListeners().clear();
        String[] letters = {"横", "人"};
        int[] ids = {1011, 1031};
        for (int p = 0; p < 2; p++) {
            Activity writing = WritingTest.practise(letters[p], ids[p], 1);
            // The student's practices come back in order, so index p is the one just opened for
            // letters[p].
            WritingHandler.Practice practice = WritingHandler.practicesOf(ClassRun.state(), users[1].uid).get(p);
            // Every cell is written, then 11 s pass, and only then is submit pressed.
            for (int i = 0; i < practice.cells; i++) SubmitTest.writeCell(practice.pageId, i);
            Learner.pass(11_000);
            writing.findViewById(R.id.lv_post).performClick();
            Learner.pass(5000);
            Learner.awaitSubmitted(practice);
            // For p = 0 this takes 86 400 seconds, one day, off the submit time. For p = 1 it
            // takes nothing, which puts the two practices on different days.
            practice.submitTime -= (1 - p) * 86_400;   // the first a day earlier
            writing.finish();
        }
        // Submits open screens of their own; clearing them keeps the teacher's route below from
        // following one of those.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();   // the screens a submit opens

        ClassRun.relogin(users[0]);
        Activity wait = CorrectionTest.waitCorrect();
        // From the teacher's waiting-for-correction screen, the fourth top tab opens the student's
        // practice record. Its third tab opens the report.
        click(wait.findViewById(R.id.my_class_teacher_wait_correct_top_tv4));
        Activity record = AppRun.follow(wait);
        click(record.findViewById(R.id.my_class_student_task_top_tv3));
        Activity report = AppRun.follow(record);
        HomeworkTest.awaitTexts(report, "总共练习28个汉字");
        assertEquals(View.VISIBLE, report.findViewById(R.id.rv_line_view).getVisibility());
    }
}
