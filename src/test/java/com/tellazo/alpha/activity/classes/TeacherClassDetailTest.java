/*
 * A teacher creates a class, a student joins it by its class number, and the teacher then opens
 * the class from the class list. The test checks that the detail screen names the student and
 * shows a member count of one and the class number. It also checks that the ranking shows its
 * empty state, since nobody has practised yet.
 */
package com.tellazo.alpha.activity.classes;

import static com.tellazo.alpha.activity.classes.ClassRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.State;

/** A class the teacher opens from the class list: its students, and the class ranking. */
@RunWith(RobolectricTestRunner.class)
public class TeacherClassDetailTest {

    @Test
    public void classDetailListsTheJoinedStudentAndOpensTheRanking() {
        String sn = StudentClassTest.teacherCreatesClass("周老师", "五年级三班");
        // The teacher's server user is found from the token stored now, before ClassRun.login
        // overwrites it with the student's token.
        State.User teacher = ClassRun.state().userByToken(com.tellazo.alpha.cache.MMKVManager.getToken());
        ClassRun.login("小刚", 0);
        Activity enter = StudentClassTest.enterScreen();
        StudentClassTest.lookUp(enter, sn);
        // Confirms the join in the enter dialog for the class that lookUp found by its number.
        click(enter.findViewById(R.id.my_class_enter_dialog_enter_tv));
        // relogin issues the teacher a fresh token and restores the teacher's user record on the
        // device.
        ClassRun.relogin(teacher);

        Activity list = ClassRun.openMyClass();
        RecyclerView classes = list.findViewById(R.id.my_class_teacher_ry);
        ClassRun.await(() -> classes.getAdapter() != null);
        click(ClassRun.item(classes, 0).findViewById(R.id.item_my_class_my_create_tv1));
        Activity detail = AppRun.follow(list);
        assertEquals(TeacherCorrectionWorkActivity.class, detail.getClass());
        ClassRun.await(() -> AppRun.visibleTexts(detail).contains("小刚"));
        assertTrue(AppRun.visibleTexts(detail).toString(), AppRun.visibleTexts(detail).contains("成员数：1人"));
        assertTrue(AppRun.visibleTexts(detail).contains("班级编号：" + sn));

        click(detail.findViewById(R.id.tv_class_report));
        Activity ranking = AppRun.follow(detail);
        assertEquals(MyClassRankingActivity.class, ranking.getClass());
        // The ranking fills only after its server reply, so the test waits. With no practice
        // submitted, the no-record view is the one expected to show.
        ClassRun.await(() -> ranking.findViewById(R.id.lv_not_record_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, ranking.findViewById(R.id.lv_not_record_view).getVisibility());
    }
}
