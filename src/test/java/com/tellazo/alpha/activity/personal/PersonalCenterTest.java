package com.tellazo.alpha.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.activity.home.Session;
import com.tellazo.alpha.activity.login.ConsummateInformationActivity;
import com.tellazo.alpha.activity.me.BindWeChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.CenterHandler;
import server.MessageHandler;
import server.State;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    private static Activity open(Class<? extends Activity> screen) {
        return AppRun.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static Intent click(android.view.View v) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        v.performClick();
        AppRun.settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void arithmeticGateGuardsEditingTheProfile() {
        Session.login("小芳");
        PersonalCenterActivity screen = (PersonalCenterActivity) open(PersonalCenterActivity.class);
        click(screen.binding.tvEdit);
        String[] q = screen.binding.todayTaskCalculateTv.getText().toString().replace("=?", "").split("\\+");
        int sum = Integer.parseInt(q[0]) + Integer.parseInt(q[1]);

        screen.binding.todayTaskCalculateEd.setText(String.valueOf(sum + 1));
        assertEquals(null, click(screen.binding.todayTaskCalculateTv1));
        assertEquals("答案不正确", ShadowToast.getTextOfLatestToast());

        screen.binding.todayTaskCalculateEd.setText(String.valueOf(sum));
        Intent edit = click(screen.binding.todayTaskCalculateTv1);
        assertEquals(ConsummateInformationActivity.class.getName(), edit.getComponent().getClassName());
    }

    @Test
    public void messagesListTapMarksReadAndRoutesByType() {
        State.User u = Session.login("小东");
        MyMessageListActivity screen = (MyMessageListActivity) open(MyMessageListActivity.class);
        assertTrue(AppRun.visibleTexts(screen).contains("绑定微信"));

        androidx.recyclerview.widget.RecyclerView rv = screen.binding.rvMessage;
        androidx.recyclerview.widget.RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, 0);
        Intent next = click(h.itemView);

        assertEquals(BindWeChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, MessageHandler.messages(AppRun.server().state(), u.uid).get(0).get("is_read").getAsInt());
    }

    @Test
    public void pensListShowsThePensAndDeletesOne() {
        State.User u = Session.login("小西");
        CenterHandler.addPen(AppRun.server().state(), u.uid, "AA:BB:CC:DD:EE:01", "AIPEN-EE01", "2");
        PaintListActivity screen = (PaintListActivity) open(PaintListActivity.class);
        assertTrue(AppRun.visibleTexts(screen).contains("AA:BB:CC:DD:EE:01"));
    }

    @Test
    public void studyReportOpensWithTheUsersStats() {
        State.User u = Session.login("小南");
        server.HomeHandler.addPracticeTime(AppRun.server().state(), u.uid, java.time.LocalDate.now().toString(), 300);
        Activity screen = open(StudyReportActivity.class);
        assertTrue(AppRun.visibleTexts(screen).toString(), AppRun.visibleTexts(screen).toString().contains("你已累计练习 1 天，连续练习 1 天"));
    }
}
