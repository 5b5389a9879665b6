package com.galvero.pen;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the smart pen itself (the device can't be had here). It is the BLE peripheral's
 * side of the link: what the SDK writes to the pen's write characteristic goes to onWrite, and
 * what the pen sends goes out through its Link as notifications of at most 20 bytes. It speaks
 * StandInAFBLE's framing and answers each command the way the SDK expects the pen to: version,
 * BLE version, battery, storage, offline dot count and dots, clearing, power settings, grip
 * setting, working mode, pass-through packets and the firmware update. Writing on it
 * (dot/stroke) sends live dot records; storeOffline keeps strokes in its offline memory.
 * <p>
 * Pairing: when notifications are switched on the pen asks for its name (event 122) and accepts
 * the answer that CommProcessor derives from the name, then confirms (event 123).
 */
public class StandInPen {
    /** Where the pen's notifications go (set by the Bluetooth glue while connected). */
    public interface Link {
        void notify(byte[] packet);
    }

    public static final int NOTIFY_SIZE = 20;

    public final String name;
    public final String address;
    /** The name prefix of the pen's model, as the scan's model rule matches it. */
    public final String namePrefix;

    /** Battery as the pen reports it: the level in tenths, or 0x1000 | level while charging. */
    public volatile int battery = 8;
    public volatile String firmwareVersion = "W20.1.0.8";
    public volatile String bleVersion = "B1.0.2";
    public volatile int storageSize = 4 * 1024 * 1024;
    public volatile int otaCapacity = 1024 * 1024;
    public volatile int standbySeconds = 30;
    public volatile int powerDownMinutes = 30;
    public volatile int gripEnabled;
    public volatile int workingMode = PenConfig.MODE_NORMAL;
    /** Dots sent per offline batch (event 107). */
    public volatile int offlineBatchSize = 50;

    private final List<byte[]> offlineRecords = new ArrayList<>();
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final List<byte[]> otaBlocks = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private volatile Link link;
    private volatile boolean paired;
    private int clock;

    public StandInPen(String name, String address) {
        this.name = name;
        this.address = address;
        int dash = name.indexOf('-');
        this.namePrefix = dash >= 0 ? name.substring(0, dash + 1) : "";
    }

    /** The advertised manufacturer data: company id 0x0AF0 and the model code "TY2". */
    public byte[] manufacturerData() {
        return new byte[]{(byte) 0xF0, 0x0A, 'T', 'Y', '2'};
    }

    /** The advertising packet: flags, complete local name, manufacturer data. */
    public byte[] advertisement() {
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        byte[] maker = manufacturerData();
        ByteBuffer adv = ByteBuffer.allocate(3 + 2 + nameBytes.length + 2 + maker.length);
        adv.put(new byte[]{2, 0x01, 0x06});
        adv.put((byte) (nameBytes.length + 1)).put((byte) 0x09).put(nameBytes);
        adv.put((byte) (maker.length + 1)).put((byte) 0xFF).put(maker);
        return adv.array();
    }

    // ---- link ----

    public void attach(Link link) {
        this.link = link;
        this.paired = false;
        synchronized (received) {
            received.reset();
        }
    }

    public void detach() {
        link = null;
        paired = false;
    }

    public boolean isConnected() {
        return link != null;
    }

    public boolean isPaired() {
        return paired;
    }

    /** What the pen was asked, in order (for example "GetBattery"), for tests to look at. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** Notifications are on: the pen asks to pair. */
    public void onNotificationsEnabled() {
        send(AFRawDevice.AFE_EVENT_TYPE.AFE_AU1, new byte[0]);
    }

    /** Bytes the SDK wrote to the pen: commands in frames, or firmware-update blocks. */
    public void onWrite(byte[] packet) {
        synchronized (received) {
            received.write(packet, 0, packet.length);
            while (true) {
                byte[] all = received.toByteArray();
                if (all.length == 0) {
                    return;
                }
                int used;
                if ((all[0] & 0xFF) == StandInAFBLE.FRAME_START) {
                    used = takeFrame(all);
                } else if ((all[0] & 0xFF) == 0xFF) {
                    used = takeOtaBlock(all);
                } else {
                    used = 1; // not a message start: skip
                }
                if (used == 0) {
                    return;
                }
                received.reset();
                received.write(all, used, all.length - used);
            }
        }
    }

    private int takeFrame(byte[] all) {
        if (all.length < StandInAFBLE.HEADER_SIZE) {
            return 0;
        }
        int len = (all[2] & 0xFF) | ((all[3] & 0xFF) << 8);
        if (all.length < StandInAFBLE.HEADER_SIZE + len) {
            return 0;
        }
        int code = all[1] & 0xFF;
        byte[] payload = Arrays.copyOfRange(all, StandInAFBLE.HEADER_SIZE, StandInAFBLE.HEADER_SIZE + len);
        onCommand(code, ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN));
        return StandInAFBLE.HEADER_SIZE + len;
    }

    // ---- commands ----

    private void onCommand(int code, ByteBuffer args) {
        ByteBuffer out = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        switch (code) {
            case StandInAFBLE.CODE_NAME_ANSWER: {
                byte[] answer = new byte[args.remaining()];
                args.get(answer);
                note("Pair");
                if (new String(answer, StandardCharsets.US_ASCII).equals(expectedNameAnswer())) {
                    paired = true;
                    send(AFRawDevice.AFE_EVENT_TYPE.AFE_AU2, new byte[0]);
                }
                return;
            }
            case AFRawDevice.AFA_ACTION_TYPE.AFA_GetVersion:
                note("GetVersion");
                send(AFRawDevice.AFE_EVENT_TYPE.AFE_GetVersion, firmwareVersion.getBytes(StandardCharsets.US_ASCII));
                return;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_GetBLEVersion:
                note("GetBLEVersion");
                send(AFRawDevice.AFE_EVENT_TYPE.AFE_GetBLEVersion, bleVersion.getBytes(StandardCharsets.US_ASCII));
                return;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_GetBattery:
                note("GetBattery");
                out.putShort((short) battery);
                break;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_GetStorageSize:
                note("GetStorageSize");
                out.putInt(storageSize);
                break;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_GetDotsCount:
                note("GetDotsCount");
                out.putInt(offlineCount()).put((byte) 0).putShort((short) 0);
                break;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_ClearStorage:
                note("ClearStorage");
                synchronized (offlineRecords) {
                    offlineRecords.clear();
                }
                out.put((byte) 1);
                break;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_GetDots:
                note("GetDots");
                sendOfflineDots(args.getInt(), args.getInt());
                return;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_GetStandbyTime:
                note("GetStandbyTime");
                out.putShort((short) standbySeconds);
                out.putShort((short) (((powerDownMinutes / 60) << 8) | (powerDownMinutes % 60)));
                break;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_SetStandbyTime:
                standbySeconds = args.getShort();
                note("SetStandbyTime " + standbySeconds);
                out.put((byte) 1);
                break;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_SetPowndownTime:
                powerDownMinutes = args.getShort();
                note("SetPowndownTime " + powerDownMinutes);
                out.put((byte) 1);
                break;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_SetWorkingMode:
                workingMode = args.get();
                note("SetWorkingMode " + workingMode);
                out.put((byte) 'T');
                break;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_ReadPenGripSetting:
                note("ReadPenGripSetting");
                out.putShort((short) gripEnabled);
                break;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_WritePenGripSetting:
                gripEnabled = args.getShort();
                note("WritePenGripSetting " + gripEnabled);
                out.put((byte) 1);
                break;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_ThroughPKT: {
                short cmd = args.getShort();
                short len = args.getShort();
                note("ThroughPKT " + cmd);
                out.putShort(len).put((byte) 1).putShort((short) 0);
            }
            break;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_DisableStorage:
                note("DisableStorage");
                break;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_GetOTASize:
                note("GetOTASize " + args.getInt());
                synchronized (otaBlocks) {
                    otaBlocks.clear();
                }
                out.putInt(otaCapacity);
                break;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_StartUpdateFW:
                note("StartUpdateFW");
                send(AFRawDevice.AFE_EVENT_TYPE.AFE_UpdateFW, new byte[]{'T'});
                for (int percent = 25; percent <= 100; percent += 25) {
                    send(AFRawDevice.AFE_EVENT_TYPE.AFE_UpdateFWProgress, new byte[]{(byte) percent});
                }
                return;
            default:
                note("unknown " + code);
                return;
        }
        send(replyOf(code), Arrays.copyOf(out.array(), out.position()));
    }

    /** The event that answers an action. */
    private static int replyOf(int code) {
        switch (code) {
            case AFRawDevice.AFA_ACTION_TYPE.AFA_SetStandbyTime:
            case AFRawDevice.AFA_ACTION_TYPE.AFA_SetPowndownTime:
                return AFRawDevice.AFE_EVENT_TYPE.AFE_SetStandbyTime;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_GetBattery:
                return AFRawDevice.AFE_EVENT_TYPE.AFE_GetBattery;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_GetStorageSize:
                return AFRawDevice.AFE_EVENT_TYPE.AFE_GetStorageSize;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_GetDotsCount:
                return AFRawDevice.AFE_EVENT_TYPE.AFE_GetDotsCount;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_ClearStorage:
                return AFRawDevice.AFE_EVENT_TYPE.AFE_ClearStorage;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_GetStandbyTime:
                return AFRawDevice.AFE_EVENT_TYPE.AFE_GetStandbyTime;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_SetWorkingMode:
                return AFRawDevice.AFE_EVENT_TYPE.AFE_SetWorkingModeResult;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_ReadPenGripSetting:
                return AFRawDevice.AFE_EVENT_TYPE.AFE_ReadPenGripSetting;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_WritePenGripSetting:
                return AFRawDevice.AFE_EVENT_TYPE.AFE_WritePenGripSetting;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_ThroughPKT:
                return AFRawDevice.AFE_EVENT_TYPE.AFE_ThroughPKT;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_DisableStorage:
                return AFRawDevice.AFE_EVENT_TYPE.AFE_DisableStorage;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_GetOTASize:
                return AFRawDevice.AFE_EVENT_TYPE.AFE_ReadOTASize;
            default:
                return code;
        }
    }

    /**
     * The answer the pen accepts when pairing: the name without its prefix, lower-cased, from
     * one character before its middle to the end (what CommProcessor sends on event 122).
     */
    String expectedNameAnswer() {
        String rest = name.substring(namePrefix.length());
        return rest.substring(rest.length() / 2 - 1).toLowerCase(Locale.ROOT);
    }

    private void sendOfflineDots(int offset, int count) {
        List<byte[]> records;
        synchronized (offlineRecords) {
            int from = Math.max(0, Math.min(offset, offlineRecords.size()));
            int to = Math.max(from, Math.min(offset + count, offlineRecords.size()));
            records = new ArrayList<>(offlineRecords.subList(from, to));
        }
        int total = records.size();
        int read = 0;
        do {
            int n = Math.min(offlineBatchSize, total - read);
            ByteBuffer payload = ByteBuffer.allocate(12 + n * 21).order(ByteOrder.LITTLE_ENDIAN);
            payload.putInt(n).putInt(read + n).putInt(total);
            for (int i = 0; i < n; i++) {
                payload.put(records.get(read + i));
            }
            read += n;
            send(AFRawDevice.AFE_EVENT_TYPE.AFE_GetDots, payload.array());
        } while (read < total);
    }

    // ---- writing ----

    /**
     * One dot record as the pen sends it: x, y, time, force, tilt x, tilt y, page, type and the
     * trailing pressure field (21 bytes, little-endian).
     */
    byte[] record(int page, int x, int y, int type, int pressure) {
        ByteBuffer r = ByteBuffer.allocate(21).order(ByteOrder.LITTLE_ENDIAN);
        r.putShort((short) x).putShort((short) y).putInt(clock += 8).putShort((short) pressure)
                .putShort((short) 0).putShort((short) 0).putInt(page).put((byte) type).putShort((short) pressure);
        return r.array();
    }

    /** Sends one live dot (type 0 while the tip is down, 2 for the pen-up). */
    public void dot(int page, int x, int y, int type, int pressure) {
        send(AFRawDevice.AFE_EVENT_TYPE.AFE_Dot, record(page, x, y, type, pressure));
    }

    /**
     * Writes a stroke live: each point [x, y] in paper dots as a down dot, then a pen-up at the
     * last point.
     */
    public void stroke(int page, int[][] points, int pressure) {
        for (int[] p : points) {
            dot(page, p[0], p[1], 0, pressure);
        }
        int[] last = points[points.length - 1];
        dot(page, last[0], last[1], 2, pressure);
    }

    /** Sends the pen's tilt (event 136); over 90 degrees the SDK reports a reversed grip. */
    public void tilt(float angle) {
        send(AFRawDevice.AFE_EVENT_TYPE.AFE_ABCDNotify,
                ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(angle).array());
    }

    /** Keeps a stroke in the offline memory, as if written while not connected. */
    public void storeOffline(int page, int[][] points, int pressure) {
        synchronized (offlineRecords) {
            for (int[] p : points) {
                offlineRecords.add(record(page, p[0], p[1], 0, pressure));
            }
            int[] last = points[points.length - 1];
            offlineRecords.add(record(page, last[0], last[1], 2, pressure));
        }
    }

    public int offlineCount() {
        synchronized (offlineRecords) {
            return offlineRecords.size();
        }
    }

    // ---- firmware update ----

    /**
     * A data block: FF FE, 8-byte header (00 17, object count, page index, 00 00), data,
     * CRC16-XMODEM of header and data, FF FD. The pen acknowledges the header's page index; the
     * closing packet has the same form, with no data and page index 0x8421.
     */
    private int takeOtaBlock(byte[] all) {
        if (all.length < 2 || (all[1] & 0xFF) != 0xFE) {
            return all.length < 2 ? 0 : 1;
        }
        for (int end = 14; end <= all.length; end += 2) {
            if ((all[end - 2] & 0xFF) == 0xFF && (all[end - 1] & 0xFF) == 0xFD) {
                byte[] body = Arrays.copyOfRange(all, 2, end - 4);
                int crc = ((all[end - 4] & 0xFF) << 8) | (all[end - 3] & 0xFF);
                if (CRC16.CRC16_XMODEM(body) == crc) {
                    int page = ((body[4] & 0xFF) << 8) | (body[5] & 0xFF);
                    if (page == 0x8421) {
                        note("OTA end, " + otaBlockCount() + " blocks");
                    } else {
                        synchronized (otaBlocks) {
                            otaBlocks.add(Arrays.copyOfRange(body, 8, body.length));
                        }
                    }
                    sendOtaAck(page);
                    return end;
                }
            }
        }
        return 0;
    }

    public int otaBlockCount() {
        synchronized (otaBlocks) {
            return otaBlocks.size();
        }
    }

    private void sendOtaAck(int page) {
        ByteBuffer ack = ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN);
        ack.putShort((short) page).put((byte) 1).putShort((short) 0);
        send(AFRawDevice.AFE_EVENT_TYPE.AFE_UpdatingOTA, ack.array());
    }

    // ---- output ----

    private synchronized void note(String what) {
        log.add(what);
    }

    /** Sends one event frame as notifications of at most NOTIFY_SIZE bytes. */
    private void send(int event, byte[] payload) {
        Link l = link;
        if (l == null) {
            return;
        }
        byte[] frame = StandInAFBLE.frame(event, payload);
        synchronized (this) {
            for (int i = 0; i < frame.length; i += NOTIFY_SIZE) {
                l.notify(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + NOTIFY_SIZE)));
            }
        }
    }
}
