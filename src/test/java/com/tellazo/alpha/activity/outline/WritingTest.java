/*
 * Opens WritingActivity for a character as the font selection screen does and drives it with pen
 * dots. Strokes in a cell are scored by the server by how many of the character's strokes they
 * match, so two of two give 100 and one of two gives 50. Dots on another page bring up a dialog,
 * and dots outside every cell bring up a spoken prompt. The other writing tests reuse practise and
 * fragment to reach the page and its writing fragment.
 */
package com.tellazo.alpha.activity.outline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.fragment.WritingModel3Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.State;
import server.WritingHandler;

/** Job 4: WritingActivity with the pen: dots placed on cells, drawn, scored by the server from the strokes. */
@RunWith(RobolectricTestRunner.class)
public class WritingTest {

    /** As SelectFontActivity.checkUnloc builds it for 开始练习. */
    public static Activity practise(String letter, int letterId, int category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WritingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("letterText", letter);
        bundle.putInt("letter_id", letterId);
        bundle.putInt("category", category);
        intent.putExtras(bundle);
        // A second of looper time after the start lets the page's requests finish, so callers can
        // then read the practice from the server state.
        Activity writing = AppRun.start(intent);
        Learner.pass(1000);
        return writing;
    }

    /**
     * Returns the first fragment that is a WritingBaseFragment, or null if the page holds none.
     */
    static Fragment fragment(Activity writing) {
        for (Fragment f : ((FragmentActivity) writing).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.tellazo.alpha.fragment.WritingBaseFragment) return f;
        }
        return null;
    }

    @Test
    public void tracingACharacterIsScoredFromItsStrokes() {
        State.User u = Learner.login();
        Activity writing = practise("人", 1031, 2);
        assertTrue(String.valueOf(fragment(writing)), fragment(writing) instanceof WritingModel3Fragment);
        WritingHandler.Practice practice = WritingHandler.practicesOf(AppRun.server().state(), u.uid).get(0);

        // cell 0 spans area x 30..130, y 60..160: dots are 4 times that. 人 has two strokes.
        Learner.stroke(practice.pageId, 300, 300, 200, 560);
        Learner.stroke(practice.pageId, 300, 300, 440, 560);
        Learner.pass(11_000);

        Integer score = practice.scores.get(0);
        assertNotNull("cell 0 scored", score);
        assertEquals(100, (int) score);
        // cell 1 with one stroke of two: half the stroke match
        Learner.stroke(practice.pageId, 780, 300, 720, 560);
        Learner.pass(11_000);
        assertEquals(50, (int) practice.scores.get(1));
    }

    @Test
    public void dotsOnAnotherPageOrOutsideTheGridAreRefused() {
        State.User u = Learner.login();
        practise("大", 1032, 2);
        WritingHandler.Practice practice = WritingHandler.practicesOf(AppRun.server().state(), u.uid).get(0);

        // A dot on the wrong page brings up the dialog at once, with no wait for scoring.
        Learner.stroke(practice.pageId + 1, 300, 300, 400, 500);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        // above the grid (area y < 60) but on the page's band: outside every cell
        Learner.stroke(practice.pageId, 300, 100, 500, 100);
        Learner.stroke(practice.pageId, 300, 120, 500, 120);
        assertTrue(com.tellazo.alpha.utils.KDXFUtils.SPOKEN.toString(),
                com.tellazo.alpha.utils.KDXFUtils.SPOKEN.contains("写出格了，字要写在格子里"));
        assertTrue(practice.scores.isEmpty());
    }
}
