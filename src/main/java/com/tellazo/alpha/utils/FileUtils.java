package com.tellazo.alpha.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.tellazo.alpha.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File helpers: paths, reading, hashing and saving images to the gallery.
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * The root of shared storage, or the app's files dir when it is not mounted.
     */
    public static String getSDKPath() {
        // When shared storage is not mounted the path falls back to app-private internal storage.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return MyApp.getInstance().getFilesDir().getAbsolutePath();
    }

    /**
     * True for a content:// or file:// URI string (as opposed to a plain path).
     */
    public static boolean isUri(String path) {
        return path != null && (path.startsWith(ContentResolver.SCHEME_CONTENT + "://")
                || path.startsWith(ContentResolver.SCHEME_FILE + "://"));
    }

    /**
     * The file path behind a file:// or content:// URI (its MediaStore data column).
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Only the DATA column is asked for; when it is missing or empty, and for any other
            // scheme, the URI's own path is returned, which need not be a file path.
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0 && !TextUtils.isEmpty(cursor.getString(index))) {
                        return cursor.getString(index);
                    }
                }
            }
        }
        return uri.getPath();
    }

    /**
     * The whole file as bytes (an empty array when it can't be read).
     */
    public static byte[] File2byte(File file) {
        // Reads through an 8 KB buffer until end of stream; a read failure is logged and gives an
        // empty array, the same as an empty file.
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            Log.e(TAG, "File2byte " + file, e);
            return new byte[0];
        }
    }

    /**
     * The MD5 of the file at path as 32 lower-case hex digits.
     */
    public static String getMD5(String path) throws NoSuchAlgorithmException, IOException {
        // Unlike the readers here, errors go to the caller instead of becoming an empty value.
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            // The mask turns the signed byte into 0–255, e.g. -1 becomes 255, written "ff".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * The file at path as UTF-8 text (used for the downloaded region table JSON); "" when it can't
     * be read.
     */
    public static String readXMLinString(String path, Context context) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8 whatever the platform's default charset.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "readXMLinString " + path, e);
            return "";
        }
    }

    /**
     * Saves the bitmap as a JPEG under aiPaint/image of shared storage and returns its path.
     * Failures are thrown as RuntimeException, carrying the cause's message.
     */
    public static String saveBit(Bitmap bitmap) {
        File dir = new File(getSDKPath() + "/aiPaint/image");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new RuntimeException("保存图片失败");
        }
        // The name is the current time in milliseconds plus ".jpg".
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return file.getAbsolutePath();
    }

    /**
     * Adds the image file to the system gallery and tells the media scanner about it.
     */
    public static void insertImage2System(Context context, String path) throws FileNotFoundException {
        File file = new File(path);
        // Decoding first checks that path is a readable image; anything that doesn't decode is
        // reported as FileNotFoundException.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new FileNotFoundException(path);
        }
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, file.getName(), null);
        // The bitmap is only needed for the insert, so it is recycled before the broadcast.
        bitmap.recycle();
        // The scan is for the file at path itself; insertImage writes its own separate gallery
        // entry.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
