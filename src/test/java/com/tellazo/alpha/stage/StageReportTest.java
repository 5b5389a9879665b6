package com.tellazo.alpha.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.stage.activity.StageSelfTestReportActivity;
import com.tellazo.alpha.stage.activity.TrendDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.State;

/** Job 5: "我的测评" lists the submitted tests; the trend of a level; fewer than two points. */
@RunWith(RobolectricTestRunner.class)
public class StageReportTest {

    private static Activity reports() {
        return AppRun.start(new Intent(RuntimeEnvironment.getApplication(), StageSelfTestReportActivity.class));
    }

    @Test
    public void reportsListTheTestsAndTheTrendDrawsThem() {
        State.User u = StageRun.signedIn();
        StageRun.pastTest(u, 1, 72, 2);
        StageRun.pastTest(u, 1, 85, 1);
        Activity screen = reports();
        assertTrue(AppRun.visibleTexts(screen).contains("85"));

        Activity trend = StageRun.click(screen, screen.findViewById(R.id.trend));
        assertEquals(TrendDetailActivity.class, trend.getClass());
    }

    @Test
    public void aTrendNeedsTwoTests() {
        State.User u = StageRun.signedIn();
        StageRun.pastTest(u, 1, 72, 1);
        Activity screen = reports();
        StageRun.click(screen, screen.findViewById(R.id.trend));
        assertEquals("完成2次及以上本级自测，才有成长趋势图哦", ShadowToast.getTextOfLatestToast());
    }
}
