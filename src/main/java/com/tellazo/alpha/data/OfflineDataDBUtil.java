package com.tellazo.alpha.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tellazo.alpha.data.databaseHelper.OfflineDataHelper;

import java.util.List;

/**
 * Singleton wrapper around the "offline" table: the dots the pen stored while writing offline,
 * each tagged with the region (shadow_id) it fell in. The pen sync fills it; the offline practice
 * screen reads it and deletes a region's dots once that region is scored. getDbHelper opens the
 * shared database handle and must run first.
 */
public class OfflineDataDBUtil {

    /**
     * Created when the class loads; it holds no database until getDbHelper runs.
     */
    private static final OfflineDataDBUtil offlineDataDBUtil = new OfflineDataDBUtil();

    private OfflineDataDBUtil() {
    }

    public static OfflineDataDBUtil getInstance() {
        return offlineDataDBUtil;
    }

    /**
     * Public, and null until getDbHelper runs. Every method checks offlineDataHelper to find out
     * whether the database is open.
     */
    public OfflineDataHelper offlineDataHelper = null;
    public SQLiteDatabase offlineDataSQLDB = null;

    /**
     * Opens the database on the first call only; later calls reuse it. Pass an application
     * context, since the singleton keeps it for the life of the process.
     */
    public synchronized void getDbHelper(Context applicationContext) {
        // Synchronized so that two threads can't both create a helper.
        if (null == offlineDataHelper) {
            // File name and version 1 are fixed. Raising the version would run the helper's
            // upgrade path on an existing file.
            offlineDataHelper = new OfflineDataHelper(applicationContext, "OfflineData.db", null, 1);
            // May create the file and run the helper's onCreate. This is disk work on the calling
            // thread.
            offlineDataSQLDB = offlineDataHelper.getWritableDatabase();
        }
    }

    /**
     * Stores one dot with the id of the region it belongs to (shadow_id). Does nothing if
     * getDbHelper has not run.
     */
    public void insertDateBase(int id, int islast, int page_id, int paper_type, int press, String time, Double width,
                               Double x, Double y, int type, int pr, int book_width, int book_height, int shadow_id,
                               String template) {
        if (null == offlineDataHelper) {
            return;
        }
        // Keys must match the table's column names; a key with no matching column makes insert
        // fail.
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("islast", islast);
        values.put("page_id", page_id);
        values.put("paper_type", paper_type);
        values.put("press", press);
        values.put("time", time);
        values.put("width", width);
        values.put("x", x);
        values.put("y", y);
        values.put("type", type);
        values.put("pr", pr);
        values.put("book_width", book_width);
        values.put("book_height", book_height);
        values.put("shadow_id", shadow_id);
        values.put("template", template);
        offlineDataSQLDB.insert("offline", null, values);
    }

    /**
     * Returns 0 both for an empty table and for a database that was never opened.
     */
    public long getDbCount() {
        if (null == offlineDataHelper) {
            return 0;
        }
        // count(*) always yields exactly one row, so moveToFirst needs no check.
        Cursor cursor = offlineDataSQLDB.rawQuery("select count(*) from offline", null);
        cursor.moveToFirst();
        long count = cursor.getLong(0);
        cursor.close();
        return count;
    }

    /**
     * Appends every stored dot, in insertion order, to the caller's list and returns that same
     * list. Leaves the list as it is if getDbHelper has not run.
     */
    public List<OfflineDataBo> queryDataBase(List<OfflineDataBo> offlineDataBos) {
        if (null == offlineDataHelper) {
            return offlineDataBos;
        }
        // Without an order by, SQLite promises no row order. Ordering by rowid gives insertion
        // order.
        Cursor cursor = offlineDataSQLDB.rawQuery("select * from offline order by rowid", null);
        // Indexes are looked up once, before the loop. A renamed column throws
        // IllegalArgumentException here instead of reading the wrong data.
        int id = cursor.getColumnIndexOrThrow("id");
        int pageId = cursor.getColumnIndexOrThrow("page_id");
        int bookHeight = cursor.getColumnIndexOrThrow("book_height");
        int bookWidth = cursor.getColumnIndexOrThrow("book_width");
        int islast = cursor.getColumnIndexOrThrow("islast");
        int time = cursor.getColumnIndexOrThrow("time");
        int paperType = cursor.getColumnIndexOrThrow("paper_type");
        int pr = cursor.getColumnIndexOrThrow("pr");
        int press = cursor.getColumnIndexOrThrow("press");
        int type = cursor.getColumnIndexOrThrow("type");
        int width = cursor.getColumnIndexOrThrow("width");
        int x = cursor.getColumnIndexOrThrow("x");
        int y = cursor.getColumnIndexOrThrow("y");
        int shadowId = cursor.getColumnIndexOrThrow("shadow_id");
        int template = cursor.getColumnIndexOrThrow("template");
        // Starting before the first row, moveToNext visits every row and visits none on an empty
        // table.
        while (cursor.moveToNext()) {
            offlineDataBos.add(new OfflineDataBo(cursor.getInt(id), cursor.getInt(pageId), cursor.getInt(bookHeight),
                    cursor.getInt(bookWidth), cursor.getInt(islast), cursor.getString(time), cursor.getInt(paperType),
                    cursor.getInt(pr), cursor.getInt(press), cursor.getInt(type), doubleOrNull(cursor, width),
                    doubleOrNull(cursor, x), doubleOrNull(cursor, y), cursor.getInt(shadowId), cursor.getString(template)));
        }
        cursor.close();
        return offlineDataBos;
    }

    private static Double doubleOrNull(Cursor cursor, int column) {
        // getDouble cannot return null, so NULL is checked first. This keeps a missing value
        // distinct from 0.0.
        return cursor.isNull(column) ? null : cursor.getDouble(column);
    }

    /**
     * Deletes the dots of one region (its id is the dots' shadow_id), once that region has been
     * scored. Returns true if any row was deleted.
     */
    public boolean deleteData(int shadowId) {
        if (null == offlineDataHelper) {
            return false;
        }
        // Removes all dots of the region in one statement. A region with no stored dots returns
        // false.
        int rows = offlineDataSQLDB.delete("offline", "shadow_id=?", new String[]{String.valueOf(shadowId)});
        return rows > 0;
    }
}
