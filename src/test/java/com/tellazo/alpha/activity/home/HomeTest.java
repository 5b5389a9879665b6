/*
 * Drives the home screen under Robolectric against the test server that AppRun runs. Each test
 * registers a user with a completed profile through Session.login, launches the app and follows
 * the start screen to HomeActivity. tapCard clicks one cell of the card list and reads the intent
 * it started from the application shadow, so a test can check where a tap leads without starting
 * that screen. Users, course unlocks, published updates and practice time live in the server state
 * behind AppRun.server(). That state is shared between tests, so the update test clears what it
 * published.
 */
package com.tellazo.alpha.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.me.AdvertisementLockActivity;
import com.tellazo.alpha.activity.me.BindWeChatActivity;
import com.tellazo.alpha.activity.me.CouseIntroduceActivity;
import com.tellazo.alpha.activity.outline.OutlineActivity;
import com.tellazo.alpha.activity.personal.AboutActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import server.AppUpdateHandler;
import server.CourseGateHandler;
import server.HomeHandler;
import server.State;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Logs in before launching so the start screen routes straight to home; follow returns the
     * screen the launch activity started.
     */
    static HomeActivity home(String nickname) {
        Session.login(nickname);
        return (HomeActivity) AppRun.follow(AppRun.launch());
    }

    /** Taps the card (or footer) at position of Home's card list; returns the intent it started. */
    static Intent tapCard(HomeActivity home, int position) {
        // A viewId of 0 makes the other overload click the cell's root view.
        return tapCard(home, position, 0);
    }

    /** Taps the view viewId (0: the card itself) in the cell at position of Home's card list. */
    static Intent tapCard(HomeActivity home, int position, int viewId) {
        // Moves the clock one second ahead so the app's guard against quick repeated taps lets
        // this click through even when tests tap twice in a row.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        RecyclerView rv = home.binding.rvColumn;
        RecyclerView.Adapter adapter = rv.getAdapter();
        // Builds and binds a fresh holder of the cell's own view type instead of looking up a
        // laid-out one, so cells off screen can be tapped too, such as the footer at position 8.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        (viewId == 0 ? holder.itemView : holder.itemView.findViewById(viewId)).performClick();
        // Lets work the click posted run before the started intent is read.
        AppRun.settle();
        // Pops the next queued start; it is null when the click started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void homeShowsCardsUserTimeAndUnreadBadge() {
        HomeActivity screen = home("小明");

        List<String> texts = AppRun.visibleTexts(screen);
        assertTrue(texts.contains("今日任务"));
        // Nine items cover positions 0 to 8, and the WeChat test taps position 8 as the footer.
        assertEquals(9, screen.binding.rvColumn.getAdapter().getItemCount());
        assertTrue(texts.contains("小明"));
        assertTrue(texts.contains("今天还没有开始练习"));
        // The badge shows the unread count the server gives this new user.
        assertEquals("2", screen.binding.tvNotRead.getText().toString());
    }

    @Test
    public void practisedTimeShowsOnHome() {
        State.User u = Session.login("小红");
        // Records 42 seconds of practice for today's date before launching, because home reads the
        // time when it starts.
        HomeHandler.addPracticeTime(Session.state(), u.uid, java.time.LocalDate.now().toString(), 42);
        HomeActivity screen = (HomeActivity) AppRun.follow(AppRun.launch());

        assertTrue(AppRun.visibleTexts(screen).contains("今天已练习42秒钟"));
    }

    @Test
    public void lockedCourseCardOpensIntroductionUnlockedOneItsOutline() {
        HomeActivity screen = home("小刚");

        // Card 1 is course 1, which a new user does not own, so the tap opens the introduction
        // with type 1 and content served from the local host.
        Intent locked = tapCard(screen, 1);
        assertEquals(CouseIntroduceActivity.class.getName(), locked.getComponent().getClassName());
        assertEquals(1, locked.getExtras().getInt("type"));
        assertTrue(locked.getExtras().getString("content").startsWith("http://127.0.0.1"));

        // Unlocks course 1 on the server without relaunching; the second tap on the same screen
        // now leads to the outline.
        CourseGateHandler.unlockForTest(Session.state(), MMKVManager.getUser().getUid(), 1);
        Intent open = tapCard(screen, 1);
        assertEquals(OutlineActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getExtras().getInt("category_type"));
    }

    @Test
    public void activationCodeIsRefusedAndTheCourseStaysLocked() {
        home("小李");
        // Opens the introduction for course 2 directly with minimal HTML content, skipping the
        // card tap.
        Intent intro = new Intent(RuntimeEnvironment.getApplication(), CouseIntroduceActivity.class);
        intro.putExtra("content", "<p></p>").putExtra("type", 2).putExtra("from", 1);
        CouseIntroduceActivity screen = (CouseIntroduceActivity) AppRun.start(intro);

        // This button opens the activation-code dialog used in the next lines.
        screen.binding.tvComp.performClick();
        AppRun.settle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.active_ed)).setText("ABCD-1234");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_Confirm1).performClick();
        AppRun.settle();

        assertEquals("激活码无效", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The server still reports course 2 as locked after the refused code.
        assertFalse(CourseGateHandler.isUnlocked(Session.state(), MMKVManager.getUser().getUid(), 2));
    }

    @Test
    public void newerReleaseIsOfferedAndOpensTheDownload() {
        // The update host must be set before home starts, because the update check runs on start.
        System.setProperty("alpha.update.base", AppRun.server().baseUrl());
        // Publishes version code 999999 so the release counts as newer than the installed build.
        AppUpdateHandler.publish(AppRun.server(), "10002", "com.tellazo.alpha", 999999, "9.9.9", "修复问题",
                "stand-in package".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Lets the app request package installs, so the update path is not stopped by the install
        // permission.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        try {
            HomeActivity screen = home("小王");

            assertTrue(AppRun.visibleTexts(screen).contains("发现APP新版本"));
            // The confirm button of the update dialog comes from the write library's resources,
            // not the app's.
            ShadowDialog.getLatestDialog().findViewById(com.toycloud.write.R.id.tvConfirm).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
            // The download URL ends with the package name and version code of the published
            // release.
            assertTrue(next.getStringExtra("apkUrl").endsWith("com.tellazo.alpha-999999.apk"));
        } finally {
            Session.state().area("update").clear(); // other tests' screens check for updates too
            System.clearProperty("alpha.update.base");
        }
    }

    @Test
    public void adIsCachedAndShownOnTheNextStart() {
        home("小周");
        // The first home start fetched the ad as version 1 and cached it as a local file.
        assertEquals(1, MMKVManager.getAdvertisementVersion());
        assertTrue(new File(MMKVManager.getAdvertisementUrl()).isFile());

        // A second launch shows the cached ad on the start screen; tapping it opens the ad screen,
        // and going back lands on home.
        Activity splash = AppRun.launch();
        splash.findViewById(R.id.advertisement_im).performClick();
        Activity ad = AppRun.follow(splash);
        assertEquals(AdvertisementLockActivity.class, ad.getClass());
        ad.onBackPressed();
        assertEquals(HomeActivity.class, AppRun.follow(ad).getClass());
    }

    @Test
    public void footerOpensBindWeChatWhichAsksWeChatToSignIn() {
        // Registers a package named after WeChat so the app finds WeChat installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        HomeActivity screen = home("小赵");
        // Clears the requests the SDK recorded earlier, so index 0 is the one the bind screen
        // sends.
        WXAPIFactory.clearSentRequests();

        Intent bind = tapCard(screen, 8, R.id.lv_contact_me1);
        assertEquals(BindWeChatActivity.class.getName(), bind.getComponent().getClassName());
        // Starting the bind screen sends the WeChat sign-in request checked below.
        AppRun.start(bind);
        assertTrue(WXAPIFactory.sentRequests().get(0) instanceof SendAuth.Req);
    }
}
