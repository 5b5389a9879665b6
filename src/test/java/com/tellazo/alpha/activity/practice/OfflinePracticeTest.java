/*
 * Covers offline pen practice. penDataInSqlite fills two local SQLite tables: one row per cell
 * with its box, and one row per dot. Opening OfflinePracticeActivity scores them through the
 * server, empties both tables and lists the scored practice. The tests then submit it to the
 * records, open it on the writing page with its strokes and scores, replay a cell from its own
 * dots, and check that sync and delete with nothing chosen only show a toast. Each test logs in
 * through LoggedIn and reads the server's offline and record lists with PracticeHandler.
 */
package com.tellazo.alpha.activity.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.MyApp;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.task.LoggedIn;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.home.HomeControl;
import com.tellazo.alpha.data.OfflineDataDBUtil;
import com.tellazo.alpha.data.ShadowLocalizationSelectDBUtil;
import com.tellazo.alpha.fragment.WritingModel3Fragment;
import com.tellazo.alpha.model.ShadowLocalizationModel;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.toycloud.ToyCloudTools;
import com.tellazo.alpha.utils.KDXFUtils;
import com.galvero.structure.AFDot;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.PracticeHandler;

import static org.robolectric.Shadows.shadowOf;

/** Offline practice: pen data kept in SQLite scored cell by cell, opened on the writing page, submitted to the records. */
@RunWith(RobolectricTestRunner.class)
public class OfflinePracticeTest {

    /** Two cells of "人" on page 3, as the pen sync stores them, each with one stroke of dots. */
    static void penDataInSqlite() {
        Context app = RuntimeEnvironment.getApplication();
        ToyCloudTools.getToyCloudTools().initToyCloud(app); // as HomeActivity does on start, before this screen
        // Each table's helper is fetched with the app context before rows are inserted into it.
        ShadowLocalizationSelectDBUtil.getInstance().getDbHelper(app);
        OfflineDataDBUtil.getInstance().getDbHelper(app);
        for (int cell = 1; cell <= 2; cell++) {
            // Cell 1's box spans x 100..180 and y 100..180, and cell 2's spans x 200..280.
            int left = 100 * cell;
            ShadowLocalizationSelectDBUtil.getInstance().insertDateBase(new ShadowLocalizationModel(cell, 2, 1, 3, 1,
                    String.valueOf(left), "100", String.valueOf(left + 80), "180", "人", 1, cell, 1, "B1", 1, "tian",
                    1, "人", 1, 2, 0, 0, 0));
            // Six dots per cell, with type 0 for the first, 1 in between and 2 for the last; x
            // steps by 10 from left + 10 and y by 8 from 120, so cell 1's dots run x 110..160, y
            // 120..160.
            for (int d = 0; d < 6; d++) {
                OfflineDataDBUtil.getInstance().insertDateBase(d, d == 5 ? 1 : 0, 3, 1, 300, String.valueOf(1000 + d),
                        1.0, left + 10.0 + d * 10, 120.0 + d * 8, d == 0 ? 0 : d == 5 ? 2 : 1, 300, 1000, 1400,
                        cell, "tian");
            }
        }
    }

    @Test
    public void penDataIsScoredThenSubmittedToTheRecords() {
        LoggedIn me = new LoggedIn();
        penDataInSqlite();

        // Opening the screen scores the stored data by itself; no tap is needed.
        Activity screen = LoggedIn.open(OfflinePracticeActivity.class);

        // Both tables are empty once scoring ends, and the two cells come back as one scored
        // practice.
        assertEquals(0, OfflineDataDBUtil.getInstance().getDbCount());
        assertEquals(0, ShadowLocalizationSelectDBUtil.getInstance().getDbCount());
        List<JsonObject> scored = PracticeHandler.offline(me.state, me.user.uid);
        assertEquals(1, scored.size());
        assertTrue(scored.get(0).get("score_code").getAsInt() > 60);
        assertTrue(AppRun.visibleTexts(screen).contains("评分完成"));

        RecyclerView list = screen.findViewById(R.id.rv_data);
        // Row 0 is chosen through its time label before sync, since sync with nothing chosen only
        // shows a toast.
        list.getChildAt(0).findViewById(R.id.tv_time).performClick();
        screen.findViewById(R.id.tv_synchronous).performClick();
        AppRun.settle();
        // Two seconds of looper time let the delayed work after the sync run before the server
        // lists are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppRun.settle();

        assertEquals(0, PracticeHandler.offline(me.state, me.user.uid).size());
        JsonObject record = PracticeHandler.records(me.state, me.user.uid).get(0);
        assertEquals("人", record.get("word").getAsString());
        // filed under the entry's letter, at the first point the pen wrote
        assertEquals(1031, record.get("letter_id").getAsInt());
        // x 110 is cell 1's first dot: left 100 plus 10.
        assertEquals(110, record.getAsJsonObject("point").get("x").getAsDouble(), 0.01);
    }

