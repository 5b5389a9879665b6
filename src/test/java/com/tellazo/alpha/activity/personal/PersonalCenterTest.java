package com.tellazo.alpha.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.me.AdvertisementLockActivity;
import com.tellazo.alpha.activity.home.Session;
import com.tellazo.alpha.activity.login.ConsummateInformationActivity;
import com.tellazo.alpha.activity.me.BindWeChatActivity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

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

        // the age wheel opens at the stored age (8): 确定 keeps it
        Activity form = AppRun.start(edit);
        click(form.findViewById(R.id.lv_age));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        assertEquals("8周岁", ((android.widget.TextView) form.findViewById(R.id.ed_age)).getText().toString());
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
        CenterHandler.addPen(AppRun.server().state(), u.uid, "AA:BB:CC:DD:EE:01", "AIPEN-EE01", "W20");
        PaintListActivity screen = (PaintListActivity) open(PaintListActivity.class);
        assertTrue(AppRun.visibleTexts(screen).contains("AA:BB:CC:DD:EE:01"));

        click(screen.binding.lvEdit);
        RecyclerView rv = screen.binding.rvView;
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(0);
        click(h.itemView.findViewById(R.id.iv_remove));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        assertTrue(CenterHandler.pensOf(AppRun.server().state(), u.uid).isEmpty());
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void messagesPageOnAndAPictureMessageOpensThePicture() {
        State.User u = Session.login("小北");
        State state = AppRun.server().state();
        for (int i = 1; i <= 10; i++) {
            MessageHandler.send(state, u.uid, "1", "通知" + i, "第" + i + "条通知", null, null);
        }
        String picture = AppRun.server().fileUrl("ads/poster.png");
        MessageHandler.send(state, u.uid, "7", "新海报", "看看新海报", picture, null);
        MyMessageListActivity screen = (MyMessageListActivity) open(MyMessageListActivity.class);
        RecyclerView rv = screen.binding.rvMessage;
        assertEquals(10, rv.getAdapter().getItemCount());

        // at the list's end the user pulls it up
        rv.scrollToPosition(9);
        AppRun.settle();
        android.view.View sm = screen.binding.smView;
        long t = android.os.SystemClock.uptimeMillis();
        float x = sm.getWidth() / 2f, y = sm.getHeight() * 0.8f;
        sm.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 12; i++) {
            sm.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        sm.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - 480, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppRun.settle();
        // the two a new account gets first (bind WeChat, welcome), then the 11 sent: page 2 holds 3
        assertEquals(13, rv.getAdapter().getItemCount());
        rv.scrollToPosition(12);
        AppRun.settle();
        assertTrue(AppRun.visibleTexts(screen).toString(), AppRun.visibleTexts(screen).contains("通知1"));

        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, 2);
        Intent next = click(h.itemView);
        assertEquals(AdvertisementLockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(picture, next.getStringExtra("url"));
        assertEquals(-1, next.getIntExtra("type", 0));
    }

    @Test
    public void studyReportOpensWithTheUsersStats() {
        State.User u = Session.login("小南");
        server.HomeHandler.addPracticeTime(AppRun.server().state(), u.uid, java.time.LocalDate.now().toString(), 300);
        Activity screen = open(StudyReportActivity.class);
        assertTrue(AppRun.visibleTexts(screen).toString(), AppRun.visibleTexts(screen).toString().contains("你已累计练习 1 天，连续练习 1 天"));
    }

    @Test
    public void reportShareSavesThePictureAndSharesItToWeChat() {
        Session.login("小中");
        StudyReportActivity empty = (StudyReportActivity) open(StudyReportActivity.class);
        assertEquals(null, click(empty.binding.tvShare));
        assertEquals("您所选择的时间范围内没有可分享的数据", ShadowToast.getTextOfLatestToast());

        State.User u = Session.login("小原");
        u.star_num = 3;
        StudyReportActivity report = (StudyReportActivity) open(StudyReportActivity.class);
        Intent share = click(report.binding.tvShare);
        assertEquals(ReportShareActivity.class.getName(), share.getComponent().getClassName());
        ReportShareActivity screen = (ReportShareActivity) AppRun.start(share);
        assertTrue(AppRun.visibleTexts(screen).toString(), AppRun.visibleTexts(screen).contains("星星3颗"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen.binding.llSave);
        assertEquals("成功保存至相册", ShadowToast.getTextOfLatestToast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        WXAPIFactory.clearSentRequests();
        click(screen.binding.llWechat);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentRequests().get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
    }
}
