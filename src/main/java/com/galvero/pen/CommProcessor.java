/*
 * Translates between the pen's raw device layer and a BTLEAdt.ConnectedThread: it queues startup
 * query commands, forwards outbound bytes from AFRawDevice to the connection, and decodes inbound
 * events into dots, PenMsg notifications and connection callbacks. Inbound data arrives through
 * two callbacks registered in the constructor. AFEGetDots handles batches of stored dots, while
 * evt switches on an event type code and parses that event's little-endian payload. After most
 * events, evt also drives the connection's command queue. It compares the reply type with the
 * previous PKTCMD's expected ret_type, consumes the command on a match or requeues a copy with up
 * to three retries, and then sends the next command.
 */
package com.galvero.pen;

import com.galvero.pen.penmsg.PenMsg;
import com.galvero.structure.AFAGetDots;
import com.galvero.structure.AFDot;
import com.galvero.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class CommProcessor extends BaseProcessor {
    short emptyoffline_setpen_len = 5; // getOfflineIDs intervals
    short emptyoffline_setpen_len_max = 30; // getOfflineIDs intervals
    short offlineMode = 1;
    /**
     * Replaced with a fresh empty list on every requestDeviceInfo call; the dot callbacks here
     * build their own local lists rather than appending to it.
     */
    ArrayList<AFDot> dotList = new ArrayList<AFDot>();
    /**
     * Boxed flag that stays null until requestDeviceInfo sets it to false.
     */
    Boolean offlineComplete;
    int dataCount;
    boolean afterEstablishedaFEGetOfflineData = false;

    /** received offlineIDs, the memory is not clear yet. */
    ArrayList<Short> pendingIds = new ArrayList<Short>();

    /**
     * Returns the connection thread as the PenInterface, so the firmware-update and OTA branches
     * of evt reach the same object that receives dots and messages.
     */
    @Override
    public PenInterface getPenInterface() {
        return connection;
    }

    /**
     * Checks the requested window against dotsMemoryOffset, the stored-dot count taken from event
     * 106. It returns false without sending when cnt is not positive, offset is negative, or the
     * window runs past that count, so it always fails while the count is zero. For example, with
     * 100 stored dots, offset 90 and cnt 10 pass while offset 90 and cnt 11 fail. On success an
     * AFAGetDots request goes to the raw device, and its reply comes back through AFEGetDots.
     */
    @Override
    public boolean requestOfflineDataWithRange(int offset, long cnt) {
        LogUtil.e("requestOfflineDataWithRange o" + offset + " c" + cnt);

        if (cnt <= 0 || dotsMemoryOffset <= 0 || cnt > dotsMemoryOffset || offset < 0
                || offset > dotsMemoryOffset || offset + cnt > dotsMemoryOffset) {
            return false;
        }

        AFAGetDots dots = new AFAGetDots();
        dots.count = (int) cnt;
        dots.offset = offset;

        AFRawDevice.AFDoAction(PenUtil.ACTION_OFFLINE_DOTS, 8, dots);
        return true;
    }

    /**
     * Registers this instance's two callbacks with AFRawDevice through static calls, so events
     * reaching them are routed to the connection given here.
     */
    public CommProcessor(BTLEAdt.ConnectedThread connection) {
        this.connection = connection;
        AFRawDevice.AFSetAFECallback(aFECallback);
        AFRawDevice.AFSetNotifyDataDelegate(notifyDataCallback);
    }

    @Override
    public void onStart() {
    }

    public void onStop() {

    }

    /**
     * Returns false for every packet value.
     */
    boolean supportsOfflineData(int packet) {
        return false;
    }

    /**
     * Resets per-session offline state, then, when FlavorVar.bWifisetOnly is false, queues four
     * query commands. Each PKTCMD pairs an action number with the evt type expected back, so
     * replies 102, 106, 104 and 124 land in the matching evt cases. When the queue empties while
     * pen status is 3, evt calls onAfterEnNotifyEnd; in the other branch that call is made at
     * once.
     */
    public void requestDeviceInfo() {
        dotList = new ArrayList<AFDot>();
        offlineComplete = false;
        pendingIds.clear();

        if (!FlavorVar.bWifisetOnly) {
            connection.addCmd(new PKTCMD(3, 102, true)); // get pen firmware
            connection.addCmd(new PKTCMD(7, 106, true)); // get offline dots memory offset
            connection.addCmd(new PKTCMD(5, 104, true)); // get total space
            // Its expected reply, 124, is the BLE version event.
            connection.addCmd(new PKTCMD(10, 124, true));
            // Only the first queued command is sent here; each later one is sent by evt after the
            // previous reply has been handled.
            connection.sendNextCmd();
        } else {
            connection.onAfterEnNotifyEnd();
        }
    }

    /**
     * Shared by both callbacks and by getPenInterface; it also holds the command queue pktcmdList,
     * prevCmd and retryCount that evt drives.
     */
    private BTLEAdt.ConnectedThread connection;

    /**
     * Carries outbound bytes produced by AFRawDevice to the BLE connection, writing the whole data
     * array as one ByteChunk.
     */
    AFRawDevice.IAFNotifyDataCallback notifyDataCallback =
            new AFRawDevice.IAFNotifyDataCallback() {
                @Override
                public void NotifyPenData(long total, byte[] data, int length) {
                    connection.write(new ByteChunk(data, data.length));
                }
            };

    /**
     * Receives decoded device output: AFEGetDots for stored-dot batches and evt for every other
     * event type.
     */
    AFRawDevice.IAFECallback aFECallback = new AFRawDevice.IAFECallback() {
        // Decodes one batch of stored dots and hands it, with read progress, to the connection as
        // an OfflineDataResult. Each dot is a 21-byte record: x and y (2 bytes each), timestamp
        // (4), force and two angles (2 each), color (4), type (1) and an image index (2). The
        // count is the array length divided by 21, so trailing bytes that do not fill a record are
        // dropped; for example, 65 bytes yield 3 dots.
        @Override
        public void AFEGetDots(int readCnt, int readedCnt, int totalCnt, int errCode,
                               byte[] afdot_array) {
            ByteBuffer buffer = ByteBuffer.wrap(afdot_array);
            // The pen sends multibyte fields low byte first; without this every short and int
            // would be decoded byte-swapped.
            buffer.order(ByteOrder.LITTLE_ENDIAN);

            int length = afdot_array.length;
            int count = length / 21;
            JSONObject json = new JSONObject();
            try {
                json.put("readCnt", readCnt);
                json.put("readedCnt", readedCnt);
                json.put("totalCnt", totalCnt);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Marks the global pen state complete once the read count reaches the total; the batch
            // is still delivered below.
            if (readedCnt == totalCnt) {
                PenUtil.state = PenUtil.STATE_COMPLETE;
            }
            ArrayList<AFDot> dots = new ArrayList<>();
            // OfflineDataResult carries the dots together with the progress info
            OfflineDataResult result = new OfflineDataResult();
            result.dots = dots;
            result.info = json;

            for (int i = 0; i < count; i++) {
                short dot_x = buffer.getShort();
                short dot_y = buffer.getShort();
                int timestamp = buffer.getInt();
                short force = buffer.getShort();
                short angle_x = buffer.getShort();
                short angle_y = buffer.getShort();
                int color = buffer.getInt();
                byte type = buffer.get();
                short imgidx = buffer.getShort();
                AFDot afDot =
                        new AFDot(dot_x, dot_y, timestamp, type, color, force, angle_x, angle_y);
                // The image index has no constructor parameter, so it is stored through
                // setFieldRv1.
                afDot.setFieldRv1(imgidx);
                dots.add(afDot);
            }
            // Runs even when count is zero, so a batch holding only progress still reaches the
            // connection.
            connection.onCreateOfflineData(result);
        } // method AFEGetDots

        @Override
        public void offlineDataDidReceivePenData(com.galvero.structure.AFDot[] afDots) {

        }

        // Decodes one event by type code. Types 101, 127 and 135 return from inside the switch;
        // every other type continues to the shared tail, which runs the previous command's parser
        // and the queue logic. The buffer is read sequentially, so that parser receives it
        // positioned after whatever bytes the case consumed.
        @Override
        public void evt(int type, byte[] data) {
            JSONObject json = new JSONObject();
            ByteBuffer buffer = ByteBuffer.wrap(data);
            buffer.order(ByteOrder.LITTLE_ENDIAN);

            switch (type) {
                // Realtime dots use the same 21-byte record layout as AFEGetDots, but each dot
                // goes to onCreateDot as soon as it is decoded instead of being batched.
                case 101: {
                    // *** Realtime points
                    int length = data.length;

                    int count = length / 21;
                    ArrayList<AFDot> dots = new ArrayList<>(count);

                    for (int i = 0; i < count; i++) {
                        short dot_x = buffer.getShort();
                        short dot_y = buffer.getShort();
                        int timestamp = buffer.getInt();
                        short force = buffer.getShort();
                        short angle_x = buffer.getShort();
                        short angle_y = buffer.getShort();
                        int color = buffer.getInt();
                        byte type2 = buffer.get();
                        short imgidx = buffer.getShort();
                        AFDot afDot =
                                new AFDot(dot_x, dot_y, timestamp, type2, color, force, angle_x, angle_y);
                        afDot.setFieldRv1(imgidx);

                        connection.onCreateDot(afDot);
                    }
                }
                // Returning skips the parser and queue handling, because streamed dots are not
                // replies to a queued command.
                return;
                // Type 127 is dropped entirely, with no parse or queue step.
                case 127:
                    return;
                // The whole payload is read as ASCII text, stored on the adapter as the firmware
                // version and announced as PenMsg 8.
                case 102: {
                    // firmware
                    byte[] fw = buffer.array();
                    String _ver_ = new String(fw, StandardCharsets.US_ASCII);
                    LogUtil.e(_ver_);
                    connection.getBTLEAdt().fwVersion = _ver_;
                    try {
                        json.put("STRING_FWVER", _ver_);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    PenMsg msg = new PenMsg(8, json);
                    connection.onCreateMsg(msg);
                }
                break;
                // The payload is read as ASCII text, stored on the adapter as bleVersion and
                // announced as PenMsg 16.
                case 124: {
                    // ***  Pen BLE firmwarre version
                    byte[] fw = buffer.array();
                    String _ver_ = "";
                    if (fw.length > 0) {
                        _ver_ = new String(fw, StandardCharsets.US_ASCII);
                    }
                    connection.getBTLEAdt().bleVersion = _ver_;
                    try {
                        json.put("STRING_PEN_BLEVERSION", _ver_);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    PenMsg msg = new PenMsg(16, json);
                    connection.onCreateMsg(msg);
                }
                break;
                // The battery level is a little-endian short, reported as INT_BATT_VAL in PenMsg
                // 7.
                case 103: {
                    short volume = buffer.getShort();
                    try {
                        json.put("INT_BATT_VAL", volume);
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    PenMsg msg = new PenMsg(7, json);
                    connection.onCreateMsg(msg);
                }
                break;
                // The total space arrives as a 4-byte int and is passed straight to
                // onGetTotalSpace.
                case 104: {
                    try {
                        int space = buffer.getInt();
                        connection.onGetTotalSpace(space);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                break;
                // Before the result byte is read, the cached sections, the section count and the
                // two files in PenUtil.logDir are cleared. The result is true only when the first
                // payload byte equals 1, and it is posted as PenMsg 11.
                case 105: {
                    connection.getBTLEAdt().sections.clear(); // clear sections
                    connection.getBTLEAdt().sectionCount = 0;

                    // clear the sections cache file
                    File file_RawSections = new File(PenUtil.logDir, "sections");
                    file_RawSections.delete();

                    File file_OnoIncrement = new File(PenUtil.logDir, "_ono");
                    if (file_OnoIncrement.exists()) {
                        file_OnoIncrement.delete();
                    }

                    int _raw = buffer.get();
                    boolean ok = false;
                    if (_raw == 1) ok = true;
                    try {
                        json.put("result", ok);
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    PenMsg msg = new PenMsg(11, json);
                    connection.onCreateMsg(msg);
                }
                break;
                // The payload is a 4-byte stored-dot count, a memory flag byte and a 2-byte
                // snapshot flag, read in that order. The count becomes dotsMemoryOffset, which
                // bounds requestOfflineDataWithRange.
                case 106: {
                    int space = buffer.getInt();
                    byte flag = buffer.get();
                    short SnapshotOfflineDataSend = buffer.getShort();
                    memoryFlag = flag;
                    try {
                        json.put("INT_DOTS_MEMORY_OFFSET", space);
                        // Assigned after the JSON put, so a JSONException from that put leaves the
                        // previous count in place.
                        dotsMemoryOffset = space;
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    connection._SetPenCount(space, null);
                    // Once established, the count goes either to onGetOfflineDotsCnt or out as
                    // PenMsg 9, depending on isReqUsedAmount. Before that, a snapshot flag of 1
                    // queues one more command that expects reply 142.
                    if (connection.getIsEstablished()) {
                        if (connection.isReqUsedAmount()) {
                            connection.onGetOfflineDotsCnt();
                        } else {
                            PenMsg msg = new PenMsg(9, json);
                            connection.onCreateMsg(msg);
                        }
                    } else {
                        if (SnapshotOfflineDataSend == 1) {
                            connection.addCmd(new PKTCMD(23, 142, true));
                        }
                    }
                }
                break;

                // The angle is a little-endian 4-byte float.
                case 136: {
                    float angle = buffer.getFloat();
                    connection.onCreateAngle(angle);
                }
                break; // 136 //Get angle

                // Reads standby and power-down values as two shorts. The power-down short is
                // recombined from its high and low bytes, then both values are stored on the
                // connection and reported as PenMsg 21.
                case 137: { // standbytime+powerdowntime

                    short _standbytime = buffer.getShort();
                    short _powerdowntime = buffer.getShort();

                    _powerdowntime = (short) ((_powerdowntime >> 8) * 60 + _powerdowntime & 0xff);

                    try {
                        json.put("INT_STNDBY_SECOND", _standbytime);
                        json.put("INT_POWERDOWN_MINUTE", _powerdowntime);
                        connection.lastFetchStandbytime = _standbytime;
                        connection.lastFetchPowerdowntime = _powerdowntime;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    PenMsg msg = new PenMsg(21, json);
                    connection.onCreateMsg(msg);
                }
                break;
                // Type 109 marks a command that got no proper reply. For a command that may not be
                // ignored, cplus_timeout is raised here, and the tail below also posts PenMsg 14
                // through onCreateMsg.
                case 109: {
                    if (connection.prevCmd.bAllowIgnore == false) {
                        PenMsg msg = new PenMsg(14);
                        connection.cplus_timeout(msg);
                    }

                }
                break; // 109
                // True only when the single result byte is the character 'T'; the result is posted
                // as PenMsg 4354.
                case 128: {
                    boolean ok = buffer.get() == 'T';
                    try {
                        json.put("AFE_SetWorkingModeResult", ok);
                        PenMsg msg = new PenMsg(4354, json);
                        connection.onCreateMsg(msg);

                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                break;
                // The working mode is a 4-byte int, posted as PenMsg 4353.
                case 126: {
                    try {
                        json.put("AFE_GetWorkingModeResult", buffer.getInt());
                        LogUtil.d("AFE_GetWorkingMode" + json.getInt("AFE_GetWorkingModeResult"));
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    PenMsg msg = new PenMsg(4353, json);
                    connection.onCreateMsg(msg);
                }
                break;
                // The calibration result is three bytes: working mode, return code and fail code.
                // The return code selects a fixed description for AFE_CalibResult_FAILMSG, and any
                // unlisted code leaves it empty. The message is posted after the try, so a JSON
                // failure still sends it.
                case 125: {
                    try {
                        byte AFE_WORKINGMODE = buffer.get();
                        byte retcode = buffer.get();
                        byte failcode = buffer.get();
                        json.put("AFE_WORKINGMODE", AFE_WORKINGMODE);
                        json.put("AFE_CalibResult_RETCODE", retcode);
                        json.put("AFE_CalibResult_FAILCODE", failcode);
                        String failmsg = "";
                        switch (retcode) {
                            case 0x31:
                                failmsg = "T01\u5524\u9192\u5931\u8d25";
                                break;
                            case 0x33:
                                failmsg = "\u56de\u62a5\u6821\u6b63\u7ed3\u679c\u8d85\u65f6";
                                break;
                            case 0x32:
                                failmsg = "T01\u6821\u6b63cmd\u65e0\u56de\u5e94\u6216\u56de\u5e94\u9519\u8bef";
                                break;

                            case 0x41:
                            case 0x42:
                                failmsg = "sensor fail";
                                break;
                            case 0x48:
                                failmsg = "\u7d44\u88dd\u7570\u5e38";
                                break;
                            case 0x44:
                            case 0x45:
                            case 0x46:
                                failmsg = "IRED fail";
                                break;
                            case 0x34:
                                failmsg = "\u6821\u6b63\u503c3\u8d85\u51fa\u8303\u56f4 param3L<0x1E";
                                break;
                            case 0x35:
                                failmsg = "\u6821\u6b63\u503c3\u8d85\u51fa\u8303\u56f4 param3L>0x82";
                                break;
                            case 0x36:
                                failmsg = "\u6821\u6b63\u503c3\u8d85\u51fa\u8303\u56f4 param3H<0x00";
                                break;
                            case 0x37:
                                failmsg = "\u6821\u6b63\u503c3\u8d85\u51fa\u8303\u56f4 param3H>0x45";
                                break;

                        }
                        json.put("AFE_CalibResult_FAILMSG", failmsg);
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    PenMsg msg = new PenMsg(4352, json);
                    connection.onCreateMsg(msg);
                }
                break;
                // The first byte is an update status. One value starts the download through
                // onStartUpdateFW and is not reported, six others map to statuses 24 to 29, and
                // any other byte is reported as status 30 with the raw byte as its error code.
                case 131: {
                    int reportStatus = 0;
                    int reportErrorCode = 0;

                    byte a0 = buffer.get();

                    if (a0 == 0x54) {
                        // start to download firmware
                        getPenInterface().onStartUpdateFW(true);
                        reportStatus = 0;

                    } else if (a0 == 0x42) {
                        reportStatus = 26;
                    } else if (a0 == 0x46) {
                        reportStatus = 24;
                    } else if (a0 == 0x43) {
                        reportStatus = 27;
                    } else if (a0 == 0x44) {
                        reportStatus = 28;
                    } else if (a0 == 0x41) {
                        reportStatus = 25;
                    } else if (a0 == 0x47) {
                        reportStatus = 29;
                    } else {
                        reportStatus = 30; //unknown error
                        // a0 is a signed byte, so a raw value above 127 is reported as a negative
                        // error code.
                        reportErrorCode = a0;
                    }

                    if (reportStatus == 0) {
                        //no need to report
                    } else {
                        connection.getBTLEAdt().statusReporter.reportStatus(reportStatus, reportErrorCode);
                    }
                }

                break;
                case 132: {
                    // The progress percentage is one signed byte, passed on unchanged.
                    final byte updatePercent = buffer.get();
                    getPenInterface().onUpdateFWProgress(updatePercent);
                }
                break;
                // The whole payload is converted by PenUtil.bytesToString and posted as the
                // calibration parameters in PenMsg 17.
                case 133: {
                    String para = PenUtil.bytesToString(data);
                    try {

                        json.put("STRING_CALIBPARA", para);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    PenMsg msg = new PenMsg(17, json);
                    connection.onCreateMsg(msg);
                }
                break;
                // The OTA update size is a 4-byte int.
                case 129: {
                    int updatesize = buffer.getInt();
                    getPenInterface().onOTASizeReceived(updatesize);
                }
                break;

                // This layout is shared with 141: a 2-byte length, a success byte that counts only
                // when equal to 1, and a 2-byte result. Here it goes to onOTAWriteUpdate.
                case 130: {
                    short pktthrought_len = buffer.getShort();
                    boolean suc = buffer.get() == 1;
                    short result = buffer.getShort();

                    getPenInterface().onOTAWriteUpdate(pktthrought_len, suc, result);
                }

                break;
                // Same layout as 130, but delivered to onPktThrough.
                case 141: {
                    short pktthrought_len = buffer.getShort();
                    boolean suc = buffer.get() == 1;
                    short result = buffer.getShort();

                    getPenInterface().onPktThrough(pktthrought_len, suc, result);

                }
                break;
                // One result byte answers whichever command was last sent: action 18 maps to
                // PenMsg 22, action 17 to PenMsg 23, and any other action produces no message.
                case 138: {
                    boolean ok = buffer.get() == 1;
                    try {
                        json.put("result", ok);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (connection.prevCmd.action_type == 18) {
                        PenMsg msg = new PenMsg(22, json);
                        connection.onCreateMsg(msg);
                    } else if (connection.prevCmd.action_type == 17) {
                        PenMsg msg = new PenMsg(23, json);
                        connection.onCreateMsg(msg);
                    }
                }
                break;
                // This result is a 2-byte short rather than a byte, and counts as true only when
                // it equals 1.
                case 139: {
                    boolean ok = buffer.getShort() == 1;
                    try {
                        json.put("result", ok);
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    PenMsg msg = new PenMsg(26, json);
                    connection.onCreateMsg(msg);
                }
                break;

                case 140: {
                    boolean ok = buffer.get() == 1;
                    try {
                        json.put("result", ok);
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    PenMsg msg = new PenMsg(25, json);
                    connection.onCreateMsg(msg);
                }
                break;
                // When PenConfig.debugFlagF is set, the raw payload is written to a file created
                // on first use and kept in PenUtil.pktLogFile. The event then returns without
                // touching the command queue.
                case 135: {
                    if (PenConfig.debugFlagF) {
                        if (PenUtil.pktLogFile == null) {
                            String filename = "pkt_" + "_" + PenConfig.stampFormat.format(new Date()) + ".bin";
                            PenUtil.pktLogFile = PenUtil.createFile(connection.getBTLEAdt().getContext(), filename);
                        }
                        try {
                            PenUtil.pktLogFile.write(data);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
                // Strips the name prefix and derives two lowercase pieces of the remainder,
                // sending only the second with CMD_SET_NAME. For example, a remainder of ABCDEF
                // gives abc and cdef, because the second substring starts one character before the
                // midpoint.
                case 122: {
                    ConnectionInfo conn = getPenInterface().getConnected();
                    String name = conn.name;
                    name = name.substring(conn.namePrefix.length());
                    String nameOld = name;
                    name = name.substring(0, name.length() / 2).toLowerCase();

                    nameOld = nameOld.substring(nameOld.length() / 2 - 1, nameOld.length()).toLowerCase();

                    byte[] namedata = name.getBytes(StandardCharsets.US_ASCII);

                    byte[] oldnamedata = nameOld.getBytes(StandardCharsets.US_ASCII);

                    AFRawDevice.AFDo1(PenUtil.CMD_SET_NAME, oldnamedata, 2);

                }
                break;

                // Ends the notify phase through onAfterEnNotifyEnd; the tail also skips retry
                // handling for this type.
                case 123:
                {
                    connection.onAfterEnNotifyEnd();
                }
                break;

                default:
                    break;

            }

            // Every type except 109 is offered to the previous command's parser, which is a no-op
            // unless one was set on that PKTCMD.
            if (type != 109 && connection != null && connection.prevCmd != null)  //空規交给下面處理
            {
                connection.prevCmd.iPKTCMD.parse(connection.prevCmd, buffer);
            }
            // For 109, an ignorable command just moves the queue on: the next command is sent, or,
            // if none remain, pen status 3 or 6 ends the notify phase.
            if (type == 109) {
                if (connection.prevCmd != null && connection.prevCmd.bAllowIgnore) {
                    if (connection.pktcmdList.size() > 0) {
                        connection.sendNextCmd();
                    } else {
                        if (connection.getPenStatus() == 3) {
                            connection.onAfterEnNotifyEnd();
                        } else if (connection.getPenStatus() == 6) {
                            connection.onAfterEnNotifyEnd();
                        }
                    }
                } else {
                    PenMsg msg = new PenMsg(14);
                    connection.onCreateMsg(msg);
                }
            } else {
                // Types 122 and 123 bypass retry handling; after 122, prevCmd is replaced so that
                // 123 becomes the expected reply.
                if (type == 123 || type == 122) {
                    if (type == 122) {
                        connection.prevCmd = new PKTCMD(15, 123, true);
                    }
                } else {
                    // Queue matching and retries run only while pen status is 3 or 4.
                    if (connection.getPenStatus() == 3 || connection.getPenStatus() == 4) {
                        // A reply matching the expected ret_type consumes the command and resets
                        // retries. If the queue is then empty, status 3 ends the notify phase and
                        // nothing more is sent.
                        if (connection.prevCmd.ret_type == type) {
                            connection.prevCmd.consumed();
                            connection.retryCount = 0;

                            if (connection.pktcmdList.size() <= 0) {
                                if (connection.getPenStatus() == 3) {
                                    // All commands completed
                                    connection.onAfterEnNotifyEnd();
                                }
                                return;
                            }
                        } else {
                            // A mismatched event that arrives after the command was already
                            // consumed is dropped, so stray events never requeue finished
                            // commands.
                            if (connection.prevCmd.isConsumed()) {
                                return;
                            }

                            // A fresh copy goes to the front of the queue so it is resent next.
                            // retryCount is checked only after the insert: counts 0, 1 and 2 lead
                            // to resends, and on the fourth mismatch cplus_timeout fires while the
                            // copy stays queued.
                            connection.pktcmdList.add(0, copyCmd(connection.prevCmd));

                            if (connection.retryCount >= 3) {
                                PenMsg msg = new PenMsg(14);
                                connection.cplus_timeout(msg);
                                return;
                            }
                            connection.retryCount++;
                        }
                        connection.sendNextCmd();
                    }
                }
            }
        }
    };

    /**
     * Builds a new PKTCMD carrying over every public field, including the parser. bConsumed is not
     * copied, so the copy starts unconsumed and can be matched again. The data array and the
     * parser are shared by reference.
     */
    private static PKTCMD copyCmd(PKTCMD src) {
        PKTCMD cmd = new PKTCMD(src.action_type, src.ret_type, src.bAllowIgnore);
        cmd.bNotifyUser = src.bNotifyUser;
        cmd.reqOfflineOffset = src.reqOfflineOffset;
        cmd.reqOfflineLen = src.reqOfflineLen;
        cmd.otaupdatesize = src.otaupdatesize;
        cmd.pktthrought_pktid = src.pktthrought_pktid;
        cmd.pktthrought_cmd = src.pktthrought_cmd;
        cmd.pktthrought_data = src.pktthrought_data;
        cmd.standbytime = src.standbytime;
        cmd.powerdowntime = src.powerdowntime;
        cmd.pktthrought_len = src.pktthrought_len;
        cmd.iPKTCMD = src.iPKTCMD;
        return cmd;
    }

    /**
     * One queued request. action_type identifies it, ret_type is the evt type that counts as its
     * reply, and bAllowIgnore lets a type 109 answer advance the queue instead of posting PenMsg
     * 14. The remaining fields hold per-command arguments.
     */
    public static class PKTCMD {
        /**
         * Set by consumed() when a matching reply arrives; evt checks it so a later mismatched
         * event does not requeue the command.
         */
        boolean bConsumed = false;
        public boolean bNotifyUser = true;
        public int action_type;
        public int ret_type;
        public int reqOfflineOffset;
        public int reqOfflineLen;
        public boolean bAllowIgnore;
        public int otaupdatesize;
        public short pktthrought_pktid;
        public short pktthrought_cmd;
        public byte[] pktthrought_data;
        public int standbytime;
        public int powerdowntime;
        public int pktthrought_len;
        public PacketParser iPKTCMD;

        public PKTCMD(int action_type, int ret_type, boolean bAllowIgnore) {
            this.action_type = action_type;
            this.ret_type = ret_type;
            this.bAllowIgnore = bAllowIgnore;

            // The default parser reads nothing, so only commands given their own parser consume
            // reply bytes.
            iPKTCMD = new PacketParser() {
                @Override
                public void parse(com.galvero.pen.CommProcessor.PKTCMD cmd, ByteBuffer buffer) {

                }
            };
        }

        public void consumed() {
            bConsumed = true;
        }

        public boolean isConsumed() {
            return bConsumed;
        }

        /**
         * Called from evt with the buffer positioned after the bytes that the event case consumed.
         */
        interface PacketParser {
            void parse(PKTCMD cmd, ByteBuffer buffer);
        }
    }

    public String getPenType() {
        return "pen1";
    }

}