    /** The scored offline record of penDataInSqlite, opened from the offline list on the writing page. */
    static WritingModel3Fragment openRecord() {
        // as a past start leaves the app: components started, Home's point columns fetched
        MMKVManager.setPolicyDialogShown(true);
        MyApp.getInstance().initComponent();
        new HomeControl().getPointColumns().subscribe(new EmRxJava<>());
        penDataInSqlite();
        Activity screen = LoggedIn.open(OfflinePracticeActivity.class);

        RecyclerView list = screen.findViewById(R.id.rv_data);
        // Tapping the row's card starts the writing page; the intent is taken from the shadow
        // application, must carry isOffline, and is started by hand.
        list.getChildAt(0).findViewById(R.id.mShadowLayout).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(opened.getBooleanExtra("isOffline", false));
        Activity writing = AppRun.start(opened);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.settle();

        // If more than one WritingModel3Fragment is found, the last one is kept; the result is
        // null if the page holds none.
        WritingModel3Fragment page = null;
        for (Fragment f : ((FragmentActivity) writing).getSupportFragmentManager().getFragments()) {
            if (f instanceof WritingModel3Fragment) page = (WritingModel3Fragment) f;
        }
        return page;
    }

    @Test
    public void aScoredRecordOpensOnTheWritingPageWithItsStrokesAndScores() {
        LoggedIn me = new LoggedIn();
        WritingModel3Fragment page = openRecord();
        Activity writing = page.getActivity();
        // The score the server stored under 1-1 must be the number the page shows for its first
        // cell.
        int score = PracticeHandler.offline(me.state, me.user.uid).get(0).getAsJsonObject("cells").get("1-1").getAsInt();

        View cell = page.getView().findViewWithTag(0);
        assertFalse(((SignatureView) cell.findViewById(R.id.signature_view)).getAfDot().isEmpty());
        assertEquals(String.valueOf(score), page.scoreTextArray.get(0).getText().toString());
        // The rubber is hidden for an offline record.
        assertEquals(View.GONE, writing.findViewById(R.id.tv_rubber).getVisibility());
    }

    @Test
    public void aCellOfTheRecordIsReplayedFromItsOwnPoints() {
        LoggedIn me = new LoggedIn();
        WritingModel3Fragment page = openRecord();
        int score = PracticeHandler.offline(me.state, me.user.uid).get(0).getAsJsonObject("cells").get("1-1").getAsInt();

        // Clearing the spoken log means the summary found later was spoken by this replay.
        KDXFUtils.SPOKEN.clear();
        page.getView().findViewWithTag(0).performClick();
        AppRun.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        AppRun.settle();

        Dialog replay = ShadowDialog.getLatestDialog();
        assertTrue(replay.isShowing());
        assertEquals(String.valueOf(score), ((TextView) replay.findViewById(R.id.tv_mark)).getText().toString());
        String summary = ((TextView) replay.findViewById(R.id.tv_comment_positive)).getText().toString();
        assertTrue(KDXFUtils.SPOKEN.toString(), KDXFUtils.SPOKEN.contains(summary));
        // the pen's six dots of cell 1 (x 110..160, y 120..160), drawn against the cell's box, and the model's strokes
        List<AFDot> drawn = ((SignatureView) replay.findViewById(R.id.signature_view)).getAfDot();
        assertEquals(6, drawn.size());
        // The spans 160 - 110 = 50 and 160 - 120 = 40 show that the dots keep their spacing when
        // drawn against the cell's box.
        assertEquals(50, drawn.get(5).X - drawn.get(0).X, 0.01);
        assertEquals(40, drawn.get(5).Y - drawn.get(0).Y, 0.01);
        assertFalse(((SignatureView) replay.findViewById(R.id.stand_signature_view)).getAfDot().isEmpty());
    }

    @Test
    public void nothingChosenIsNeitherSubmittedNorDeleted() {
        // No pen data is inserted, so the list stays empty and both buttons only show a toast.
        new LoggedIn();
        Activity screen = LoggedIn.open(OfflinePracticeActivity.class);

        screen.findViewById(R.id.tv_synchronous).performClick();
        assertEquals("请选择要同步的数据", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.tv_del).performClick();
        assertEquals("请选择要删除的数据", ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.lv_not_data).getVisibility());
    }
}
