/*
 * Robolectric tests for the personal-center screens: the arithmetic gate before profile editing, a
 * login with no nickname, the message list's read marking, routing and paging, pen deletion, the
 * study report's totals, its date dialog across recreation, and report sharing. Each test logs a
 * user in through Session or Learner and seeds the server state through the handler classes. It
 * then opens a screen with open or AppRun.start and drives it with click. Results are checked on
 * the intent a click started, the latest toast or dialog, the adapters' row counts and the server
 * state afterwards.
 */
package com.tellazo.alpha.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.me.AdvertisementLockActivity;
import com.tellazo.alpha.activity.home.Session;
import com.tellazo.alpha.activity.outline.Learner;
import com.tellazo.alpha.activity.outline.SubmitTest;
import com.tellazo.alpha.activity.outline.WritingTest;
import com.tellazo.alpha.activity.login.ConsummateInformationActivity;
import com.tellazo.alpha.activity.me.BindWeChatActivity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import server.CenterHandler;
import server.MessageHandler;
import server.State;
import server.WritingHandler;

/**
 * The Robolectric runner gives each test a simulated Android application, so started intents,
 * toasts, dialogs and granted permissions can be read through its shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    /**
     * Builds an explicit intent from the application context and returns whatever AppRun.start
     * gives back for it; callers cast the result to the screen class they passed.
     */
    private static Activity open(Class<? extends Activity> screen) {
        return AppRun.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Returns the intent the click led to, or null when the click started no activity; several
     * tests assert that null to show an action was refused.
     */
    private static Intent click(android.view.View v) {
        // Puts one second of simulated time between successive clicks made through this helper.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        v.performClick();
        AppRun.settle();
        // getNextStartedActivity takes the intent off the shadow's queue, so each started activity
        // is returned by one click only.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void arithmeticGateGuardsEditingTheProfile() {
        Session.login("小芳");
        PersonalCenterActivity screen = (PersonalCenterActivity) open(PersonalCenterActivity.class);
        click(screen.binding.tvEdit);
        // The question reads "a+b=?": for "3+4=?" removing "=?" leaves "3+4", which splits into
        // "3" and "4" for a sum of 7. The plus is escaped because split takes a regular
        // expression.
        String[] q = screen.binding.todayTaskCalculateTv.getText().toString().replace("=?", "").split("\\+");
        int sum = Integer.parseInt(q[0]) + Integer.parseInt(q[1]);

        // sum + 1 can never be the answer, so this click must start nothing and show the
        // wrong-answer toast.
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
    public void aUserWithoutANicknameOpensTheCenter() {
        // A null nickname must not stop the center from opening; the name view is expected to be
        // empty.
        Session.login(null);
        PersonalCenterActivity screen = (PersonalCenterActivity) open(PersonalCenterActivity.class);
        assertEquals("", screen.binding.tvUserName.getText().toString());
        assertEquals("8", screen.binding.tvAge.getText().toString());
    }

    @Test
    public void messagesListTapMarksReadAndRoutesByType() {
        // The user is kept so its messages can be read back by uid once the row is tapped.
        State.User u = Session.login("小东");
        MyMessageListActivity screen = (MyMessageListActivity) open(MyMessageListActivity.class);
        assertTrue(AppRun.visibleTexts(screen).contains("绑定微信"));
        assertTrue(AppRun.visibleTexts(screen).toString(), AppRun.visibleTexts(screen).contains("绑定微信后，可在微信中收到学习报告和老师点评。"));   // not a review

        androidx.recyclerview.widget.RecyclerView rv = screen.binding.rvMessage;
        // A holder for view type 0 is created and bound to row 0 straight from the adapter, so the
        // row's click handler can run without depending on layout.
        androidx.recyclerview.widget.RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, 0);
        Intent next = click(h.itemView);

        assertEquals(BindWeChatActivity.class.getName(), next.getComponent().getClassName());
        // After the tap, the first message the server holds for this user is expected to carry
        // is_read 1.
        assertEquals(1, MessageHandler.messages(AppRun.server().state(), u.uid).get(0).get("is_read").getAsInt());
    }

    @Test
    public void pensListShowsThePensAndDeletesOne() {
        State.User u = Session.login("小西");
        // The pen is stored in the server state before the list opens, so the screen's first load
        // includes it.
        CenterHandler.addPen(AppRun.server().state(), u.uid, "AA:BB:CC:DD:EE:01", "AIPEN-EE01", "W20");
        PaintListActivity screen = (PaintListActivity) open(PaintListActivity.class);
        assertTrue(AppRun.visibleTexts(screen).contains("AA:BB:CC:DD:EE:01"));

        // lvEdit is clicked before the row's remove icon is used.
        click(screen.binding.lvEdit);
        RecyclerView rv = screen.binding.rvView;
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(0);
        click(h.itemView.findViewById(R.id.iv_remove));
        // Deletion goes through a confirmation dialog; afterwards both the server's pen list and
        // the adapter must be empty.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        assertTrue(CenterHandler.pensOf(AppRun.server().state(), u.uid).isEmpty());
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void messagesPageOnAndAPictureMessageOpensThePicture() {
        State.User u = Session.login("小北");
        State state = AppRun.server().state();
        // Ten type "1" notices, then one type "7" message carrying a picture URL: eleven sent, on
        // top of the two a new account starts with.
        for (int i = 1; i <= 10; i++) {
            MessageHandler.send(state, u.uid, "1", "通知" + i, "第" + i + "条通知", null, null);
        }
        String picture = AppRun.server().fileUrl("ads/poster.png");
        MessageHandler.send(state, u.uid, "7", "新海报", "看看新海报", picture, null);
        MyMessageListActivity screen = (MyMessageListActivity) open(MyMessageListActivity.class);
        RecyclerView rv = screen.binding.rvMessage;
        // Thirteen messages exist but only ten rows load at first.
        assertEquals(10, rv.getAdapter().getItemCount());

        // at the list's end the user pulls it up
        rv.scrollToPosition(9);
        AppRun.settle();
        android.view.View sm = screen.binding.smView;
        long t = android.os.SystemClock.uptimeMillis();
        float x = sm.getWidth() / 2f, y = sm.getHeight() * 0.8f;
        // A synthetic drag on smView: down at 80% of its height, twelve moves 40 px higher every
        // 16 ms, then up 480 px above the start after 220 ms.
        sm.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 12; i++) {
            sm.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        sm.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - 480, 0));
        // Runs main-looper work queued for the next two seconds, so delayed work started by the
        // gesture completes before counting rows.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppRun.settle();
        // the two a new account gets first (bind WeChat, welcome), then the 11 sent: page 2 holds 3
        assertEquals(13, rv.getAdapter().getItemCount());
        rv.scrollToPosition(9);
        AppRun.settle();
        // the first page's last row has rows after it now, so its divider shows
        assertEquals(android.view.View.VISIBLE, rv.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.view_buttom).getVisibility());
        rv.scrollToPosition(12);
        AppRun.settle();
        assertTrue(AppRun.visibleTexts(screen).toString(), AppRun.visibleTexts(screen).contains("通知1"));

        // The test expects row 2 to be the picture message; tapping it must open the picture
        // screen with its URL and a type extra of -1.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, 2);
        Intent next = click(h.itemView);
        assertEquals(AdvertisementLockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(picture, next.getStringExtra("url"));
        assertEquals(-1, next.getIntExtra("type", 0));
    }

    /** Two practices written with the pen and submitted today: 横 (one stroke) in its 7 cells, 人 (two strokes) in its 21. */
    @Test
    public void studyReportCountsTheScoredPractices() {
        State.User u = Learner.login();
        Activity writing = WritingTest.practise("横", 1011, 1);
        WritingHandler.Practice strokes = WritingHandler.practicesOf(AppRun.server().state(), u.uid).get(0);
        for (int i = 0; i < strokes.cells; i++) SubmitTest.writeCell(strokes.pageId, i);   // 100 each
        writing.findViewById(R.id.lv_post).performClick();
        // Learner.pass lets simulated time go by after each submit; the second practice also waits
        // 11 seconds before its submit.
        Learner.pass(5000);
        writing = WritingTest.practise("人", 1031, 1);
        WritingHandler.Practice person = WritingHandler.practicesOf(AppRun.server().state(), u.uid).get(1);
        Learner.stroke(person.pageId, 300, 300, 200, 560);
        Learner.stroke(person.pageId, 300, 300, 440, 560);   // cell 0 with both strokes: 100
        for (int i = 1; i < person.cells; i++) SubmitTest.writeCell(person.pageId, i);   // one stroke of two: 50
        Learner.pass(11_000);
        writing.findViewById(R.id.lv_post).performClick();
        Learner.pass(5000);
        assertEquals(1, person.status);

        // Over 28 cells the scores total 1800, and 1800 / 28 is about 64.29, which the report must
        // show as 64.
        StudyReportActivity screen = (StudyReportActivity) open(StudyReportActivity.class);
        String texts = AppRun.visibleTexts(screen).toString();
        // 28 cells: 7 × 100 + 100 + 20 × 50
        assertTrue(texts, texts.contains("总共练习28个汉字") && texts.contains("平均得分64分") && texts.contains("共练习2课"));
        assertTrue(texts, texts.contains("你已累计练习 1 天，连续练习 1 天"));
        assertEquals(1, screen.binding.rvStoreView.getAdapter().getItemCount());   // 人 to practise again
        assertEquals(1, screen.binding.rvView.getAdapter().getItemCount());        // 人's first cell: the best work
    }

    @Test
    public void theReportsDateDialogStaysOpenWhenTheScreenTurns() {
        Session.login("小中");
        // Built through an ActivityController instead of open because the test needs recreate() on
        // the same controller.
        ActivityController<StudyReportActivity> report = Robolectric.buildActivity(StudyReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudyReportActivity.class)).setup();
        AppRun.settle();
        click(report.get().binding.tvDate);

        // recreate tears the activity down and builds it again as on a configuration change; the
        // date dialog must come back showing, found under the tag "tag".
        report.recreate();
        AppRun.settle();

        DialogFragment dates = (DialogFragment) report.get().getSupportFragmentManager().findFragmentByTag("tag");
        assertTrue(dates.getDialog().isShowing());
    }

    @Test
    public void reportShareSavesThePictureAndSharesItToWeChat() {
        Session.login("小中");
        // A user with no report data: the share click must start nothing and show the no-data
        // toast.
        StudyReportActivity empty = (StudyReportActivity) open(StudyReportActivity.class);
        assertEquals(null, click(empty.binding.tvShare));
        assertEquals("您所选择的时间范围内没有可分享的数据", ShadowToast.getTextOfLatestToast());

        State.User u = Session.login("小原");
        // star_num is set on the logged-in user before the report opens, so the share screen is
        // expected to show three stars.
        u.star_num = 3;
        StudyReportActivity report = (StudyReportActivity) open(StudyReportActivity.class);
        Intent share = click(report.binding.tvShare);
        assertEquals(ReportShareActivity.class.getName(), share.getComponent().getClassName());
        ReportShareActivity screen = (ReportShareActivity) AppRun.start(share);
        assertTrue(AppRun.visibleTexts(screen).toString(), AppRun.visibleTexts(screen).contains("星星3颗"));

        // Storage permissions are granted before the save click, which must then show the
        // saved-to-album toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen.binding.llSave);
        assertEquals("成功保存至相册", ShadowToast.getTextOfLatestToast());

        // A package named com.tencent.mm is installed in the shadow package manager before the
        // WeChat share is clicked.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // Recorded requests are cleared first, so get(0) is the request this click sent, and its
        // scene must be the chat-session scene.
        WXAPIFactory.clearSentRequests();
        click(screen.binding.llWechat);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentRequests().get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
    }
}
