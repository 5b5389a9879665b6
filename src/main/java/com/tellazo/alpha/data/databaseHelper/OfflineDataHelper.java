/*
 * An SQLiteOpenHelper that creates a table named offline, with fifteen columns, when its database
 * file is first made. Android calls onCreate once for a new file, which logs and runs
 * CREATE_TABLE. onUpgrade is empty, so raising the version passed to a constructor leaves the
 * stored schema unchanged.
 */
package com.tellazo.alpha.data.databaseHelper;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.annotation.Nullable;

public class OfflineDataHelper extends SQLiteOpenHelper {
    /**
     * SQLite picks a column's storage affinity from its type name. FLOAT gives REAL, and an
     * unrecognized name such as STRING gives NUMERIC, so numeric-looking text in template is
     * stored as a number.
     */
    public static String CREATE_TABLE = "create table offline(" +
            "id FLOAT, " +
            "page_id FLOAT, " +
            "book_height INTEGER, " +
            "book_width INTEGER, " +
            "islast INTEGER, " +
            "time INTEGER, " +
            "paper_type INTEGER, " +
            "pr INTEGER, " +
            "press INTEGER, " +
            "type INTEGER, " +
            "width INTEGER, " +
            "x INTEGER, " +
            "y INTEGER, " +
            "shadow_id INTEGER, " +
            "template STRING " +
            ")";

    /**
     * Both constructors pass their arguments straight to SQLiteOpenHelper. No file is opened until
     * getWritableDatabase or getReadableDatabase is called.
     */
    public OfflineDataHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public OfflineDataHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version, @Nullable DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("offlineData","create db");
        db.execSQL(CREATE_TABLE);
    }

    /**
     * Left empty, so a version bump neither alters nor drops the offline table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
