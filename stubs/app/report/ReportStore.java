// Stand-in for the outside analytics service's store (not served): keeps each reported event in
// memory, waiting until a flush marks it sent. records() lets a caller see what was reported.
package app.report;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReportStore {

    /** One reported event. */
    public static final class Record {
        public final String category;
        public final boolean success;
        public final Map<Object, Object> params;
        boolean sent;

        Record(String category, boolean success, Map<?, ?> params) {
            this.category = category;
            this.success = success;
            this.params = new HashMap<>(params);
        }

        public boolean isSent() {
            return sent;
        }

        @Override
        public String toString() {
            return category + (success ? " ok " : " failed ") + params + (sent ? " sent" : "");
        }
    }

    static Context appContext;
    static int lastState;
    private static final List<Record> records = new ArrayList<>();

    private ReportStore() {
    }

    /** The context the service reads its app and network details from. */
    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
    }

    static synchronized void add(Record record) {
        records.add(record);
    }

    /** Every event reported so far, oldest first. */
    public static synchronized List<Record> records() {
        return new ArrayList<>(records);
    }

    /** Flush (FlushTask): marks the waiting events sent. */
    static synchronized void access$31500() {
        for (Record r : records) {
            r.sent = true;
        }
    }
}
