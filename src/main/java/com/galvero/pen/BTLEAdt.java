package com.galvero.pen;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.galvero.pen.AFRawDevice.AFA_ACTION_TYPE;
import com.galvero.pen.AFRawDevice.AFE_EVENT_TYPE;
import com.galvero.pen.penmsg.IAFPenBLEDataListener;
import com.galvero.pen.penmsg.IAFPenDotListener;
import com.galvero.pen.penmsg.IAFPenMsgListener;
import com.galvero.pen.penmsg.IAFPenOfflineDataListener;
import com.galvero.pen.penmsg.PenGripStyle;
import com.galvero.pen.penmsg.PenMsg;
import com.galvero.structure.AFDot;
import com.galvero.structure.AFDotD;
import com.galvero.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * The pen's Bluetooth LE link. It connects to a found pen with BluetoothGatt, enables the notify
 * characteristic of the pen's data service and, from then on, feeds every notification to the
 * raw device (AFRawDevice), which decodes it into events for CommProcessor; what the raw device
 * wants sent to the pen is written to the write characteristic. Commands and incoming data are
 * handled on the connection's own thread (ConnectedThread), one at a time.
 * <p>
 * Connection states (getState/getPenStatus): 0 none, 13 connecting (GATT link, services,
 * notifications, pairing), 3 reading the pen's details after pairing, 4 established, 15
 * disconnecting. Messages, dots and offline data reach the app's listeners on the main thread.
 */
class BTLEAdt implements IPenAdapter, BLEDataSession.IBLEDataSession {
    static final int STATE_NONE = 0;
    static final int STATE_SETUP = 3;
    static final int STATE_ESTABLISHED = 4;
    static final int STATE_CONNECTING = 13;
    static final int STATE_DISCONNECTING = 15;

    /** Client characteristic configuration descriptor, written to switch notifications on. */
    static final UUID uuidClientConfig = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Bytes per characteristic write (the default ATT MTU of 23 less 3 bytes of header). */
    static final int WRITE_PACKET_SIZE = 20;
    /** A command whose reply has not come after this long no longer holds back the next one. */
    static final long CMD_REPLY_WAIT_MS = 3000;

    private static BTLEAdt instance;

    /**
     * One adapter per process, so every caller shares the same link, listeners and state.
     */
    static synchronized BTLEAdt getInstance() {
        if (instance == null) {
            instance = new BTLEAdt();
        }
        return instance;
    }

    /**
     * App callbacks go through this handler and run on the main thread, whatever thread produced
     * the event; the raw BLE data listener is the one exception.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IPenCtrl penCtrl;
    private Context context;

    private IAFPenDotListener dotListener;
    private IAFPenMsgListener listener;
    private IAFPenOfflineDataListener offLineDataListener;
    private IAFPenBLEDataListener bleDataListener;

    /**
     * Volatile because GATT callback threads, the connection thread and callers all write it.
     */
    private volatile int state = STATE_NONE;
    private volatile PenDevice connectedPen;
    private volatile BluetoothGatt gatt;
    private volatile BluetoothGattCharacteristic writeCharacteristic;
    private volatile BluetoothGattCharacteristic notifyCharacteristic;
    private volatile CommProcessor processor;

    volatile ConnectedThread penComm;
    final BLEDataSession dataSession = new BLEDataSession();
    final Updater updater = new Updater();
    final StatusReporter statusReporter = new StatusReporter();

    String fwVersion = "";
    String bleVersion = "";
    /** Offline section records (setOfflineSectionInfoAsync), cached in the file "sections". */
    final List<JSONObject> sections = new ArrayList<>();
    int sectionCount;

    private volatile long flashCapacity;
    private volatile int offlineAvailableCnt;

    private BTLEAdt() {
        // The data session reports back through this adapter, via timeoutAfterWrited and
        // reportStatus.
        dataSession.callback = this;
    }

    /** Holds the listener that firmware-update statuses go to. */
    class Updater {
        IAFPenReport reportListener;

        void setReportListener(IAFPenReport report) {
            reportListener = report;
        }
    }

    /** Passes firmware-update statuses (AFOTAUpdaterStatus) to the updater's listener. */
    class StatusReporter {
        void reportStatus(int status, int value) {
            LogUtil.d("OTA status " + status + " " + value);
            mainHandler.post(() -> {
                IAFPenReport report = updater.reportListener;
                if (report != null) {
                    report.onStatus(status, value);
                }
            });
        }
    }

