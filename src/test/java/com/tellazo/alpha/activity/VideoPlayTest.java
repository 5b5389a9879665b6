/*
 * Drives VideoPlayActivity through Robolectric with the extras its callers send. open starts the
 * activity via AppRun, and player finds its standard player. The tests check that a url plays,
 * that back and the end of a video finish with result 100, that a VideoFinishEvent is posted when
 * shouldNotifyFinish is set, that loop mode walks urlList from index and wraps, and that an empty
 * url leaves the player idle.
 */
package com.tellazo.alpha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.common.eventbus.Subscribe;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.event.VideoFinishEvent;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.view.MyStandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** VideoPlayActivity as its callers open it: a url (and poster), the end of a video, the loop over a list. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    static final String A = "http://media.test/help/a.m3u8";
    static final String B = "http://media.test/help/b.m3u8";

    static Activity open(Bundle extras) {
        // The server is started first so the alpha.api.base property is set before the activity
        // runs, even though these tests only play media.test urls.
        AppRun.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        intent.putExtras(extras);
        return AppRun.start(intent);
    }

    static MyStandardGSYVideoPlayer player(Activity screen) {
        return screen.findViewById(R.id.standar_player);
    }

    @Test
    public void playsTheUrlWithItsPosterAndBackReturns100() {
        Bundle extras = new Bundle();
        extras.putString("url", A);
        extras.putString("video_poster", "http://media.test/help/a.png");
        Activity screen = open(extras);

        MyStandardGSYVideoPlayer player = player(screen);
        assertEquals(A, player.getUrl());
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());

        player.getBackButton().performClick();
        assertTrue(screen.isFinishing());
        assertEquals(100, shadowOf(screen).getResultCode());
    }

    static class FinishListener {
        int finished;

        @Subscribe
        public void onFinish(VideoFinishEvent event) {
            finished++;
        }
    }

    @Test
    public void theEndOfTheVideoPostsFinishWhenAskedAndCloses() {
        FinishListener listener = new FinishListener();
        EventBusCenter.getInstance().register(listener);
        Bundle extras = new Bundle();
        extras.putString("url", A);
        extras.putBoolean("shouldNotifyFinish", true);
        Activity screen = open(extras);

        // Calling onAutoCompletion directly triggers the end-of-video handling without waiting for
        // playback.
        player(screen).onAutoCompletion();

        // The listener is unregistered before the asserts, so a failing assert does not leave it
        // registered on the shared bus.
        EventBusCenter.getInstance().unregister(listener);
        assertEquals(1, listener.finished);
        assertTrue(screen.isFinishing());
        assertEquals(100, shadowOf(screen).getResultCode());
    }

    @Test
    public void loopPlaysTheNextUrlAndWrapsToTheFirst() {
        Bundle extras = new Bundle();
        extras.putString("url", B);
        extras.putBoolean("loop", true);
        // Index 1 is the last entry of a two-item list. The first completion must wrap to A at
        // index 0, and the second must move on to B at index 1.
        extras.putInt("index", 1);
        extras.putStringArrayList("urlList", new ArrayList<>(Arrays.asList(A, B)));
        Activity screen = open(extras);
        MyStandardGSYVideoPlayer player = player(screen);
        assertEquals(B, player.getUrl());

        player.onAutoCompletion();
        // settle lets any work the completion posts to the main looper run before the url is
        // checked.
        AppRun.settle();
        assertEquals(A, player.getUrl());
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        player.onAutoCompletion();
        AppRun.settle();
        assertEquals(B, player.getUrl());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void loopWithoutAUrlLeavesThePlayerIdle() {
        Bundle extras = new Bundle();
        // An empty url with loop on must leave getUrl null, so the screen does not pick an entry
        // from urlList in its place.
        extras.putString("url", "");
        extras.putBoolean("loop", true);
        extras.putInt("index", 0);
        extras.putStringArrayList("urlList", new ArrayList<>(Arrays.asList(A)));
        Activity screen = open(extras);

        assertNull(player(screen).getUrl());
        assertEquals(GSYVideoPlayer.CURRENT_STATE_NORMAL, player(screen).getCurrentState());
    }
}
