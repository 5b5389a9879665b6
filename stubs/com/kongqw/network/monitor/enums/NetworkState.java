// Stand-in for kongqw network-monitor's NetworkState (library not served): the connection kind handed to @NetworkMonitor methods.
package com.kongqw.network.monitor.enums;

public enum NetworkState {
    NONE,
    WIFI,
    CELLULAR,
    OTHER
}
