package com.tellazo.alpha.toycloud;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Makes the empty recognition data and writes the recognition files into the app's files folder.
 */
public class DataProcessor {

    private static final String TAG = "DataProcessor";

    /**
     * Created on first use; synchronized so two threads cannot build two instances.
     */
    private static DataProcessor instance;

    public static synchronized DataProcessor getInstance() {
        if (instance == null) {
            instance = new DataProcessor();
        }
        return instance;
    }

    /**
     * A TCData with an empty writing area and one empty stroke, ready for points.
     */
    public TCData createNewTCData() {
        TCData tcData = new TCData();
        tcData.setWriteArea(new WriteArea());
        // Stroke 0 must exist before any point is appended, since all points go into it.
        tcData.getStrokeList().add(new StrokeList());
        return tcData;
    }

    /**
     * Writes content to fileName in the app's files folder, replacing an earlier file.
     */
    public void writeFile(Context context, String content, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        // false truncates, so an earlier file with the same name is replaced, not appended to.
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Failure is only logged; the caller cannot tell the file was not written.
            Log.e(TAG, "write " + fileName + " failed", e);
        }
    }
}
