package com.tellazo.alpha.toycloud;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Installs the recognition engine's resource files: copies an assets folder, with its
 * sub-folders, into the engine's work directory.
 */
public class FileStorageHelper {

    private static final String TAG = "FileStorageHelper";

    public static void copyFilesFromAssets(Context context, String assetsPath, String savePath) {
        try {
            // list() also returns nothing for a plain file, so files and empty folders both end up
            // in copyFile.
            String[] names = context.getAssets().list(assetsPath);
            if (names == null || names.length == 0) {
                // A file, or a folder the app does not ship.
                copyFile(context, assetsPath, savePath);
                return;
            }
            for (String name : names) {
                // Asset paths always use "/", while the target path is built with File for the
                // device.
                copyFilesFromAssets(context, assetsPath + "/" + name, new File(savePath, name).getPath());
            }
        } catch (IOException e) {
            Log.e(TAG, "copyFilesFromAssets " + assetsPath, e);
        }
    }

    private static void copyFile(Context context, String assetsPath, String savePath) {
        try (InputStream in = context.getAssets().open(assetsPath)) {
            File target = new File(savePath);
            // Creates missing folders first. Its result is ignored; if they are still missing,
            // opening the stream throws and is logged below.
            target.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            // Not shipped: the engine starts without its resources.
            Log.w(TAG, "no asset " + assetsPath);
        }
    }
}
