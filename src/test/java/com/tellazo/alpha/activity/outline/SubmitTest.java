package com.tellazo.alpha.activity.outline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.utils.KDXFUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.State;
import server.WritingHandler;

/** Job 4, submit: refused while cells are unwritten, then submitted once every cell is written and scored. */
@RunWith(RobolectricTestRunner.class)
public class SubmitTest {

    /** A stroke inside cell i of the stand-in's grid (7 columns of 100 + 10 from area 30,60; dots are 4 times). */
    public static void writeCell(int page, int i) {
        float left = 4 * (30 + (i % 7) * 110), top = 4 * (60 + (i / 7) * 110);
        Learner.stroke(page, left + 100, top + 100, left + 300, top + 300);
    }

    @Test
    public void unfinishedCellsAreRefusedAndAFullPageIsSubmitted() {
        State.User u = Learner.login();
        Activity writing = WritingTest.practise("人", 1031, 1);
        // tracing (WritingModel3Fragment): 21 cells
        WritingHandler.Practice practice = WritingHandler.practicesOf(AppRun.server().state(), u.uid).get(0);

        writeCell(practice.pageId, 0);
        Learner.pass(11_000);
        writing.findViewById(R.id.lv_post).performClick();
        Learner.pass(1000);
        assertTrue(KDXFUtils.SPOKEN.toString(), KDXFUtils.SPOKEN.contains("所有格子都需要完成书写，才可以提交哦"));
        assertEquals(0, practice.status);

        for (int i = 1; i < practice.cells; i++) writeCell(practice.pageId, i);
        Learner.pass(11_000);
        writing.findViewById(R.id.lv_post).performClick();
        Learner.pass(5000);
        assertEquals(1, practice.status);
        assertEquals(practice.cells, practice.scores.size());
    }
}
