package com.galvero.pen;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Helpers and constants of the pen connection: the offline read state, the log folder, and the
 * targets of the raw device's actions.
 */
class PenUtil {
    static final int STATE_IDLE = 0;
    static final int STATE_READING = 1;
    static final int STATE_COMPLETE = 2;

    /** State of the offline read: STATE_READING after a request, STATE_COMPLETE once all came. */
    static int state = STATE_IDLE;

    /** Folder of the SDK's files (section cache, packet logs); set with the context. */
    static File logDir;

    static FileOutputStream pktLogFile;

    /** Target of the offline-dots action: the connected pen's address bytes. */
    static final byte[] ACTION_OFFLINE_DOTS = PenGlobals.dataHandle;

    /** Handle of the AFA_Do group that the set-name step of the pairing goes through. */
    static final long CMD_SET_NAME = 13;

    /**
     * Opens a new file in the log folder (the app's files folder when none is set yet); null if
     * it cannot be created.
     */
    static FileOutputStream createFile(Context context, String filename) {
        File dir = logDir != null ? logDir : (context != null ? context.getFilesDir() : null);
        try {
            if (dir != null) {
                dir.mkdirs();
            }
            return new FileOutputStream(new File(dir, filename));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The bytes as upper-case hex, two digits each. */
    static String bytesToString(byte[] data) {
        return BytesCodec.encode(data);
    }

    /** Parses "AA:BB:CC:DD:EE:FF" into the six address bytes. */
    static void parseAddress(String address, byte[] out) {
        String[] parts = address.split(":");
        for (int i = 0; i < out.length; i++) {
            out[i] = i < parts.length ? (byte) Integer.parseInt(parts[i], 16) : 0;
        }
    }
}
