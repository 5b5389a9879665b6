package com.galvero.pen;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.util.List;

/**
 * Scanner shadow for the stand-in pens: every scan that starts hears the pens StandInPenBluetooth
 * has installed (Robolectric's own scanner delivers nothing to a scan with an empty filter list,
 * which is what DPenCtrl uses).
 */
@Implements(BluetoothLeScanner.class)
public class ShadowStandInLeScanner extends ShadowBluetoothLeScanner {

    @Implementation
    @Override
    protected void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        // Lets Robolectric's shadow record the scan as it normally would.
        super.startScan(filters, settings, callback);
        // Results arrive synchronously, before startScan returns, each once as
        // CALLBACK_TYPE_ALL_MATCHES. The filters are not applied.
        for (ScanResult result : StandInPenBluetooth.scanResults()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }
}
