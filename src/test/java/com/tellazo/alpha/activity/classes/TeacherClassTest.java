/*
 * Drives the teacher's class-creation flow through real screens. ClassRun.login stores a teacher
 * on the device, and ClassesHandler.addTeacherToSchool gives that teacher a campus on the test
 * server. createClass then opens the empty class list, goes to the create screen, picks the first
 * campus, types the name and confirms. The tests check the invite text and the class's later place
 * in the list, the list swapping its empty state for the class area after the create screen's
 * result, the refusal of a duplicate name in one campus, and the no-campus message for a teacher
 * who has no campus.
 */
package com.tellazo.alpha.activity.classes;

import static com.tellazo.alpha.activity.classes.ClassRun.click;
import static com.tellazo.alpha.activity.classes.ClassRun.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ClassesHandler;
import server.State;

/** The teacher's class screens, reached from the personal center's "我的班级". */
@RunWith(RobolectricTestRunner.class)
public class TeacherClassTest {

    /** Opens the create screen from the empty class list, picks the campus, names the class. */
    static Activity createClass(String name) {
        Activity list = ClassRun.openMyClass();
        // openMyClass opens the screen for the stored user's role, so a teacher must be logged in
        // to reach this class.
        assertEquals(MyClassTeacherActivity.class, list.getClass());
        click(list.findViewById(R.id.my_class_teacher_not_in_tv));
        Activity create = AppRun.follow(list);
        assertEquals(MyClassTeacherCreateActivity.class, create.getClass());
        RecyclerView campuses = create.findViewById(R.id.my_class_teacher_create_ry);
        // Ends when the campus adapter is set or when the empty-campus text is shown, whichever
        // the server reply brings.
        ClassRun.await(() -> campuses.getAdapter() != null
                || AppRun.visibleTexts(create).contains("暂无添加校区"));
        click(create.findViewById(R.id.my_class_teacher_create_tv2));
        click(item(campuses, 0).findViewById(R.id.item_my_class_teacher_create_tv));
        ((EditText) create.findViewById(R.id.my_class_teacher_create_tv3)).setText(name);
        click(create.findViewById(R.id.my_class_teacher_create_enter_tv));
        // Returns on either outcome: a toast, such as the refused-name message, or the invite
        // panel appearing on success. The duplicate-name test depends on the toast branch.
        ClassRun.await(() -> ShadowToast.getLatestToast() != null
                || create.findViewById(R.id.my_class_teacher_create_content_rl2).getVisibility() == android.view.View.VISIBLE);
        return create;
    }

    @Test
    public void createdClassShowsItsInviteAndThenInTheList() {
        State.User t = ClassRun.login("王老师", 1);
        ClassesHandler.addTeacherToSchool(ClassRun.state(), t.uid, "东城校区");

        Activity create = createClass("三年级二班");

        TextView inviteView = create.findViewById(R.id.my_class_teacher_create_enter_ed);
        // The invite text is filled in only after the create call returns, so the test waits for
        // it to be non-empty.
        ClassRun.await(() -> inviteView.getText().length() > 0);
        String invite = ((TextView) create.findViewById(R.id.my_class_teacher_create_enter_ed)).getText().toString();
        assertTrue(invite, invite.contains("王老师") && invite.contains("三年级二班") && invite.contains("东城校区"));
        assertTrue(AppRun.visibleTexts(create).toString(), AppRun.visibleTexts(create).toString().contains("班级号："));

        create.finish();
        // A freshly opened list loads the classes from the server again, so it should include the
        // new class.
        Activity list = ClassRun.openMyClass();
        ClassRun.await(() -> AppRun.visibleTexts(list).toString().contains("三年级二班"));
        assertTrue(AppRun.visibleTexts(list).toString(), AppRun.visibleTexts(list).toString().contains("三年级二班"));
    }

    @Test
    public void theEmptyListHidesItsEmptyStateOnceTheFirstClassIsCreated() {
        State.User t = ClassRun.login("赵老师", 1);
        ClassesHandler.addTeacherToSchool(ClassRun.state(), t.uid, "南城校区");
        Activity list = ClassRun.openMyClass();
        // Before any class exists, the list shows its "not in a class" background.
        assertEquals(View.VISIBLE, list.findViewById(R.id.my_class_teacher_not_in_bg_rl).getVisibility());
        click(list.findViewById(R.id.my_class_teacher_not_in_tv));
        Activity create = AppRun.follow(list);
        RecyclerView campuses = create.findViewById(R.id.my_class_teacher_create_ry);
        ClassRun.await(() -> campuses.getAdapter() != null);
        click(create.findViewById(R.id.my_class_teacher_create_tv2));
        click(item(campuses, 0).findViewById(R.id.item_my_class_teacher_create_tv));
        ((EditText) create.findViewById(R.id.my_class_teacher_create_tv3)).setText("四年级一班");
        click(create.findViewById(R.id.my_class_teacher_create_enter_tv));
        ClassRun.await(() -> create.findViewById(R.id.my_class_teacher_create_content_rl2).getVisibility() == View.VISIBLE);

        // back to the list, which reloads on the create screen's result
        click(create.findViewById(R.id.my_class_teacher_create_back_im));
        // Robolectric does not pass the create screen's result back on its own, so the test
        // delivers it to the list, which reloads on that result.
        shadowOf(list).receiveResult(create.getIntent(), shadowOf(create).getResultCode(), null);
        ClassRun.await(() -> list.findViewById(R.id.my_class_teacher_in_bg_rl).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.my_class_teacher_in_bg_rl).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.my_class_teacher_not_in_bg_rl).getVisibility());
    }

    @Test
    public void createRefusesAClassNameTakenInTheCampusAndShowsNoCampus() {
        State.User t = ClassRun.login("李老师", 1);
        ClassesHandler.addTeacherToSchool(ClassRun.state(), t.uid, "西城校区");
        createClass("一班").finish();

        // Clears earlier toasts so that the wait in createClass cannot end on a stale one, and so
        // the assertion reads this attempt's toast.
        ShadowToast.reset();
        createClass("一班");
        assertEquals("该校区已存在这个班级名称，请更换", ShadowToast.getTextOfLatestToast());

        // This second teacher gets no addTeacherToSchool call, so the create screen has no campus
        // to list.
        ClassRun.login("新老师", 1);
        Activity list = ClassRun.openMyClass();
        click(list.findViewById(R.id.my_class_teacher_not_in_tv));
        Activity create = AppRun.follow(list);
        ClassRun.await(() -> AppRun.visibleTexts(create).contains("暂无添加校区"));
        assertTrue(AppRun.visibleTexts(create).contains("暂无添加校区"));
    }
}
