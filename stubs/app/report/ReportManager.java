// Stand-in for the outside analytics service's report manager (not served): every event is
// sampled (rate 1), configuration answers its defaults, and reports go to ReportStore.
package app.report;

import java.util.Map;

final class ReportManager {
    private ReportManager() {
    }

    /** The sampling rate of an event: 1 (every event). */
    static int getSampling(String category, int eventId, int status, Map params) {
        return 1;
    }

    /** True when an event with this rate is reported: a rate of n keeps one in n. */
    static boolean isSampled(int sampling) {
        return sampling == 1 || sampling > 1 && Math.random() * sampling < 1;
    }

    /** A configured number, between min and max; no configuration is served, so the default. */
    static int getConfigInt(String key, int min, int max, int defaultValue) {
        return Math.max(min, Math.min(max, defaultValue));
    }

    static void report(String category, boolean success, Map params, boolean realtime, boolean save) {
        ReportStore.add(new ReportStore.Record(category, success, params));
    }
}
