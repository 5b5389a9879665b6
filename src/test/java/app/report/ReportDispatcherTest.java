/*
 * Checks that an event passed to ReportDispatcher.reportIfEnabled ends up in ReportStore as
 * exactly one successful record with the same category.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The README's example: an event reported through ReportDispatcher is recorded. */
@RunWith(RobolectricTestRunner.class)
public class ReportDispatcherTest {

    @Test
    public void aReportedEventIsRecorded() throws InterruptedException {
        ReportStore.init(RuntimeEnvironment.getApplication());
        Map<String, String> params = new HashMap<>();
        params.put("page", "home");
        assertTrue(ReportDispatcher.reportIfEnabled("pen_connect", 1001, 0, "connected", params, null, false, 1));

        List<ReportStore.Record> records = ReportStore.records();
        // The loop lets the record appear after reportIfEnabled has returned. It polls up to 100
        // times at 20 ms, about two seconds, and stops as soon as a record is there.
        for (int i = 0; i < 100 && records.isEmpty(); i++) {
            Thread.sleep(20);
            records = ReportStore.records();
        }
        assertEquals(1, records.size());
        assertEquals("pen_connect", records.get(0).category);
        assertTrue(records.get(0).success);
    }
}
