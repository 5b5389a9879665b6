package com.tellazo.alpha.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.SelectFontActivity;
import com.tellazo.alpha.view.MyNormalGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.State;
import server.VideoHandler;

/** The character page's inline player: watching its video is saved on the server and shown when the page opens again. */
@RunWith(RobolectricTestRunner.class)
public class CharacterVideoTest {

    /** 人 of 独体字 (category 2) in the course catalogue (CourseHandler), with its teaching video. */
    static final int LETTER = 1031;

    /**
     * Opens the letter's page directly, not through the catalogue screens.
     */
    static Activity openLetter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectFontActivity.class);
        intent.putExtra("letter_id", LETTER);
        intent.putExtra("category", 2);
        Activity page = AppRun.start(intent);
        // a category other than 1 and 3 loads the letter once the page is laid out (100 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After the delayed load runs, waits for its request to the server.
        AppRun.settle();
        return page;
    }

    @Test
    public void watchingTheLetterVideoIsSavedAndShownOnTheNextOpen() {
        // Progress is saved per uid, so the page needs a logged-in user.
        State.User user = VideoCallersTest.logIn("13800000031");
        Activity page = openLetter();
        MyNormalGSYVideoPlayer player = page.findViewById(R.id.detail_player);
        View watched = page.findViewById(R.id.iv_video_state);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(AppRun.server().fileUrl("video/letter_" + LETTER + ".mp4"), player.getUrl());
        assertEquals(View.GONE, watched.getVisibility());

        player.getStartButton().performClick();
        // Advances the main clock so the steps the tap schedules can run, then waits for the save
        // request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppRun.settle();

        // The server must hold 20 for this user, under course_letter and the letter id as a
        // string.
        assertEquals(Integer.valueOf(20),
                VideoHandler.progress(AppRun.server().state(), user.uid, "course_letter", "" + LETTER));
        assertEquals(View.VISIBLE, watched.getVisibility());
        // The first page is finished so the second open builds a new page, which must read the
        // state back from the server.
        page.finish();

        Activity again = openLetter();
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_video_state).getVisibility());
    }
}
