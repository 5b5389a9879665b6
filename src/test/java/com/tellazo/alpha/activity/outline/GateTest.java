/*
 * Checks that writing is held back until the course behind it is unlocked on the server, reached
 * from the outline, from the character page and from pen strokes. The locked paths end in a
 * refused activation code or a toast and start no screen. The unlocked paths open the writing
 * screen with the expected fragment and record a practice on the server. item finds a list row by
 * its text, and nextStarted pops the next started intent.
 */
package com.tellazo.alpha.activity.outline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.fragment.WritingModel3Fragment;
import com.tellazo.alpha.fragment.WritingModel5Fragment;
import com.tellazo.alpha.paint.PenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.CourseGateHandler;
import server.CourseHandler;
import server.State;
import server.WritingHandler;

/** Jobs 1, 2 and 6: the purchase gate before writing (from the character page and the pen), the unlock dialog, and category 12's version choice. */
@RunWith(RobolectricTestRunner.class)
public class GateTest {

    /** The list item (a RecyclerView child) showing text. */
    static View item(View root, String text) {
        // Searches depth first for a shown TextView with exactly this text, then climbs to the
        // direct child of the RecyclerView, which is the row that handles the click.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            View v = root;
            while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            return v;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = item(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        // Returns null when no shown view in this subtree has the text.
        return null;
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aLockedCharacterInTheOutlineAsksForACodeAndTheCodeIsRefused() {
        Activity outline = OutlineTest.open(1);
        // Tapping the locked character brings up a confirm dialog, and confirming it opens the
        // code dialog.
        item(outline.getWindow().getDecorView(), "竖").performClick();
        Learner.pass(100);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(com.toycloud.write.R.id.tvConfirm).performClick();
        Learner.pass(500);
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.active_ed)).setText("ABCD-1234");
        code.findViewById(R.id.tv_Confirm1).performClick();
        Learner.pass(1000);
        assertEquals("激活码无效", ShadowToast.getTextOfLatestToast());
        // The refused code starts no screen.
        assertNull(nextStarted());
    }

    @Test
    public void theCharacterPageButtonsOpenWritingOnlyOnceUnlocked() {
        State.User u = Learner.login();
        CourseGateHandler.unlockForTest(AppRun.server().state(), u.uid, 1); // owns 入门篇, not 基础篇
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectFontActivity.class);
        Bundle bundle = new Bundle();
        // Letter 2011 belongs to course 2, which this user does not own yet.
        bundle.putInt("letter_id", 2011);
        bundle.putInt("category", 2);
        intent.putExtras(bundle);
        Activity page = AppRun.start(intent);
        Learner.pass(1000);

        // locked: 描红练习 asks for an activation code, which is refused
        page.findViewById(R.id.tv_start).performClick();
        Learner.pass(500);
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.ed_input_code)).setText("ABCD-1234");
        code.findViewById(R.id.tv_Confirm).performClick();
        Learner.pass(1000);
        assertNull(nextStarted());

        // Once course 2 is unlocked, the same button opens the tracing screen.
        CourseGateHandler.unlockForTest(AppRun.server().state(), u.uid, 2);
        page.findViewById(R.id.tv_start).performClick();
        Learner.pass(1000);
        Activity tracing = AppRun.start(nextStarted());
        Learner.pass(1000);
        assertTrue(WritingTest.fragment(tracing) instanceof WritingModel3Fragment);

        // 复习强化: the reminder, then review mode (WritingModel5Fragment) scored from the pen
        page.findViewById(R.id.tv_store).performClick();
        Learner.pass(1000);
        ShadowDialog.getLatestDialog().findViewById(com.toycloud.write.R.id.tvConfirm).performClick();
        Intent review = nextStarted();
        // The review intent carries isStreng set to true.
        assertTrue(review.getExtras().getBoolean("isStreng"));
        Activity writing = AppRun.start(review);
        Learner.pass(1000);
        assertTrue(String.valueOf(WritingTest.fragment(writing)), WritingTest.fragment(writing) instanceof WritingModel5Fragment);
        java.util.List<WritingHandler.Practice> all = WritingHandler.practicesOf(AppRun.server().state(), u.uid);
        // Takes the newest practice the server recorded, which the review screen just opened.
        WritingHandler.Practice p = all.get(all.size() - 1);
        // Writes into cell 0 of that practice's page; after the 11-second wait the server holds
        // scores for it.
        SubmitTest.writeCell(p.pageId, 0);
        Learner.pass(11_000);
        assertFalse(p.scores.toString(), p.scores.isEmpty());
    }

    @Test
    public void penWritingOnALockedPageOpensNoPracticeOnAFreePageItDoes() throws ReflectiveOperationException {
        // Reuses the pen tests' own setup and teardown, with teardown in finally so a failure here
        // still cleans up after PenTest.
        PenTest pens = new PenTest();
        pens.setUp();
        try {
            Activity home = pens.home();
            pens.connect(home);
            // Clears starts queued while connecting, so only starts caused by the strokes are
            // seen.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            Learner.stroke(CourseHandler.letter(2012).pageId(), 2000, 2400, 2010, 2410); // 好 (基础篇, locked)
            // Polls until the locked-course toast appears, because pen strokes reach the app
            // asynchronously.
            PenTest.waitFor("refusal", () -> "课程未解锁，请先解锁对应课程".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(nextStarted());

            Learner.stroke(CourseHandler.letter(2011).pageId(), 2000, 2400, 2010, 2410); // 林 (its free letter)
            // A one-element array lets the lambda hand the intent it found back out.
            Intent[] started = new Intent[1];
            PenTest.waitFor("writing screen", () -> (started[0] = nextStarted()) != null);
            Activity writing = AppRun.start(started[0]);
            Learner.pass(1000);
            // The first practice recorded for this user is the free letter that was written.
            assertEquals("林", WritingHandler.practicesOf(AppRun.server().state(), pens.user.uid).get(0).word);
            assertTrue(String.valueOf(WritingTest.fragment(writing)), WritingTest.fragment(writing) instanceof WritingModel3Fragment);
        } finally {
            pens.tearDown();
        }
    }

    @Test
    public void category12ListsTheChosenVersionsCourses() {
        // Category 12 first lists the courses of version 1, which show 天.
        Activity outline = OutlineTest.open(12);
        assertTrue(AppRun.visibleTexts(outline).toString(), AppRun.visibleTexts(outline).contains("天"));
        outline.findViewById(R.id.grade_tv).performClick();
        ((ViewGroup) outline.findViewById(R.id.lv_select_type)).getChildAt(1).performClick();
        // Waits in 500 ms steps, at most 20 times, for the version 2 list to show 春.
        for (int i = 0; i < 20 && !AppRun.visibleTexts(outline).contains("春"); i++) Learner.pass(500);
        assertEquals("2", MMKVManager.getCourseVersion());
        assertTrue(AppRun.visibleTexts(outline).toString(), AppRun.visibleTexts(outline).contains("春"));
        assertFalse(AppRun.visibleTexts(outline).toString(), AppRun.visibleTexts(outline).contains("天"));
        // Sets the stored course version back to 1 after the test changed it to 2.
        MMKVManager.setCourseVersion("1");
    }
}
