// Stand-in for the outside analytics service's reachability check (not served): the service is
// reachable when the network is connected.
package app.report;

final class PingChecker {
    private PingChecker() {
    }

    static boolean ping() {
        return NetworkState.isConnected();
    }
}
