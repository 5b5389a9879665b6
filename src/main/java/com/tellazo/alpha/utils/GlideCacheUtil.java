/*
 * Measures and empties the disk folder Glide uses for its internal cache by walking it
 * recursively. getCacheSize sums file lengths through folderSize and reports megabytes.
 * clearImageAllCache asks Glide to drop its memory and disk caches, then removes any leftover
 * files with deleteFolder. The shared instance keeps no state, so the two calls can be made in any
 * order.
 */
package com.tellazo.alpha.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of Glide's image cache (cacheDir/image_manager_disk_cache).
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    public static synchronized GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * The disk cache size in MB, e.g. "12.5M"; "0M" when empty.
     */
    public String getCacheSize(Context context) {
        long size = folderSize(cacheDir(context));
        // Divides the byte count by 1048576 to two decimals, rounding half up, and
        // stripTrailingZeros drops trailing zero decimals: 13107200 bytes gives 12.50, shown as
        // 12.5M.
        BigDecimal mb = new BigDecimal(size).divide(new BigDecimal(1024 * 1024), 2, RoundingMode.HALF_UP);
        return mb.stripTrailingZeros().toPlainString() + "M";
    }

    /**
     * Clears the memory cache (main thread) and the disk cache (a worker thread when called on the
     * main thread), then deletes what is left of the folder.
     */
    public void clearImageAllCache(Context context) {
        Context app = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Glide clears its memory cache only on the main thread and its disk cache only off
            // it, so the disk work moves to a new thread here.
            Glide.get(app).clearMemory();
            new Thread(() -> {
                Glide.get(app).clearDiskCache();
                deleteFolder(cacheDir(app));
            }).start();
        } else {
            Glide.get(app).clearDiskCache();
            deleteFolder(cacheDir(app));
        }
    }

    private File cacheDir(Context context) {
        return new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR);
    }

    private long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a directory it can't read, which then counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private void deleteFolder(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolder(child);
            }
        }
        // Children are removed first because File.delete fails on a directory that is not empty.
        file.delete();
    }
}
