/*
 * Wires StandInPen objects into Robolectric's Bluetooth shadows. install prepares the adapter and
 * device and sets a connection interceptor. When the SDK connects, connect runs on the main
 * looper: it builds the service, wraps the app's GATT callback and attaches the pen's packet sink.
 * scanResults feeds ShadowStandInLeScanner from the shared pens list. uninstall detaches each pen,
 * empties the list and resets StandInAFBLE.
 */
package com.galvero.pen;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Puts stand-in pens on Robolectric's Bluetooth: each advertises to every scan (through
 * ShadowStandInLeScanner) and, when the SDK connects, offers the pen's data service (notify
 * ...CB8, write ...CBA). Writes to the write characteristic go to StandInPen.onWrite; the pen's
 * notifications come back through the SDK's GATT callback as characteristic changes. The link
 * comes up on the main looper, as a real connection would come up later.
 */
public final class StandInPenBluetooth {
    /**
     * Only static synchronized methods touch this list, so a scan on another thread sees it whole.
     */
    private static final List<StandInPen> pens = new ArrayList<>();

    private StandInPenBluetooth() {
    }

    /** Switches Bluetooth on, grants the pen permissions, and makes the pen findable. */
    public static synchronized StandInPen install(StandInPen pen) {
        Application app = RuntimeEnvironment.getApplication();
        // Grants both the location permissions and the newer Bluetooth scan, connect and advertise
        // permissions, so the SDK's checks pass whichever set it asks for.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(pen.address);
        shadowOf(device).setName(pen.name);
        // The interceptor fires when the device's GATT connection is opened. Posting to the main
        // looper defers connect, so the caller gets its BluetoothGatt back before the link comes
        // up.
        shadowOf(device).setGattConnectionInterceptor(gatt -> new Handler(Looper.getMainLooper()).post(() -> connect(pen, gatt)));
        pens.add(pen);
        return pen;
    }

    public static synchronized void uninstall() {
        // Pens are detached before the list is emptied, and StandInAFBLE is reset after, so the
        // next install starts with no pens and no leftover state there.
        for (StandInPen pen : pens) {
            pen.detach();
        }
        pens.clear();
        StandInAFBLE.reset();
    }

    static synchronized List<ScanResult> scanResults() {
        List<ScanResult> results = new ArrayList<>();
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        for (StandInPen pen : pens) {
            results.add(new ScanResult(adapter.getRemoteDevice(pen.address),
                    ScanRecord.parseFromBytes(pen.advertisement()), -50, System.nanoTime()));
        }
        return results;
    }

    private static void connect(StandInPen pen, BluetoothGatt gatt) {
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(PenConfig.uuidServiceMain, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(PenConfig.uuidNotifyCharacteristic,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(BTLEAdt.uuidClientConfig,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(PenConfig.uuidWriteCharacteristic,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notify);
        service.addCharacteristic(write);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notify);

        // The app's callback is captured before it is replaced. The wrapper forwards each event to
        // it and adds the pen's side effects around those calls.
        BluetoothGattCallback app = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                // A disconnect detaches the pen before the app hears of it, so no more packets are
                // pushed into the closed link.
                if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                    pen.detach();
                }
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
                // Only a write of the enable-notification value tells the pen to start, and only
                // after the app has seen the descriptor write.
                if (Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                    pen.onNotificationsEnabled();
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                // The value is read before the app callback runs, so the pen gets the written
                // bytes even if the app's handler changes the characteristic's value.
                byte[] value = c.getValue();
                app.onCharacteristicWrite(g, c, status);
                if (value != null && c.getUuid().equals(write.getUuid())) {
                    pen.onWrite(value);
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                app.onCharacteristicChanged(g, c);
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
                app.onReadRemoteRssi(g, rssi, status);
            }
        });
        pen.attach(packet -> {
            // Locking notify keeps setValue and the callback together, so packets pushed from
            // different threads cannot overwrite each other's value before the app reads it.
            synchronized (notify) {
                notify.setValue(packet);
                shadowGatt.getGattCallback().onCharacteristicChanged(gatt, notify);
            }
        });
        // notifyConnection comes last, so the service, wrapper and pen sink are all in place
        // before the app gets its connected callback.
        shadowGatt.notifyConnection(pen.address);
    }
}
