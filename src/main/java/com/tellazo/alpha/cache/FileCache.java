package com.tellazo.alpha.cache;

import com.tellazo.alpha.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Keeps server replies as text files, one per key, under the app's cache dir
 * (cacheDir/file_cache/<key>).
 */
public class FileCache {

    private static final String DIR_NAME = "file_cache";

    /**
     * Writes value as the whole content of the key's file, replacing what was there.
     */
    public static void saveCache(String key, String value) throws IOException {
        File dir = new File(MyApp.getInstance().getCacheDir(), DIR_NAME);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        // key becomes the file name under file_cache. Opening the stream truncates any existing
        // file, so old content is replaced rather than appended to.
        try (OutputStream out = new FileOutputStream(new File(dir, key))) {
            // A null value leaves an empty file.
            out.write((value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
        }
    }
}
