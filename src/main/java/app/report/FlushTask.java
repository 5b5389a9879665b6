/*
 * Calls ReportStore.access$31500, then hands ReportStore's lastState and appContext to
 * NetworkState.update, swallowing any Throwable.
 */
package app.report;

final class FlushTask implements Runnable {
    FlushTask() {
    }

    @Override
    public final void run() {
        try {
            ReportStore.access$31500();
            NetworkState.update(ReportStore.lastState, ReportStore.appContext);
        } catch (Throwable th) {
        }
    }
}
