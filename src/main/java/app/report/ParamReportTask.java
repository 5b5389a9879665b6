/*
 * Runnable that ReportDispatcher.reportIfEnabled posts to the report handler. It holds one
 * report's arguments and, when run, may replace the status with the result of network checks,
 * applies sampling, fills a parameter map with app, session and network fields, and passes the map
 * to ReportManager.report. Any Throwable during run is swallowed, so a failed report is dropped
 * without reaching the handler thread.
 */
package app.report;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

final class ParamReportTask implements Runnable {
    private String category;
    private int eventId;
    private int status;
    private String message;
    private Map params;
    private Map extras;
    private boolean bNeedPing;
    private int defaultValue;

    ParamReportTask(String category, int eventId, int status, String message, Map params, Map extras, boolean bNeedPing, int defaultValue) {
        this.category = category;
        this.eventId = eventId;
        this.status = status;
        this.message = message;
        this.params = params;
        this.extras = extras;
        this.bNeedPing = bNeedPing;
        this.defaultValue = defaultValue;
    }

    @Override
    public final void run() {
        String str = null;
        String category = this.category;
        int eventId = this.eventId;
        int status = this.status;
        String message = this.message;
        Map params = this.params;
        Map extras = this.extras;
        boolean bNeedPing = this.bNeedPing;
        int defaultValue = this.defaultValue;
        Map hashMap;
        try {
            int sampling;
            boolean bSamplingEnabled;
            // With bNeedPing, network checks override the caller's status: blocked gives -288, no
            // connection gives -4 and a failed ping gives -3; if every check passes, the caller's
            // status is kept.
            if (bNeedPing) {
                if (NetworkState.isBlocked()) {
                    status = -288;
                } else {
                    NetworkState.refresh();
                    if (!NetworkState.isConnected()) {
                        status = -4;
                    } else if (!PingChecker.ping()) {
                        status = -3;
                    }
                }

                // The prefix depends only on the final status, so a caller-supplied -3 that passes
                // the checks is prefixed too.
                if (status == -3) {
                    message = "ping failed, " + message;
                }
            }
            // A positive defaultValue skips ReportManager sampling and always reports;
            // reportIfEnabled passes 1, so sampling becomes 1 here.
            if (defaultValue > 0) {
                sampling = defaultValue;
                bSamplingEnabled = true;
            } else {
                sampling = ReportManager.getSampling(category, eventId, status, params);
                bSamplingEnabled = ReportManager.isSampled(sampling);
            }
            if (bSamplingEnabled) {

                if (extras != null) {
                    if (extras.containsKey("")) {
                        extras.put("", ValueEncoder.encode((String) extras.get("")));
                    }
                    if (extras.containsKey("")) {
                        extras.put("", ValueEncoder.encode((String) extras.get("")));
                    }
                    if (extras.containsKey("")) {
                        extras.put("", ValueEncoder.encode((String) extras.get("")));
                    }
                }

                // When params is non-null, the caller's map itself receives every entry below;
                // only a null params gets a fresh HashMap.
                hashMap = params;
                if (hashMap == null) {
                    hashMap = new HashMap();
                }
                // String concatenation turns every value into text, so a null from ReportEnv is
                // stored as "null".
                hashMap.put("", "" + sampling);
                hashMap.put("", "" + status);
                hashMap.put("", "" + ReportEnv.getAppName());
                hashMap.put("", "" + ReportEnv.sdkVersion);
                hashMap.put("", "" + ReportEnv.getAppVersion());
                hashMap.put("", "" + eventId);
                str = ReportEnv.getChannel();
                if (!TextUtils.isEmpty(str)) {
                    hashMap.put("", str);
                }
                hashMap.put("", "" + SessionInfo.getId());
                str = NetworkState.getNetworkName();
                if (!TextUtils.isEmpty(str)) {
                    hashMap.put("", str);
                }
                // Extras, network type and message are added only when this config lookup returns
                // 1.
                boolean reportDetail = ReportManager.getConfigInt("access_report_detail", 0, 1, 1) == 1;

                if (reportDetail) {
                    if (extras != null) {
                        hashMap.putAll(extras);
                    }
                    hashMap.put("", "" + NetworkState.getNetworkType());
                    // The message is left out for the no-connection status -4 and when it is null
                    // or empty.
                    if (status != -4 && !TextUtils.isEmpty(message)) {
                        hashMap.put("", message);
                    }
                }
                // Success is reported only for status 0, so any network override marks the report
                // as failed.
                ReportManager.report(category, status == 0, hashMap, false, true);
            }
        } catch (Throwable th) {
        }
    }
}
