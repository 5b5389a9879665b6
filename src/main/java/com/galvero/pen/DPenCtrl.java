/*
 * Single entry point for the pen SDK on Android: it scans for Bluetooth LE pens, recognises them
 * by name, connects one and forwards most other requests to the BTLEAdt adapter. From API 21
 * scanning uses BluetoothLeScanner with scanCallback, and below it startLeScan with
 * leScanCallback; both end in onDeviceFound. That method matches the device name against the regex
 * keys of modelRules, stores a PenDevice in discoveredPens and reports each id once per scan
 * through penController.onPenFound. connect accepts only ids already in discoveredPens, so a scan
 * must have found the pen first. getInstance builds the one instance, whose constructor registers
 * five default paper sizes.
 */
package com.galvero.pen;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.galvero.pen.penmsg.IAFPenBLEDataListener;
import com.galvero.pen.penmsg.IAFPenDotListener;
import com.galvero.pen.penmsg.IAFPenMsgListener;
import com.galvero.pen.penmsg.IAFPenOfflineDataListener;
import com.galvero.structure.AFPaperOffset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class DPenCtrl implements IPenCtrl {

    /**
     * Created lazily by getInstance; all of the state below lives in this one object for the whole
     * process.
     */
    private static DPenCtrl instance = null;

    /**
     * Set to BTLEAdt.getInstance() in the constructor; the many casts of this field to BTLEAdt
     * below depend on that.
     */
    private IPenAdapter penController = null;


    /**
     * BLE Scan
     */

    private List<ScanFilter> scanFilters;
    /**
     * Runs delayed work on the main thread: a deferred scan start and, below API 21, a deferred
     * connect.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner bleScanner;
    private ScanCallback scanCallback;

    AFPenConnSetting connSetting;
    /**
     * Pens seen by any scan, keyed by PenDevice.id, and where connect looks pens up. No method
     * here clears it, so entries from earlier scans stay usable.
     */
    HashMap<String, PenDevice> discoveredPens;
    /**
     * Ids already reported to penController during the current scan; it is cleared when a scan
     * starts, so each pen is announced once per scan.
     */
    ArrayList<String> foundPenIds;
    /**
     * Keys are regular expressions matched against advertised device names, and their group 1
     * becomes the pen name; the values are not read in this class.
     */
    protected HashMap<String, PenModelRule> modelRules;
    private ScanSettings scanSettings;
    // Device scan callback.
    BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi,
                             byte[] scanRecord) {
            // Below API 21 no parsed ScanRecord is available, so null is passed and pens found
            // this way get an empty manufacturer byte list.
            if (device != null) {
                onDeviceFound(device, rssi, null);
            }
        }
    };

    /**
     * Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1);
     * btStartForPeripheralsList compares the result with -1.
     */
    int checkLocationPermission(Context ctx) {
        return ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    String getPenName() {
        return penController.getPenName();
    }


    /**
     * Both scan callbacks call this for every advertisement, so the same device arrives many
     * times. Each call refreshes its discoveredPens entry, while penController.onPenFound fires
     * only the first time an id appears in the current scan.
     */
    void onDeviceFound(final BluetoothDevice device, final int rssi, ScanRecord scanRecord) {
        String name = device.getName();

        // A device without a name cannot be matched against any rule and is ignored.
        if (name != null) {
            String penName = null;
            String penModelName = null;

            // Every rule key is tried. When several match, the last one in HashMap iteration order
            // wins, and that order is not defined. Each pattern is compiled again on every call.
            Iterator<String> it = modelRules.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                // Find pen name.
                String devName = name;
                java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(key);
                java.util.regex.Matcher matcher = pattern.matcher(devName);
                // matches() needs the whole name to fit the pattern, not just a prefix of it.
                if (matcher.matches()) {
                    try {
                        // Find modelname
                        penName = matcher.group(1);
                        penModelName = key;
                    } catch (Exception e) {
                    }
                }
            }

            if (penName != null) {

                // Only the API 21 path supplies a ScanRecord; with none, or with fewer than two
                // bytes, model_code_b stays empty.
                byte[] bytes = scanRecord != null ? scanRecord.getBytes() : null;
                List<Byte> model_code_b = new ArrayList<Byte>();
                if (bytes != null && bytes.length > 1) {
                    {
                        // Collect the manufacturer-specific (0xFF) fields of the advertising data.
                        int position = 0;
                        do {
                            // Each advertising field is a length byte, then a type byte, then
                            // length-1 data bytes. The byte is signed, so a length of 128 or more
                            // reads as negative and ends parsing.
                            int length = bytes[position];

                            if (length > 0) {
                                if (position + 1 >= bytes.length) {
                                    break;
                                }
                                int type = ((int) bytes[++position]) & 0xff;

                                if (type == 0xff) {
                                    // Copies the data bytes that follow the type byte. Example:
                                    // bytes 3, FF, AA, BB, 0 give type FF at index 1 and copy
                                    // indices 2 to 3 (AA BB); position then becomes 4, whose
                                    // length of 0 ends the loop. Several 0xFF fields are appended
                                    // in order. If a field runs past the end of the array,
                                    // copyOfRange fills the missing bytes with zeros.
                                    byte[] slotBytes = Arrays.copyOfRange(bytes, position + 1, position + length);
                                    for (byte b : slotBytes) {
                                        model_code_b.add(b);
                                    }
                                }

                                // position is on the type byte, so adding length lands on the next
                                // field's length byte.
                                position += length;

                                if (position >= bytes.length) {
                                    break;
                                }

                                length = bytes[position];
                            }

                            // A zero length marks the padding after the last field and stops the
                            // scan of the record.
                            if (length <= 0) {
                                break;
                            }
                        } while (true);
                    }
                }

                // The id this PenDevice carries is the key used for the map and the list below.
                PenDevice penC =
                        new PenDevice(device.getAddress(), device.getName(), penName, penModelName,
                                model_code_b);

                penC.rssi = rssi;

                discoveredPens.put(penC.id, penC);

                // Empty ids are stored in the map but never announced.
                if (!"".equals(penC.id) && !"".equals(penC.id))
                    if (!foundPenIds.contains(penC.id)) {
                        foundPenIds.add(penC.id);
                        penController.onPenFound(penC);
                    }
            }
        }
    }

    protected AFPenConnSetting getConnSetting() {
        return connSetting;
    }


    @Override
    public boolean connect(String penAddress) {

        // penAddress must be a PenDevice.id from an earlier scan; an unknown id returns false
        // without stopping the scan.
        PenDevice pen = discoveredPens.get(penAddress);
        if (pen == null)
            return false;
        else {

            if (Build.VERSION.SDK_INT >= 21) {
                // The scan is stopped before connecting. bleScanner is only set by
                // btStartForPeripheralsList, so on this path a scan must have been started first.
                bleScanner.stopScan(scanCallback);

                // Returns whatever connectPen reports for the request.
                boolean connectionRequested = penController.connectPen(pen);
                return connectionRequested;
            } else {
                // Stop scanning.
                if (bluetoothAdapter != null)
                    bluetoothAdapter.stopLeScan(leScanCallback);

                // Connect to device.
                Runnable run = new Runnable() {
                    public void run() {
                        penController.connectPen(discoveredPens.get(penAddress));
                    }
                };
                // Below API 21 the connect is sent 1.5 s after the scan stops, and true is
                // returned at once. The pen is looked up in the map again when run executes.
                mainHandler.postDelayed(run, 1500);
                return true;
            }
        }
    }

    /**
     * Private, so getInstance is the only way to build one; it runs once per process and wires
     * this object into BTLEAdt as its controller.
     */
    private DPenCtrl() {
        // connSetting is first assigned a fresh AFPenConnSetting and is then replaced by what
        // CopyUtil.copy returns for it.
        setAFPenConnSetting(connSetting = new AFPenConnSetting());

        ArrayList<PaperSize> aryPaperSize = new ArrayList<>();

        // Each size is inserted at the front, so the list runs from the last book to the first.
        {
            // Book 1 covers pages 1 to 300. The five ranges run back to back, up to page 1000000
            // for book 5.
            PaperSize l_size = new PaperSize();
            l_size.width = 3496;
            l_size.height = 4961;
            l_size.pageFrom = 1;
            l_size.pageTo = 300;
            l_size.bookNum = 1;
            aryPaperSize.add(0, l_size);
        }

        {
            PaperSize l_size = new PaperSize();
            // A width of 4960 is what SetPaperSizeMillimeter makes of 210 mm.
            l_size.width = 4960;
            l_size.height = 7040;
            l_size.pageFrom = 301;
            l_size.pageTo = 600;
            l_size.bookNum = 2;
            aryPaperSize.add(0, l_size);
        }

        {
            PaperSize l_size = new PaperSize();
            l_size.width = 2480;
            l_size.height = 3496;
            l_size.pageFrom = 601;
            l_size.pageTo = 900;
            l_size.bookNum = 3;
            aryPaperSize.add(0, l_size);
        }

        {
            PaperSize l_size = new PaperSize();
            l_size.width = 7016;
            l_size.height = 9921;
            l_size.pageFrom = 901;
            l_size.pageTo = 1200;
            l_size.bookNum = 4;
            aryPaperSize.add(0, l_size);
        }

        {
            PaperSize l_size = new PaperSize();
            l_size.width = 3496;
            l_size.height = 4961;
            l_size.pageFrom = 1201;
            l_size.pageTo = 1000000;
            l_size.bookNum = 5;
            aryPaperSize.add(0, l_size);
        }

        penController = BTLEAdt.getInstance();

        // Registers this object with the adapter, so the adapter holds a reference back to this
        // controller.
        penController.setPenCtrl(this);

        // The defaults go to PenGlobals now; callers can replace them later with SetPaperSize or
        // SetPaperSizeMillimeter.
        SetPaperSize(aryPaperSize);

        discoveredPens = new HashMap<String, PenDevice>();
        modelRules = PenGlobals.getModelRules();
        foundPenIds = new ArrayList<String>();

        // Below API 21 scanCallback, scanSettings and scanFilters stay null, and only the legacy
        // callback is used.
        if (Build.VERSION.SDK_INT >= 21) {
            scanCallback = new ScanCallback(){
                public void onBatchScanResults(java.util.List<ScanResult> results){
                    super.onBatchScanResults(results);
                    Iterator<ScanResult> it = results.iterator();
                    while(it.hasNext()){
                        ScanResult result = it.next();
                    }
                }

                public void	onScanFailed(int errorCode){
                    super.onScanFailed(errorCode);
                }
                public void	onScanResult(int callbackType,  ScanResult result){
                    super.onScanResult(callbackType, result);

                    // Each scan result is routed to the shared onDeviceFound together with its
                    // RSSI and parsed ScanRecord.
                    BluetoothDevice device = result.getDevice();
                    if (device != null) {
                        int rssi = result.getRssi();
                        onDeviceFound(device, rssi, result.getScanRecord());
                    }
                }
            };

            // Fetched early; btStartForPeripheralsList falls back to BluetoothManager if this is
            // still null.
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Low-latency mode scans most often, trading battery for faster discovery.
            scanSettings = new ScanSettings.Builder()
                    .setScanMode( ScanSettings.SCAN_MODE_LOW_LATENCY )
                    .build();
            // An empty filter list makes the scan report every advertiser; filtering by name
            // happens in onDeviceFound.
            scanFilters = new ArrayList<ScanFilter>();
        }
    }



    /**
     * synchronized, so two threads calling at the same time cannot each build an instance.
     */
    public static synchronized DPenCtrl getInstance() {
        if (instance == null) {
            instance = new DPenCtrl();
        }
        return instance;
    }

    public static IAFPenDotDListener iIAFPenDotDListener;
    /**
     * Kept in a static field, so it is shared across the whole process rather than stored per
     * instance.
     */
    public static void setDotDListener(IAFPenDotDListener listener) {
        iIAFPenDotDListener = listener;
    }

    @Override
    public boolean connect(String addr, String key) {
        return false;
    }


    @Override
    public int disconnect() {
        return this.penController.disconnect();
    }

    @Override
    public void requestRssi() {
        BTLEAdt.getInstance().requestRssi();
    }

    /**
     * The listener setters pass straight to the BTLEAdt singleton; nothing is stored in this
     * class.
     */
    @Override
    public void setDotListener(IAFPenDotListener listener) {
        BTLEAdt.getInstance().setDotListener(listener);
    }

    @Override
    public void setListener(IAFPenMsgListener listener) {
        BTLEAdt.getInstance().setListener(listener);
    }

    @Override
    public void setOffLineDataListener(IAFPenOfflineDataListener listener) {
        BTLEAdt.getInstance().setOffLineDataListener(listener);
    }

    @Override
    public void setBLEDataListener(IAFPenBLEDataListener iapenBLEDataListener) {
        BTLEAdt.getInstance().setBLEDataListener(iapenBLEDataListener);
    }

    @Override
    public void requestSetPowerDownTime(int min) {
        BTLEAdt.getInstance().setPowerDownTime(min);
    }

    @Override
    public void requestSetStandbyTime(int sec) {
        BTLEAdt.getInstance().requestSetStandbyTime(sec);
    }

    @Override
    public void requestSetPowerDown_StandbyTime(int min,int sec) {
        BTLEAdt.getInstance().requestSetPowerDown_StandbyTime(min,sec);
    }

    @Override
    public void requestDeleteOfflineData() {
        this.penController.requestDeleteOfflineData();
    }

    @Override
    public void requestOfflineDataInfo() {
        this.penController.requestOfflineDataInfo();
    }

    @Override
    public void requestBatInfo() {
        this.penController.requestBatInfo();
    }

    @Override
    public long GetFlashCapacity() {
        return this.penController.GetFlashCapacity();
    }

    @Override
    public void GetFlashUsedAmount() {
        this.penController.GetFlashUsedAmount();
    }

    /**
     * Methods that cast penController to BTLEAdt rely on the constructor having set it from
     * BTLEAdt.getInstance(); any other IPenAdapter would make these casts throw
     * ClassCastException.
     */
    @Override
    public int getOfflineAvailableCnt() {
        return ((BTLEAdt) this.penController).getOfflineAvailableCnt();
    }

    @Override
    public boolean requestOfflineDataWithRange(int SectionID, long PenTipDeviceID) {
        return this.penController.requestOfflineDataWithRange(SectionID, PenTipDeviceID);
    }

    @Override
    public int requestAllOfflineData() {
        return ((BTLEAdt) this.penController).requestAllOfflineData();
    }

    @Override
    public void setOfflineSectionInfoAsync(String penID, JSONObject SectionInfo) {
        BTLEAdt.getInstance().setOfflineSectionInfoAsync(penID, SectionInfo);
    }

    @Override
    public void requestOfflineSectionInfoAsync(String penTipDeviceID) {
        BTLEAdt.getInstance().requestOfflineSectionInfoAsync(penTipDeviceID);
    }

    @Override
    public void requestGetPowerDownSetting() {
        BTLEAdt.getInstance().queryPowerDownSetting();
    }

    @Override
    public void requestEnablePenGripNotify(boolean enable) {
        BTLEAdt.getInstance().requestEnablePenGripNotify(enable);
    }

    @Override
    public void requestSetWorkingModeNormal() {
        ((BTLEAdt) this.penController).changeMode(PenConfig.MODE_NORMAL);
    }

    @Override
    public void requestSetWorkingModeCalib() {
        ((BTLEAdt) this.penController).changeMode(PenConfig.MODE_CALIB);
    }

    @Override
    public void requestSetWorkingModeOTA() {
        ((BTLEAdt) this.penController).changeMode(5);
    }

    @Override
    public void changeMode(int targetMode) {
        ((BTLEAdt) this.penController).changeMode(targetMode);
    }

    @Override
    public void requestFWVer() {
        this.penController.requestFWVer();
    }

    @Override
    public void requestGetPenGripNotify() {
        BTLEAdt.getInstance().queryPenGripNotify();
    }


    @Override
    public String getVersion() {
        return PenConfig.sdkVersion;
    }

    public String getBuildTime() {
        return ConstRuntime.BUILD_TIME();
    }

    @Override
    public String getFWVer() {
        return this.penController.getFWVer();
    }

    @Override
    public String getConnectedDevice() {
        return this.penController.getConnectedDevice();
    }

    public int getPenStatus() {
        return this.penController.getPenStatus();
    }

    @Override
    public void SetPaperSize(List<PaperSize> ary) {
        PenGlobals.setPaperSizes(ary);
    }

    /**
     * Converts millimetres to 600 units per inch, as width / 25.4 * 600 with the result truncated.
     * Example: 210 mm is 8.2677 inches; times 600 that is 4960.6, stored as 4960.
     */
    @Override
    public void SetPaperSizeMillimeter(List<PaperSize> ary) {
        List<PaperSize> pSize = new ArrayList<PaperSize>();
        for (PaperSize ps : ary) {
            // Only pageFrom, pageTo, width, height and bookNum are copied; flipmode and the
            // offsets stay at the constructor's 0.
            PaperSize item = new PaperSize();
            item.pageFrom = ps.pageFrom;
            item.pageTo = ps.pageTo;
            item.width = (int) ((ps.width / 25.4f) * 600.0f);
            item.height = (int) ((ps.height / 25.4f) * 600.0f);
            item.bookNum = ps.bookNum;
            pSize.add(item);
        }
        PenGlobals.setPaperSizes(pSize);
    }


    @Override
    public void setContext(Context context) {
        // The context goes both to PenGlobals and to the adapter.
        PenGlobals.setContext(context);
        BTLEAdt.getInstance().setContext(context);

    }

    /**
     * Return codes are 0 when a scan is started or scheduled, 2 when there is no adapter or
     * scanner or Bluetooth is off, 3 for a null context, 4 when fine location is denied before API
     * 31, and 5 when scan permission is missing on API 31 and later. A 0 does not mean a pen was
     * found; pens arrive later through onDeviceFound.
     */
    @Override
    public int btStartForPeripheralsList(Context con) {
        if (Build.VERSION.SDK_INT >= 21) {

            if (con == null) {
                return 3;
            }

            if (Build.VERSION.SDK_INT >= 31) {
                boolean bscan = PenGlobals.hasScanPermission(con);
                if (bscan == false) {
                    return 5;
                }
            }
            else
            {
                // Before API 31 a scan needs fine location permission, and checkSelfPermission
                // returns -1 when it is denied.
                if(checkLocationPermission(con) == -1)
                {
                    return 4;
                }
            }

            // The adapter from the constructor is reused; a null one is fetched again through
            // BluetoothManager.
            if (bluetoothAdapter == null) {
                BluetoothManager bluetoothManager = (BluetoothManager) con.getSystemService(Context.BLUETOOTH_SERVICE);
                bluetoothAdapter = bluetoothManager.getAdapter();
            }
            if (bluetoothAdapter == null) {
                return 2;
            } else {

                // The scanner is fetched again each time; getBluetoothLeScanner returns null while
                // Bluetooth is off.
                bleScanner = bluetoothAdapter.getBluetoothLeScanner();
                if (bleScanner != null && bluetoothAdapter.isEnabled()) {
                    // Clearing foundPenIds makes every pen be announced again in this scan, while
                    // discoveredPens keeps its entries.
                    foundPenIds.clear();

                    long currentTime = System.currentTimeMillis() ;
                    // Scanning right after the last session ended is postponed by 1.5 s.
                    if(currentTime - PenGlobals.lastDisconnectTime < 1500)
                    {
                        // Example: a disconnect 600 ms ago gives 600 < 1500, so the scan starts
                        // 1500 ms from now, not 900. The method still returns 0 at once.
                        Runnable run = new Runnable() {
                            public void run() {
                                bleScanner.startScan(scanFilters, scanSettings, scanCallback);
                            }
                        };
                        mainHandler.postDelayed(run, 1500);
                    }
                    else
                    {
                        bleScanner.startScan(scanFilters, scanSettings, scanCallback);
                    }
                } else {
                    return 2;
                }
            }
        }
        else
        {
            if(con == null)
            {
                return 3;
            }

            if(bluetoothAdapter == null) {
                BluetoothManager bluetoothManager = (BluetoothManager) con.getSystemService(Context.BLUETOOTH_SERVICE);
                bluetoothAdapter = bluetoothManager.getAdapter();
            }
            if(bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
                return 2;
            }
            foundPenIds.clear();
            // startLeScan delivers its results to leScanCallback, which passes no ScanRecord.
            bluetoothAdapter.startLeScan(leScanCallback);

        }

        return 0;
    }


    @Override
    public void btStopSearchPeripheralsList() {
        // Does nothing if no adapter was ever obtained or if Bluetooth is not on.
        if(bluetoothAdapter == null)
        {
            return ;
        }
        if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {

            if(Build.VERSION.SDK_INT >= 21) {
                if (bleScanner != null) {
                    bleScanner.stopScan(scanCallback);
                } else {
                    // With no scanner on API 21 and later, it falls back to the legacy stop call.
                    bluetoothAdapter.stopLeScan(leScanCallback);
                }
            }
            else
            {
                bluetoothAdapter.stopLeScan(leScanCallback);
            }
        }
    }




    /**
     * communication with DPen
     */
    @Override
    public byte[] AFP(double x, double y, int p, int s, int radius) {
        // Turns a point given as x, y, p, s and radius into bytes through the native AFRawDevice,
        // which decides the layout.
        return AFRawDevice.AFP(x, y, p, s, radius);
    }

    public void sendThroughPkt(short code, byte[] aData) {
        BTLEAdt.getInstance().sendThroughPkt(code, aData);
    }

    @Override
    public boolean CustomWrite(byte[] aData) {
        // Returns false without writing when the adapter has no penComm. Otherwise the bytes go to
        // manuallyWrite and true is returned.
        BTLEAdt bt = (BTLEAdt) this.penController;
        if (bt.penComm != null) {
            bt.penComm.manuallyWrite(aData);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean DataFromPen(byte[] aData) {
        // Feeds bytes into penComm as if the pen had sent them, and returns false when there is no
        // penComm.
        BTLEAdt bt = (BTLEAdt) this.penController;
        if (bt.penComm != null) {
            bt.penComm.manuallyInput(aData);
            return true;
        } else {
            return false;
        }
    }

    public IAFPenDotListener getDotListener() {
        return this.penController.getDotListener();
    }

    @Override
    public IAFPenMsgListener getListener() {
        return this.penController.getListener();
    }

    @Override
    public IAFPenOfflineDataListener getOffLineDataListener() {
        return this.penController.getOffLineDataListener();
    }

    public void setAFPenConnSetting(AFPenConnSetting penConnSetting) {
        // Stores the result of CopyUtil.copy rather than the argument itself.
        this.connSetting = (AFPenConnSetting) CopyUtil.copy(penConnSetting);
    }

    @Override
    public void enableJitter(boolean enable) {
        AFRawDevice.settmp1(enable ? 1 : 2);
    }

    /**
     * Loads an OTA image into the adapter's dataSession in order: reset, state 2, data, then
     * prepareOta. It does not start writing.
     */
    public void sendOTAFile(byte[] arr) {
        ((BTLEAdt) this.penController).dataSession.reset();
        ((BTLEAdt) this.penController).dataSession.state = 2;
        // With useFullOtaFile false, arr must hold at least 32 bytes or copyOfRange throws.
        if (PenConfig.useFullOtaFile) {
            ((BTLEAdt) this.penController).dataSession.data = Arrays.copyOf(arr, arr.length);
        } else {// skip the 32-byte header
            ((BTLEAdt) this.penController).dataSession.data = Arrays.copyOfRange(arr, 32, arr.length);
        }
        ((BTLEAdt) this.penController).prepareOta();
    }

    public int getstatus() {
        return BTLEAdt.getInstance().getState();
    }

    @Override
    public void requestStartCalib() {
        ((BTLEAdt) this.penController).changeMode(PenConfig.MODE_CALIB_START);
    }

    public void setP65600Offset(int X, int Y, int H) {
        AFPaperOffset off = new AFPaperOffset();
        off.offX = X;
        off.offY = Y;
        off.origH = H;
        // Hands the offsets to the native state handler under code 6; how they are applied is
        // decided there.
        AFRawDevice.AFDoState(PenGlobals.stateHandle, 6, off);
    }

    @Override
    public void setUpdaterListener(IAFPenReport report) {
        BTLEAdt.getInstance().updater.setReportListener(report);
    }

    public void setIgnorePageOffset(boolean bl) {
        AFRawDevice.AFDoState(PenGlobals.stateHandle, bl ? 8 : 9, null);
    }


    public void writeJson(String json) {
        BTLEAdt.getInstance().writeJson(json);
    }

    /**
     * Sends only once dataSession.blocks is non-null: state becomes 3 and the current block goes
     * out through penComm. Otherwise status 31 with 0 is reported and nothing is sent.
     */
    public void requestOTAWriteStart() {
        BTLEAdt bt = (BTLEAdt) this.penController;
        if (bt.dataSession.blocks != null) {
            bt.dataSession.state = 3;
            bt.dataSession.sendCurrentBlock(bt.penComm);
        } else {
            bt.statusReporter.reportStatus(31, 0);
        }
    }

    public void requestOTAUpgradeStart() {
        ((BTLEAdt) this.penController).startOtaUpgrade();
    }

    public int getWritedOTASize() {
        BTLEAdt bt = (BTLEAdt) this.penController;
        return bt.dataSession.dataLength;
    }
}
