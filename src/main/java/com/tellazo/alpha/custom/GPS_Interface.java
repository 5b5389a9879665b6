package com.tellazo.alpha.custom;

/**
 * Told by GPS_Presenter when the device's location (GPS) switch changes.
 */
public interface GPS_Interface {

    /**
     * @param gps_enabled the GPS provider's state after the change
     */
    void gpsSwitchState(boolean gps_enabled);
}
