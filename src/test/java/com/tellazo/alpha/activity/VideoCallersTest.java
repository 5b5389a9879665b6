package com.tellazo.alpha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.MyApp;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.home.HomeActivity;
import com.tellazo.alpha.activity.outline.OiginChineseCharactersActivity;
import com.tellazo.alpha.activity.task.TodayTaskActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.model.UserModel;
import com.tellazo.alpha.utils.OnCLickUtils;
import com.tellazo.alpha.stage.activity.VideoHelpActivity;
import com.tellazo.alpha.view.MyStandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import server.State;

/** The help videos the screens open reach VideoPlayActivity with their url. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallersTest {

    /** A registered, logged-in user who agreed to the privacy policy, as the login screen leaves the app. */
    static State.User logIn(String phone) {
        // Consent is stored before initComponent, in the same order the login screen follows after
        // the user agrees.
        MMKVManager.setPolicyDialogShown(true);
        MyApp.getInstance().initComponent();
        State state = AppRun.server().state();
        // Each test passes its own phone, because the server state lives for the whole JVM and is
        // shared between tests.
        State.User user = state.addUser(phone);
        user.nickname = "小明";
        user.is_complete_info = 1;
        MMKVManager.changeToken(state.issueToken(user));
        // A JSON round trip turns the server's user into the app's model, so the device holds the
        // same fields the server has.
        MMKVManager.saveUser(new Gson().fromJson(new Gson().toJson(user), UserModel.User.class));
        MMKVManager.changeLogin(true);
        return user;
    }

    /** Starts the VideoPlayActivity the screen asked for; returns the url its player was set up with. */
    static String playedUrl() {
        // Takes the next queued start. It must be VideoPlayActivity, and if nothing was started,
        // next is null and the call throws.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
        Activity video = AppRun.start(next);
        MyStandardGSYVideoPlayer player = video.findViewById(R.id.standar_player);
        assertTrue(player.isInPlayingState());
        return player.getUrl();
    }

    /** Taps the item at position of a list, bound as the list binds it. */
    static void tapItem(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Builds and binds a holder the way the list would, with no layout. The tap reaches the
        // listener that binding set.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
        AppRun.settle();
    }

    @Test
    public void connectHintDialogOnHomeOpensThePenHelpVideo() {
        logIn("13800000021");
        Activity home = AppRun.follow(AppRun.launch());
        assertEquals(HomeActivity.class, home.getClass());
        // Drops the starts made during launch, so playedUrl sees the one the dialog asks for.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // Home's button asks the app-wide double-tap guard (OnCLickUtils): Robolectric keeps the app's statics
        // between tests but restarts the clock, so an earlier test's last tap would hold this one back. A fresh
        // app process starts the guard as it is written.
        ReflectionHelpers.setStaticField(OnCLickUtils.class, "lastClickTime", -OnCLickUtils.MIN_CLICK_DELAY_TIME);
        home.findViewById(R.id.lv_start_search).performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        hint.findViewById(R.id.tv_query_video_w20).performClick();
        AppRun.settle();

        assertEquals(AppRun.server().fileUrl("video/w20/video_url.m3u8"), playedUrl());
    }

    @Test
    public void todayTaskTipOpensItsHelpVideo() {
        logIn("13800000022");
        Activity task = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), TodayTaskActivity.class));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        task.findViewById(R.id.tip_tx).performClick();

        // Only the path's end is checked, not the host.
        assertTrue(playedUrl().endsWith("/今日任务操作说明.m3u8"));
    }

    @Test
    public void videoHelpListOpensTheTappedVideo() {
        logIn("13800000023");
        Activity help = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), VideoHelpActivity.class));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // Position 1 is the list's second item.
        tapItem(help.findViewById(R.id.videoList), 1);

        assertEquals(AppRun.server().baseUrl() + "video/2.mp4", playedUrl());
    }

    @Test
    public void originOfCharactersOpensTheCharactersVideo() {
        logIn("13800000024");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OiginChineseCharactersActivity.class);
        intent.putExtra("content", "汉字的由来与演变");
        Activity origin = AppRun.start(intent);
        // Lets the screen's delayed main-thread work run before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        tapItem(origin.findViewById(R.id.rv_view), 0);

        assertEquals(AppRun.server().fileUrl("video/origin_1.mp4"), playedUrl());
    }
}
