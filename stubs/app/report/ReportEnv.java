// Stand-in for the outside analytics service's environment (its SDK is not served): the thread the
// report tasks run on and the names each report carries.
package app.report;

import android.os.Handler;
import android.os.HandlerThread;

final class ReportEnv {
    static final String sdkVersion = "1.0";
    private static Handler handler;

    private ReportEnv() {
    }

    /** The handler of the service's own background thread, started on first use. */
    static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("report");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    static String getAppName() {
        return ReportStore.appContext != null ? ReportStore.appContext.getPackageName() : "alpha";
    }

    static String getAppVersion() {
        try {
            return ReportStore.appContext.getPackageManager()
                    .getPackageInfo(ReportStore.appContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    static String getChannel() {
        return "";
    }
}
