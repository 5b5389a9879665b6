package com.tellazo.alpha.activity.outline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.practice.PracticeRecordActivity;
import com.tellazo.alpha.fragment.WritingModel3Fragment;
import com.tellazo.alpha.utils.KDXFUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.State;
import server.WritingHandler;

/** Job 4, submit: refused while cells are unwritten, then submitted once every cell is written and scored; its record opens it. */
@RunWith(RobolectricTestRunner.class)
public class SubmitTest {

    /** A stroke inside cell i of the stand-in's grid (7 columns of 100 + 10 from area 30,60; dots are 4 times). */
    public static void writeCell(int page, int i) {
        // Area cell i is 100 wide with a gap of 10. For i = 9: left = 4·(30+220) = 1000, top =
        // 4·(60+110) = 680, and the stroke runs (1100,780)→(1300,980) inside the 400-dot cell.
        float left = 4 * (30 + (i % 7) * 110), top = 4 * (60 + (i / 7) * 110);
        Learner.stroke(page, left + 100, top + 100, left + 300, top + 300);
    }

    @Test
    public void unfinishedCellsAreRefusedAndAFullPageIsSubmitted() {
        State.User u = Learner.login();
        Activity writing = WritingTest.practise("人", 1031, 2);
        // tracing (WritingModel3Fragment): 21 cells
        WritingHandler.Practice practice = WritingHandler.practicesOf(AppRun.server().state(), u.uid).get(0);

        writeCell(practice.pageId, 0);
        // 11 s is past the pen's rest, so cell 0 gets scored.
        Learner.pass(11_000);
        writing.findViewById(R.id.lv_post).performClick();
        Learner.pass(1000);
        assertTrue(KDXFUtils.SPOKEN.toString(), KDXFUtils.SPOKEN.contains("所有格子都需要完成书写，才可以提交哦"));
        // Status 0: the refused submit changed nothing on the server.
        assertEquals(0, practice.status);

        for (int i = 1; i < practice.cells; i++) writeCell(practice.pageId, i);
        Learner.pass(11_000);
        writing.findViewById(R.id.lv_post).performClick();
        Learner.pass(5000);
        assertEquals(1, practice.status);
        assertEquals(practice.cells, practice.scores.size());

        // the submitted practice is in the records, and a record opens its page as it was scored
        Activity records = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), PracticeRecordActivity.class));
        // Cleared so the next started activity is the one the record opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((RecyclerView) records.findViewById(R.id.rv_data)).getChildAt(0).findViewById(R.id.mShadowLayout).performClick();
        Activity record = AppRun.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Learner.pass(1000);
        WritingModel3Fragment page = (WritingModel3Fragment) WritingTest.fragment(record);
        // The record shows the same score the server gave cell 0.
        assertEquals(String.valueOf(practice.scores.get(0)), page.scoreTextArray.get(0).getText().toString());
    }
}
