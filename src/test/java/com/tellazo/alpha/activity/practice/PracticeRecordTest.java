/*
 * Robolectric tests of the practice-record screen against an in-process server whose records are
 * seeded through PracticeHandler for a user set up by LoggedIn. One test seeds 25 records and
 * checks paging, search by character and opening a record into WritingActivity. The other opens
 * the screen with no records and expects the empty view in place of the list.
 */
package com.tellazo.alpha.activity.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.activity.task.LoggedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.PracticeHandler;

/** Practice records: the pages of records, search by character, opening one. */
@RunWith(RobolectricTestRunner.class)
public class PracticeRecordTest {

    @Test
    public void recordsPageSearchAndOpen() {
        LoggedIn me = new LoggedIn();
        // 24 records of 人 plus the one 口 below make 25, so the screen shows a first page of 20 and
        // a second page of 5.
        for (int i = 0; i < 24; i++) {
            PracticeHandler.addRecord(me.state, me.user.uid, "人", 101, 1, 3, 1, 120.5, 80.5, 1, 65, 90);
        }
        // The id of the only 口 record is kept, so the test can later check that opening the search
        // result passes this id as log_id.
        int logId = PracticeHandler.addRecord(me.state, me.user.uid, "口", 102, 1, 3, 1, 220.5, 80.5, 0, 30, 70);

        Activity screen = LoggedIn.open(PracticeRecordActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_data);
        assertEquals(20, list.getAdapter().getItemCount());
        // Scrolling to position 19, the last row of the first page, should load the next page;
        // once settle lets that finish, the adapter holds 20 + 5 = 25 items.
        list.scrollToPosition(19);
        AppRun.settle();
        assertEquals(25, list.getAdapter().getItemCount());

        screen.findViewById(R.id.lv_start_search_view).performClick();
        ((TextView) screen.findViewById(R.id.ed_font)).setText("口");
        screen.findViewById(R.id.tv_search).performClick();
        AppRun.settle();
        // Only one 口 record exists, so the search leaves exactly one row, the one tapped below.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppRun.visibleTexts(screen).contains("练习中"));

        // The tap starts WritingActivity, and the intent is read back from the shadow
        // application's queue of started activities.
        list.getChildAt(0).findViewById(R.id.mShadowLayout).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WritingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(logId, opened.getIntExtra("log_id", 0));
        assertEquals("口", opened.getStringExtra("letterText"));
    }

    @Test
    public void noRecordsShowsTheEmptyView() {
        // The user is created only for the login session; no records are seeded for it.
        new LoggedIn();
        Activity screen = LoggedIn.open(PracticeRecordActivity.class);

        // With nothing to list, the empty view is visible and the RecyclerView is removed from
        // layout altogether.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lv_not_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rv_data).getVisibility());
    }
}
