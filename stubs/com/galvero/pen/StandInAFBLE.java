package com.galvero.pen;

import com.galvero.structure.AFAGetDots;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Stand-in for the pen maker's native library libAFBLE (not served; AFRawDevice's natives are
 * routed here by a Robolectric shadow). It answers as the library does towards the SDK: actions
 * (AFDoAction, AFDo1) become bytes for the pen, handed to the notify-data callback that the
 * connection writes out; bytes from the pen (AFReceivedData) become events for the AFE callback,
 * with the payload layouts CommProcessor decodes.
 * <p>
 * The real wire format lives in the native code, so this stand-in and StandInPen share their own
 * framing: 0xAF, a code byte, the payload length (u16 little-endian), the payload. Towards the
 * pen the code is the action type (AFA_*) or CODE_NAME_ANSWER, and the payload the action's
 * arguments (little-endian); from the pen the code is the event type (AFE_*) and the payload the
 * event's. Offline dots come as event 107: readCnt, readedCnt, totalCnt (i32 each) and then the
 * 21-byte dot records, and go to AFEGetDots.
 */
final class StandInAFBLE {
    static final int FRAME_START = 0xAF;
    static final int HEADER_SIZE = 4;
    /** Code of the pairing answer (AFDo1 with the set-name bytes). */
    static final int CODE_NAME_ANSWER = 0x60;

    private static AFRawDevice.IAFECallback afeCallback;
    private static AFRawDevice.IAFNotifyDataCallback notifyCallback;
    private static final ByteArrayOutputStream received = new ByteArrayOutputStream();
    static int jitterSetting;
    static int lastState;
    static Object lastStateData;

    private StandInAFBLE() {
    }

    static void reset() {
        afeCallback = null;
        notifyCallback = null;
        synchronized (received) {
            received.reset();
        }
    }

    static void settmp1(int v) {
        jitterSetting = v;
    }

    static boolean AFSetNotifyDataDelegate(AFRawDevice.IAFNotifyDataCallback delegate) {
        notifyCallback = delegate;
        return true;
    }

    /** A new processor means a new connection: bytes left over from the last one are dropped. */
    static boolean AFSetAFECallback(AFRawDevice.IAFECallback delegate) {
        afeCallback = delegate;
        synchronized (received) {
            received.reset();
        }
        return true;
    }

    /** The pattern-image generator of the library; the stand-in has no pattern to draw. */
    static byte[] AFP(double x, double y, int w, int h, int maxGray) {
        return new byte[0];
    }

    static int AFDoState(long handle, int state, Object data) {
        lastState = state;
        lastStateData = data;
        return 0;
    }

    /** The pairing answer (the set-name bytes) goes to the pen. */
    static int AFDo1(long handle, byte[] data, int cmd) {
        sendToPen(CODE_NAME_ANSWER, data);
        return 0;
    }

    /** An action becomes a frame for the pen carrying the command's arguments. */
    static int AFDoAction(byte[] deviceMac, int actionType, Object data) {
        ByteBuffer args = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);
        switch (actionType) {
            case AFRawDevice.AFA_ACTION_TYPE.AFA_GetDots: {
                AFAGetDots dots = (AFAGetDots) data;
                args.putInt(dots.offset);
                args.putInt(dots.count);
            }
            break;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_GetOTASize:
                args.putInt(((CommProcessor.PKTCMD) data).otaupdatesize);
                break;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_SetStandbyTime:
                args.putShort((short) ((CommProcessor.PKTCMD) data).standbytime);
                break;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_SetPowndownTime:
                args.putShort((short) ((CommProcessor.PKTCMD) data).powerdowntime);
                break;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_SetWorkingMode:
                args.put((byte) ((AFASetWorkingMode) data).workingMode);
                break;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_WritePenGripSetting: {
                AFASetPenGripSetting grip = (AFASetPenGripSetting) data;
                args.putShort(grip.penGripEnable);
                args.putShort(grip.penGripDownSampling);
                args.putShort(grip.penGripIntervalSampling);
                args.putShort(grip.penGripUpSampling);
            }
            break;
            case AFRawDevice.AFA_ACTION_TYPE.AFA_ThroughPKT: {
                CommProcessor.PKTCMD cmd = (CommProcessor.PKTCMD) data;
                byte[] payload = cmd.pktthrought_data != null ? cmd.pktthrought_data : new byte[0];
                args = ByteBuffer.allocate(4 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
                args.putShort(cmd.pktthrought_cmd);
                args.putShort((short) payload.length);
                args.put(payload);
            }
            break;
            default:
                break;
        }
        sendToPen(actionType, Arrays.copyOf(args.array(), args.position()));
        return 0;
    }

    /**
     * Bytes from the pen. They may split or join frames, so they are collected and each complete
     * frame is passed on as an event.
     */
    static int AFReceivedData(byte[] handle, int length, byte[] data) {
        while (true) {
            byte[] frame;
            synchronized (received) {
                if (data != null) {
                    received.write(data, 0, Math.min(length, data.length));
                    data = null;
                }
                byte[] all = received.toByteArray();
                int start = 0;
                while (start < all.length && (all[start] & 0xFF) != FRAME_START) {
                    start++;
                }
                if (all.length - start < HEADER_SIZE) {
                    keep(all, start);
                    return 0;
                }
                int len = (all[start + 2] & 0xFF) | ((all[start + 3] & 0xFF) << 8);
                if (all.length - start < HEADER_SIZE + len) {
                    keep(all, start);
                    return 0;
                }
                frame = Arrays.copyOfRange(all, start, start + HEADER_SIZE + len);
                keep(all, start + HEADER_SIZE + len);
            }
            dispatch(frame[1] & 0xFF, Arrays.copyOfRange(frame, HEADER_SIZE, frame.length));
        }
    }

    private static void keep(byte[] all, int from) {
        received.reset();
        if (from < all.length) {
            received.write(all, from, all.length - from);
        }
    }

    private static void dispatch(int type, byte[] payload) {
        AFRawDevice.IAFECallback callback = afeCallback;
        if (callback == null) {
            return;
        }
        if (type == AFRawDevice.AFE_EVENT_TYPE.AFE_GetDots) {
            ByteBuffer buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
            int readCnt = buffer.getInt();
            int readedCnt = buffer.getInt();
            int totalCnt = buffer.getInt();
            callback.AFEGetDots(readCnt, readedCnt, totalCnt, 0, Arrays.copyOfRange(payload, 12, payload.length));
        } else {
            callback.evt(type, payload);
        }
    }

    private static void sendToPen(int code, byte[] payload) {
        byte[] frame = frame(code, payload);
        AFRawDevice.IAFNotifyDataCallback callback = notifyCallback;
        if (callback != null) {
            callback.NotifyPenData(0, frame, frame.length);
        }
    }

    static byte[] frame(int code, byte[] payload) {
        byte[] frame = new byte[HEADER_SIZE + payload.length];
        frame[0] = (byte) FRAME_START;
        frame[1] = (byte) code;
        frame[2] = (byte) payload.length;
        frame[3] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, frame, HEADER_SIZE, payload.length);
        return frame;
    }
}
