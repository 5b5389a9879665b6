// Stand-in for the outside analytics service's session (not served): one id per process.
package app.report;

import java.util.UUID;

final class SessionInfo {
    private static final String ID = UUID.randomUUID().toString();

    private SessionInfo() {
    }

    static String getId() {
        return ID;
    }
}