    // ---- listeners and context ----

    @Override
    public void setPenCtrl(IPenCtrl penCtrl) {
        this.penCtrl = penCtrl;
    }

    void setContext(Context context) {
        // Only the application context is kept, so the singleton never holds on to a shorter-lived
        // context such as an Activity.
        this.context = context != null ? context.getApplicationContext() : null;
        dataSession.context = this.context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    void setDotListener(IAFPenDotListener listener) {
        dotListener = listener;
    }

    void setListener(IAFPenMsgListener listener) {
        this.listener = listener;
    }

    void setOffLineDataListener(IAFPenOfflineDataListener listener) {
        offLineDataListener = listener;
    }

    void setBLEDataListener(IAFPenBLEDataListener listener) {
        bleDataListener = listener;
    }

    @Override
    public IAFPenDotListener getDotListener() {
        return dotListener;
    }

    @Override
    public IAFPenMsgListener getListener() {
        return listener;
    }

    @Override
    public IAFPenOfflineDataListener getOffLineDataListener() {
        return offLineDataListener;
    }

    int getState() {
        return state;
    }

    @Override
    public int getPenStatus() {
        return state;
    }

    // ---- messages up ----

    /** Delivers a message about the connected pen (or the given pen id) on the main thread. */
    private void postMsg(PenMsg msg, String penId) {
        // This changes the message object itself; the pen id set here is what the listener sees.
        msg.pen_mac_address = penId;
        mainHandler.post(() -> {
            IAFPenMsgListener l = listener;
            if (l != null) {
                l.onReceiveMessage(msg);
            }
        });
    }

    private void postMsg(PenMsg msg) {
        PenDevice pen = connectedPen;
        postMsg(msg, pen != null ? pen.id : null);
    }

    @Override
    public void onPenFound(PenDevice pen) {
        JSONObject json = new JSONObject();
        try {
            json.put("STRING_PEN_MAC_ADDRESS", pen.id);
            json.put("STRING_DEVICE_NAME", pen.name);
            json.put("INT_RSSI", pen.rssi);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a field cannot be put, the message still goes out with the fields put before it.
        postMsg(new PenMsg(5, json), pen.id);
    }

    // ---- connection ----

    @Override
    public boolean connectPen(PenDevice pen) {
        // Only one link at a time: a connect while another link is connecting, being set up or
        // closing returns false.
        if (pen == null || context == null || state != STATE_NONE) {
            return false;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        if (adapter == null || !adapter.isEnabled()) {
            return false;
        }
        BluetoothDevice device = adapter.getRemoteDevice(pen.address);
        connectedPen = pen;
        PenUtil.parseAddress(pen.address, PenGlobals.dataHandle);
        state = STATE_CONNECTING;
        postMsg(new PenMsg(13));
        BluetoothGatt newGatt;
        // TRANSPORT_LE exists from API 23; on dual-mode devices it keeps the platform from picking
        // classic Bluetooth.
        if (Build.VERSION.SDK_INT >= 23) {
            newGatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            newGatt = device.connectGatt(context, false, gattCallback);
        }
        if (newGatt == null) {
            state = STATE_NONE;
            connectedPen = null;
            postMsg(new PenMsg(3), pen.id);
            return false;
        }
        // A failure callback may already have run closeLink and reset the state before connectGatt
        // returns; in that case the closed object is not stored.
        if (state != STATE_NONE) {
            gatt = newGatt;
        }
        return true;
    }

    @Override
    public int disconnect() {
        BluetoothGatt g = gatt;
        if (g == null || state == STATE_NONE) {
            return -1;
        }
        // Closing finishes in the disconnect callback (closeLink). Until then the state reads 15
        // and connectPen refuses.
        state = STATE_DISCONNECTING;
        g.disconnect();
        return 0;
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            LogUtil.d("onConnectionStateChange status=" + status + " newState=" + newState);
            // Service discovery starts only after a successful connect, and the link is dropped if
            // discovery cannot even start.
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                gatt = g;
                if (!g.discoverServices()) {
                    closeLink(g);
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                closeLink(g);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS || !findCharacteristics(g)) {
                LogUtil.e("pen data service not found");
                // Disconnect first, then close. If the disconnect callback still comes, closeLink
                // finds the state none and returns.
                g.disconnect();
                closeLink(g);
                return;
            }
            g.setCharacteristicNotification(notifyCharacteristic, true);
            BluetoothGattDescriptor cccd = notifyCharacteristic.getDescriptor(uuidClientConfig);
            // Without the descriptor there is no write and no onDescriptorWrite, so setup goes on
            // at once.
            if (cccd == null) {
                onNotifyEnabled();
            } else {
                cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (!g.writeDescriptor(cccd)) {
                    g.disconnect();
                    closeLink(g);
                }
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            // Only the notification descriptor's write moves setup on; writes to other descriptors
            // are ignored.
            if (!uuidClientConfig.equals(descriptor.getUuid())) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onNotifyEnabled();
            } else {
                g.disconnect();
                closeLink(g);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            BluetoothGattCharacteristic n = notifyCharacteristic;
            if (value != null && n != null && n.getUuid().equals(characteristic.getUuid())) {
                // Copied because decoding happens later on the connection thread, and by then the
                // next notification can replace the characteristic's value.
                onPenData(Arrays.copyOf(value, value.length));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            ConnectedThread comm = penComm;
            if (comm != null) {
                // Releases writeOut's wait for the current packet, whether the write succeeded or
                // not.
                comm.onWriteDone(status == BluetoothGatt.GATT_SUCCESS);
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                return;
            }
            PenDevice pen = connectedPen;
            if (pen != null) {
                pen.rssi = rssi;
            }
            JSONObject json = new JSONObject();
            try {
                json.put("INT_RSSI", rssi);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            postMsg(new PenMsg(6, json));
        }
    };

    /**
     * Finds the notify and write characteristics: first those named by DPenCtrl's connection
     * setting, then the alternative data service.
     */
    private boolean findCharacteristics(BluetoothGatt g) {
        UUID serviceUuid = PenConfig.uuidServiceMain;
        UUID notifyUuid = PenConfig.uuidNotifyCharacteristic;
        UUID writeUuid = PenConfig.uuidWriteCharacteristic;
        // The default UUIDs are replaced only when there is a DPenCtrl with a connection setting.
        if (penCtrl instanceof DPenCtrl) {
            AFPenConnSetting setting = ((DPenCtrl) penCtrl).getConnSetting();
            if (setting != null) {
                serviceUuid = UUID.fromString(setting.ServiceUUID);
                notifyUuid = UUID.fromString(setting.readCharacteristicUUID);
                writeUuid = UUID.fromString(setting.writeCharacteristicUUID);
            }
        }
        BluetoothGattService service = g.getService(serviceUuid);
        // This is the fallback service; its own fixed characteristic UUIDs replace whichever ones
        // were chosen above.
        if (service == null) {
            service = g.getService(PenConfig.uuidServiceData);
            notifyUuid = PenConfig.uuidServiceDataNotify;
            writeUuid = PenConfig.uuidServiceDataWrite;
        }
        if (service == null) {
            return false;
        }
        notifyCharacteristic = service.getCharacteristic(notifyUuid);
        writeCharacteristic = service.getCharacteristic(writeUuid);
        return notifyCharacteristic != null && writeCharacteristic != null;
    }

    /**
     * Notifications are on: the connection thread starts and a processor takes the raw device's
     * events. The pen then pairs (events 122/123), and ConnectedThread.onAfterEnNotifyEnd reads
     * its details.
     */
    private void onNotifyEnabled() {
        // Each link has one connection thread. closeLink clears penComm, so the next link gets a
        // new one.
        if (penComm != null) {
            return;
        }
        ConnectedThread comm = new ConnectedThread();
        // penComm is set before the processor exists. Data queued from now on only runs after
        // start, by which time the processor is ready.
        penComm = comm;
        processor = new CommProcessor(comm);
        processor.onStart();
        comm.start();
    }

    /** Incoming notification bytes, handed to the connection thread in arrival order. */
    private void onPenData(byte[] data) {
        // This listener is called on the GATT callback thread, before decoding, and not through
        // the main handler.
        IAFPenBLEDataListener l = bleDataListener;
        if (l != null) {
            l.onReceiveBLEData(data);
        }
        ConnectedThread comm = penComm;
        if (comm != null) {
            comm.manuallyInput(data);
        }
    }

    /**
     * The link is gone: everything of the session is dropped and the app is told, with 4 if the
     * pen had been connected and 3 if the connection never completed.
     */
    private synchronized void closeLink(BluetoothGatt g) {
        // A callback for a GATT object other than the current one only closes that object and
        // leaves the session alone.
        if (g != gatt && gatt != null) {
            g.close();
            return;
        }
        // The link is already closed and reported, so a second disconnect callback for it ends
        // here.
        if (state == STATE_NONE) {
            return;
        }
        // Read before penComm is cleared below; it decides between message 4 and message 3.
        boolean wasEstablished = penComm != null && penComm.isEstablished;
        PenDevice pen = connectedPen;
        ConnectedThread comm = penComm;
        // Cleared before quitting, so request() and the write callback stop reaching the ending
        // thread.
        penComm = null;
        if (comm != null) {
            comm.quit();
        }
        if (processor != null) {
            processor.onStop();
            processor = null;
        }
        dataSession.reset();
        g.close();
        gatt = null;
        writeCharacteristic = null;
        notifyCharacteristic = null;
        connectedPen = null;
        state = STATE_NONE;
        PenGlobals.lastDisconnectTime = System.currentTimeMillis();
        postMsg(new PenMsg(wasEstablished ? 4 : 3), pen != null ? pen.id : null);
    }

    @Override
    public String getPenName() {
        PenDevice pen = connectedPen;
        return pen != null ? pen.name : null;
    }

    @Override
    public String getConnectedDevice() {
        PenDevice pen = connectedPen;
        return pen != null ? pen.name : null;
    }

    @Override
    public String getFWVer() {
        return fwVersion;
    }

    void requestRssi() {
        BluetoothGatt g = gatt;
        if (g != null) {
            g.readRemoteRssi();
        }
    }

    // ---- commands ----

    /** Queues a command on the connection; false when no pen is connected. */
    private boolean request(CommProcessor.PKTCMD cmd) {
        ConnectedThread comm = penComm;
        if (comm == null) {
            return false;
        }
        // The command runs on the connection thread. True only means it was queued, not that it
        // was sent or answered.
        comm.post(() -> comm.request(cmd));
        return true;
    }

    private CommProcessor.PKTCMD cmd(int action, int reply) {
        return new CommProcessor.PKTCMD(action, reply, true);
    }

    @Override
    public void requestBatInfo() {
        request(cmd(AFA_ACTION_TYPE.AFA_GetBattery, AFE_EVENT_TYPE.AFE_GetBattery));
    }

    @Override
    public void requestFWVer() {
        request(cmd(AFA_ACTION_TYPE.AFA_GetVersion, AFE_EVENT_TYPE.AFE_GetVersion));
    }

    @Override
    public void requestDeleteOfflineData() {
        request(cmd(AFA_ACTION_TYPE.AFA_ClearStorage, AFE_EVENT_TYPE.AFE_ClearStorage));
    }

    @Override
    public void requestOfflineDataInfo() {
        request(cmd(AFA_ACTION_TYPE.AFA_GetDotsCount, AFE_EVENT_TYPE.AFE_GetDotsCount));
    }

    @Override
    public long GetFlashCapacity() {
        return flashCapacity;
    }

    /** Asks the pen's dot count again; the answer comes as message 10 (INT_USED_AMOUNT). */
    @Override
    public void GetFlashUsedAmount() {
        ConnectedThread comm = penComm;
        if (comm != null) {
            // Set before the request so it is already true when the reply is handled;
            // onGetOfflineDotsCnt clears it.
            comm.reqUsedAmount = true;
            request(cmd(AFA_ACTION_TYPE.AFA_GetDotsCount, AFE_EVENT_TYPE.AFE_GetDotsCount));
        }
    }

    int getOfflineAvailableCnt() {
        return offlineAvailableCnt;
    }

    @Override
    public boolean requestOfflineDataWithRange(int offset, long count) {
        CommProcessor p = processor;
        if (p == null) {
            return false;
        }
        PenUtil.state = PenUtil.STATE_READING;
        return p.requestOfflineDataWithRange(offset, count);
    }

    /**
     * Reads every dot in the pen's offline memory; the batches go to the offline listener.
     * Returns how many dots were asked for, 0 if none are stored or no pen is connected.
     */
    int requestAllOfflineData() {
        // This count is only as fresh as the last message 9 or _SetPenCount, and it is 0 until one
        // of them has come.
        int cnt = offlineAvailableCnt;
        if (cnt <= 0 || !requestOfflineDataWithRange(0, cnt)) {
            return 0;
        }
        return cnt;
    }

    void setPowerDownTime(int min) {
        // Both this and requestSetStandbyTime wait for AFE_SetStandbyTime as their reply.
        CommProcessor.PKTCMD c = cmd(AFA_ACTION_TYPE.AFA_SetPowndownTime, AFE_EVENT_TYPE.AFE_SetStandbyTime);
        c.powerdowntime = min;
        request(c);
    }

    void requestSetStandbyTime(int sec) {
        CommProcessor.PKTCMD c = cmd(AFA_ACTION_TYPE.AFA_SetStandbyTime, AFE_EVENT_TYPE.AFE_SetStandbyTime);
        c.standbytime = sec;
        request(c);
    }

    void requestSetPowerDown_StandbyTime(int min, int sec) {
        // Queued in this order. Once the link is established, the second waits for the first one's
        // reply, or for CMD_REPLY_WAIT_MS to pass.
        setPowerDownTime(min);
        requestSetStandbyTime(sec);
    }

    void queryPowerDownSetting() {
        request(cmd(AFA_ACTION_TYPE.AFA_GetStandbyTime, AFE_EVENT_TYPE.AFE_GetStandbyTime));
    }

    void requestEnablePenGripNotify(boolean enable) {
        AFASetPenGripSetting c = new AFASetPenGripSetting(AFA_ACTION_TYPE.AFA_WritePenGripSetting,
                AFE_EVENT_TYPE.AFE_WritePenGripSetting, true);
        c.penGripEnable = (short) (enable ? 1 : 0);
        request(c);
    }

    void queryPenGripNotify() {
        request(cmd(AFA_ACTION_TYPE.AFA_ReadPenGripSetting, AFE_EVENT_TYPE.AFE_ReadPenGripSetting));
    }

    /** Asks the pen for a working mode; the pen answers with message 4354. */
    void changeMode(int mode) {
        // Recorded at once, whether or not a pen is connected to take the command.
        PenState.workingMode = mode;
        request(new AFASetWorkingMode(mode));
    }

    /** Sends a pass-through packet (cmd code plus data); the pen's answer is event 141. */
    void sendThroughPkt(short code, byte[] data) {
        CommProcessor.PKTCMD c = cmd(AFA_ACTION_TYPE.AFA_ThroughPKT, AFE_EVENT_TYPE.AFE_ThroughPKT);
        c.pktthrought_cmd = code;
        c.pktthrought_data = data;
        // A null data array is sent with length 0.
        c.pktthrought_len = data != null ? data.length : 0;
        request(c);
    }

    /** Writes the JSON text to the pen as it is. */
    void writeJson(String json) {
        ConnectedThread comm = penComm;
        if (comm != null) {
            // Goes straight to the write queue: it skips the command queue and waits for no reply,
            // but is split into WRITE_PACKET_SIZE packets like any other output.
            comm.manuallyWrite(json.getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- offline sections ----

    /** Keeps a section record for the pen and caches all records in the file "sections". */
    void setOfflineSectionInfoAsync(String penID, JSONObject sectionInfo) {
        new Thread(() -> {
            // The lock keeps one call's load, append and file rewrite from mixing with another
            // thread's.
            synchronized (sections) {
                // Loaded first, so the rewrite below keeps records that were only in the file.
                loadSections();
                try {
                    // Copied through its text, so the penID put here does not change the caller's
                    // object.
                    JSONObject record = new JSONObject(sectionInfo.toString());
                    record.put("penID", penID);
                    sections.add(record);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                sectionCount = sections.size();
                JSONArray all = new JSONArray();
                for (JSONObject s : sections) {
                    all.put(s);
                }
                // The whole list is rewritten each time. Records are only appended, never
                // replaced, so the same section can appear twice.
                try (FileOutputStream out = new FileOutputStream(new File(PenUtil.logDir, "sections"))) {
                    out.write(all.toString().getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /** Sends the pen's section records as message 12 (JSONARRAY_SECTIONS). */
    void requestOfflineSectionInfoAsync(String penTipDeviceID) {
        new Thread(() -> {
            JSONArray found = new JSONArray();
            synchronized (sections) {
                loadSections();
                for (JSONObject s : sections) {
                    // A null id matches every record.
                    if (penTipDeviceID == null || penTipDeviceID.equals(s.optString("penID"))) {
                        found.put(s);
                    }
                }
            }
            JSONObject json = new JSONObject();
            try {
                json.put("JSONARRAY_SECTIONS", found);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The requested id becomes the message's pen address, even when it is null.
            postMsg(new PenMsg(12, json), penTipDeviceID);
        }).start();
    }

    /**
     * The caller must hold the sections lock. The file is read only while the in-memory list is
     * empty; after that, the list is what counts.
     */
    private void loadSections() {
        if (!sections.isEmpty()) {
            return;
        }
        File file = new File(PenUtil.logDir, "sections");
        if (!file.exists()) {
            return;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                text.write(buf, 0, n);
            }
            JSONArray all = new JSONArray(new String(text.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < all.length(); i++) {
                sections.add(all.getJSONObject(i));
            }
            sectionCount = sections.size();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    // ---- firmware update ----

    /**
     * OTA data is in dataSession: ask the pen how much it accepts (event 129); the blocks are
     * built when it answers.
     */
    void prepareOta() {
        byte[] data = dataSession.data;
        if (data == null || data.length == 0) {
            statusReporter.reportStatus(AFOTAUpdaterStatus.FileSizeIllegal, 0);
            return;
        }
        CommProcessor.PKTCMD c = cmd(AFA_ACTION_TYPE.AFA_GetOTASize, AFE_EVENT_TYPE.AFE_ReadOTASize);
        c.otaupdatesize = data.length;
        // With no connection thread, this is reported as a status error at once.
        if (!request(c)) {
            statusReporter.reportStatus(AFOTAUpdaterStatus.StatusErr, 0);
        }
    }

    /** All blocks are written: the pen installs the firmware (events 131/132). */
    void startOtaUpgrade() {
        request(cmd(AFA_ACTION_TYPE.AFA_StartUpdateFW, AFE_EVENT_TYPE.AFE_UpdateFW));
    }

    @Override
    public void timeoutAfterWrited() {
        ConnectedThread comm = penComm;
        if (comm != null) {
            // The block is sent again and the timer rearmed. Without a connection thread neither
            // happens, and the retries stop.
            dataSession.sendCurrentBlock(comm);
            dataSession.scheduleTimeout();
        }
    }

    @Override
    public void reportStatus(int code, int message) {
        statusReporter.reportStatus(code, message);
    }

    /**
     * The connection thread: it writes what goes to the pen, in packets of WRITE_PACKET_SIZE
     * bytes each waiting for the write's confirmation, and runs the raw device on what comes
     * from the pen, so that command queue and decoding never run on two threads at once.
     */
    class ConnectedThread extends Thread implements PenInterface {
        final List<CommProcessor.PKTCMD> pktcmdList = Collections.synchronizedList(new ArrayList<>());
        volatile CommProcessor.PKTCMD prevCmd;
        private long prevCmdTime;
        int retryCount;
        int lastFetchStandbytime;
        int lastFetchPowerdowntime;

        volatile boolean isEstablished;
        volatile boolean reqUsedAmount;

        private final LinkedBlockingQueue<Object> jobs = new LinkedBlockingQueue<>();
        /**
         * Starts with no permits; each write confirmation adds one.
         */
        private final Semaphore writeDone = new Semaphore(0);
        private final ProtocolParser parser = new ProtocolParser(null);
        private volatile boolean running = true;

        ConnectedThread() {
            super("AFPen-connection");
        }

        BTLEAdt getBTLEAdt() {
            return BTLEAdt.this;
        }

        int getPenStatus() {
            return state;
        }

        boolean getIsEstablished() {
            return isEstablished;
        }

        boolean isReqUsedAmount() {
            return reqUsedAmount;
        }

        void post(Runnable job) {
            jobs.offer(job);
        }

        void quit() {
            // The interrupt wakes the thread from take() or from its wait for a write
            // confirmation.
            running = false;
            interrupt();
        }

        @Override
        public void run() {
            // Output chunks and other jobs share one FIFO, so writes and decoding run in the order
            // they were posted.
            while (running) {
                Object job;
                try {
                    job = jobs.take();
                } catch (InterruptedException e) {
                    break;
                }
                // A failing job is logged and skipped, and the thread goes on with the next one.
                try {
                    if (job instanceof ByteChunk) {
                        writeOut((ByteChunk) job);
                    } else {
                        ((Runnable) job).run();
                    }
                } catch (RuntimeException e) {
                    LogUtil.e("connection job failed: " + e);
                    e.printStackTrace();
                }
            }
        }

        // ---- output ----

        /** Queues bytes for the pen. */
        void write(ByteChunk chunk) {
            jobs.offer(chunk);
        }

        void manuallyWrite(byte[] data) {
            write(new ByteChunk(data, data.length));
        }

        void onWriteDone(boolean ok) {
            writeDone.release();
        }

        private void writeOut(ByteChunk chunk) {
            dataSession.waitBeforeWrite();
            while (running && chunk.readOffset < chunk.length) {
                // A 45-byte chunk goes out as packets of 20, 20 and 5 bytes; readOffset keeps the
                // position between packets.
                int n = Math.min(WRITE_PACKET_SIZE, chunk.length - chunk.readOffset);
                byte[] packet = Arrays.copyOfRange(chunk.data, chunk.readOffset, chunk.readOffset + n);
                BluetoothGatt g = gatt;
                BluetoothGattCharacteristic c = writeCharacteristic;
                // If the link went away in the middle of a chunk, the rest of the chunk is
                // dropped.
                if (g == null || c == null) {
                    return;
                }
                // Drops late confirmations of earlier packets, so the wait below is for this
                // packet.
                writeDone.drainPermits();
                c.setValue(packet);
                // A refused write drops the rest of the chunk.
                if (!g.writeCharacteristic(c)) {
                    LogUtil.e("writeCharacteristic refused");
                    return;
                }
                try {
                    // A missing confirmation holds the next packet back for one second at most,
                    // then sending goes on.
                    writeDone.tryAcquire(1, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // When quit interrupts the thread, the chunk is left unfinished.
                    return;
                }
                chunk.readOffset += n;
            }
        }

        // ---- input ----

        /** Bytes from the pen (or given by the app as if they were), decoded in order. */
        void manuallyInput(byte[] data) {
            // Posted so decoding runs on this thread in arrival order, between command jobs.
            post(() -> parser.receiveData(data));
        }

        // ---- command queue ----

        void addCmd(CommProcessor.PKTCMD cmd) {
            pktcmdList.add(cmd);
        }

        /** Sends the first queued command to the raw device, which writes it to the pen. */
        void sendNextCmd() {
            if (pktcmdList.isEmpty()) {
                return;
            }
            CommProcessor.PKTCMD cmd = pktcmdList.remove(0);
            prevCmd = cmd;
            prevCmdTime = System.currentTimeMillis();
            AFRawDevice.AFDoAction(PenGlobals.dataHandle, cmd.action_type, cmd);
        }

        /**
         * Queues a command. Once established it is sent at once unless the last one is still
         * waiting for its reply; the reply's handling then sends the next.
         */
        void request(CommProcessor.PKTCMD cmd) {
            addCmd(cmd);
            if (state != STATE_ESTABLISHED) {
                // sent by the queue of the running setup
                return;
            }
            // Suppose the last command was sent at 0 ms and is still unanswered. A request at 2500
            // ms is only queued, but one at 3200 ms is sent.
            boolean waiting = prevCmd != null && !prevCmd.isConsumed()
                    && System.currentTimeMillis() - prevCmdTime < CMD_REPLY_WAIT_MS;
            if (!waiting) {
                sendNextCmd();
            }
        }

        /**
         * The raw device gave up on a command: the queue is dropped and the message passed on. A
         * pen that cannot be read while connecting is disconnected.
         */
        void cplus_timeout(PenMsg msg) {
            // Queued commands are dropped, not retried.
            pktcmdList.clear();
            if (prevCmd != null) {
                prevCmd.consumed();
            }
            retryCount = 0;
            onCreateMsg(msg);
            // A failure while the pen's details are being read ends the link.
            if (state == STATE_SETUP) {
                disconnect();
            }
        }

        /**
         * Called when notifications are on and the pen has paired (event 123), and again when the
         * details read after pairing are all in: the first time the details are asked, the second
         * time the connection is established and the app told (message 2).
         */
        void onAfterEnNotifyEnd() {
            // Calls in any other state are ignored.
            if (state == STATE_CONNECTING) {
                state = STATE_SETUP;
                processor.requestDeviceInfo();
            } else if (state == STATE_SETUP) {
                // Set before the state change; closeLink reads it to send message 4 rather than 3.
                isEstablished = true;
                state = STATE_ESTABLISHED;
                postMsg(new PenMsg(2));
            }
        }

        // ---- events up ----

        void onCreateDot(AFDot dot) {
            // Paper size is applied here on the connection thread, before the dot reaches either
            // listener; both listeners get the same dot.
            PenGlobals.applyPaperSize(dot);
            mainHandler.post(() -> {
                IAFPenDotListener l = dotListener;
                if (l != null) {
                    l.onReceiveDot(dot);
                }
                IAFPenDotDListener d = DPenCtrl.iIAFPenDotDListener;
                if (d != null) {
                    d.onReceiveDot(new AFDotD(dot));
                }
            });
        }

        void onCreateOfflineData(OfflineDataResult result) {
            // Every dot is adjusted before the batch is posted.
            for (AFDot dot : result.dots) {
                PenGlobals.applyPaperSize(dot);
            }
            mainHandler.post(() -> {
                IAFPenOfflineDataListener l = offLineDataListener;
                if (l != null) {
                    l.offlineDataDidReceivePenData(result.dots, result.info);
                }
            });
        }

        /** Keeps what the counters of some messages say, then passes the message on. */
        void onCreateMsg(PenMsg msg) {
            JSONObject json = msg.getContentByJSONObject();
            if (msg.penMsgType == 9) {
                // If the key is missing, the current count is kept.
                offlineAvailableCnt = json.optInt("INT_DOTS_MEMORY_OFFSET", offlineAvailableCnt);
            } else if (msg.penMsgType == 11 && json.optBoolean("result")) {
                // A successful message 11 zeroes both the cached count and the processor's memory
                // offset.
                offlineAvailableCnt = 0;
                if (processor != null) {
                    processor.dotsMemoryOffset = 0;
                }
            }
            postMsg(msg);
        }

        /** The pen's tilt: leaning forward past upright (over 90 degrees) is the reversed grip. */
        void onCreateAngle(float angle) {
            // Exactly 90 counts as the normal grip; 90.5 is reversed.
            PenGripStyle style = angle > 90f ? PenGripStyle.PenGripStyleReverse : PenGripStyle.PenGripStyleNormal;
            mainHandler.post(() -> {
                IAFPenDotListener l = dotListener;
                if (l != null) {
                    l.onReceiveGripStyle(style);
                }
            });
        }

        void onGetTotalSpace(int space) {
            flashCapacity = space;
        }

        /** Records the number of dots in the offline memory of the pen (null: the connected one). */
        void _SetPenCount(int count, PenDevice pen) {
            // A count for any pen other than the connected one is ignored.
            if (pen == null || pen == connectedPen) {
                offlineAvailableCnt = count;
            }
        }

        /** The answer to GetFlashUsedAmount: message 10 with the stored dot count. */
        void onGetOfflineDotsCnt() {
            reqUsedAmount = false;
            JSONObject json = new JSONObject();
            try {
                json.put("INT_USED_AMOUNT", offlineAvailableCnt);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            postMsg(new PenMsg(10, json));
        }

        // ---- PenInterface ----

        @Override
        public ConnectionInfo getConnected() {
            PenDevice pen = connectedPen;
            if (pen == null) {
                return null;
            }
            return new ConnectionInfo(pen.name, pen.penName, pen.address);
        }

        @Override
        public void onOTASizeReceived(int size) {
            byte[] data = dataSession.data;
            // The pen must accept at least the image size. A smaller answer ends the session with
            // FileSizeIllegal and the pen's size.
            if (data == null || size < data.length) {
                dataSession.reset();
                statusReporter.reportStatus(AFOTAUpdaterStatus.FileSizeIllegal, size);
                return;
            }
            dataSession.buildBlocks(size);
        }

        @Override
        public void onOTAWriteUpdate(short page, boolean success, short code) {
            dataSession.onPageReceived(page, success, code);
            // The next block is sent only while the session is still transferring; any other state
            // means it finished or stopped.
            if (dataSession.state == BLEDataSession.BLEDataSessionStatus.Transfering) {
                dataSession.sendCurrentBlock(this);
                dataSession.scheduleTimeout();
            }
        }

        @Override
        public void onStartUpdateFW(boolean started) {
            if (started) {
                // A start is reported as FWWriteReport with 0; a refused start reports nothing.
                statusReporter.reportStatus(AFOTAUpdaterStatus.FWWriteReport, 0);
            }
        }

        @Override
        public void onUpdateFWProgress(byte percent) {
            statusReporter.reportStatus(AFOTAUpdaterStatus.FWWriteReport, percent);
        }

        @Override
        public void onPktThrough(short length, boolean success, short result) {
            LogUtil.d("pass-through packet " + length + " ok=" + success + " result=" + result);
        }
    }
}
