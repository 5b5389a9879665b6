/*
 * Checks that the help screen's two entries each open their own screen. help() signs a user in and
 * starts the help activity. Each test clicks one entry, follows to the next activity, and asserts
 * its class and one visible text.
 */
package com.tellazo.alpha.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.stage.activity.QuestionActivity;
import com.tellazo.alpha.stage.activity.UseHelpActivity;
import com.tellazo.alpha.stage.activity.VideoHelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 6: the help screen, its questions and the help videos with the pen model switch. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    private static Activity help() {
        // Signing in must come before the start, so the help screen finds the token and user
        // already stored.
        StageRun.signedIn();
        return AppRun.start(new Intent(RuntimeEnvironment.getApplication(), UseHelpActivity.class));
    }

    @Test
    public void commonProblemsListTheServersQuestions() {
        Activity screen = help();
        Activity questions = StageRun.click(screen, screen.findViewById(R.id.commonProblem));
        assertEquals(QuestionActivity.class, questions.getClass());
        assertTrue(AppRun.visibleTexts(questions).contains("笔没有反应怎么办？"));
    }

    @Test
    public void videoHelpListsTheVideosOfThePenModel() {
        Activity screen = help();
        Activity videos = StageRun.click(screen, screen.findViewById(R.id.videoHelp));
        assertEquals(VideoHelpActivity.class, videos.getClass());
        // List.contains matches whole strings, so some visible text must be exactly W10.
        assertTrue(AppRun.visibleTexts(videos).contains("W10"));
    }
}
