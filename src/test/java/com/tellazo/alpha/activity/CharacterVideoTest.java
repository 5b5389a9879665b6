package com.tellazo.alpha.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.SelectFontActivity;
import com.tellazo.alpha.view.MyNormalGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.StandInServer;
import server.State;
import server.VideoHandler;

/** The character page's inline player: watching its video is saved on the server and shown when the page opens again. */
@RunWith(RobolectricTestRunner.class)
public class CharacterVideoTest {

    static final int LETTER = 1031;   // 人 in the course catalogue (server.CourseHandler)

    /** The letter the page asks for, with its teaching video (served here until the course area's handler answers it). */
    static void serveLetter(StandInServer server) {
        try {
            server.route("POST", "api/course/letterDetail", req -> {
                JsonObject letter = new JsonObject();
                letter.addProperty("id", req.json().get("letter_id").getAsInt());
                letter.addProperty("name", "永");
                letter.addProperty("spell", "yǒng");
                letter.addProperty("is_word", 1);
                letter.addProperty("category", req.json().get("category").getAsInt());
                letter.addProperty("video_url", server.fileUrl("video/letter_" + letter.get("id") + ".mp4"));
                letter.addProperty("pre", "");
                letter.addProperty("next", "");
                return StandInServer.ok(letter);
            });
        } catch (IllegalStateException servedAlready) {
            // the course area's own handler answers it
        }
    }

    static Activity openLetter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectFontActivity.class);
        intent.putExtra("letter_id", LETTER);
        intent.putExtra("category", 1);
        return AppRun.start(intent);
    }

    @Test
    public void watchingTheLetterVideoIsSavedAndShownOnTheNextOpen() {
        State.User user = VideoCallersTest.logIn("13800000031");
        serveLetter(AppRun.server());
        Activity page = openLetter();
        MyNormalGSYVideoPlayer player = page.findViewById(R.id.detail_player);
        View watched = page.findViewById(R.id.iv_video_state);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(AppRun.server().fileUrl("video/letter_" + LETTER + ".mp4"), player.getUrl());
        assertEquals(View.GONE, watched.getVisibility());

        player.getStartButton().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppRun.settle();

        assertEquals(Integer.valueOf(20),
                VideoHandler.progress(AppRun.server().state(), user.uid, "course_letter", "" + LETTER));
        assertEquals(View.VISIBLE, watched.getVisibility());
        page.finish();

        Activity again = openLetter();
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_video_state).getVisibility());
    }
}
