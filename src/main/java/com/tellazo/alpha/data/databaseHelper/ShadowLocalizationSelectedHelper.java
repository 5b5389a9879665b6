/*
 * An SQLiteOpenHelper that creates the shadowSelect table used by ShadowLocalizationSelectDBUtil.
 * That class opens it as ShadowLocalizationSelect.db at version 1. onCreate logs and runs
 * CREATE_TABLE for a new file only. onUpgrade is empty, so the schema of an existing file never
 * changes through this helper.
 */
package com.tellazo.alpha.data.databaseHelper;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.annotation.Nullable;

public class ShadowLocalizationSelectedHelper extends SQLiteOpenHelper {
    /**
     * These column names are the exact keys ShadowLocalizationSelectDBUtil writes through
     * ContentValues and reads through getColumnIndex, so renaming one here breaks both. With no
     * key column, deleteData's id match can remove several rows.
     */
    public static String CREATE_TABLE = "create table shadowSelect(" +
            "id INTEGER, " +
            "channel INTEGER, " +
            "page_type INTEGER, " +
            "page_id INTEGER, " +
            "page_number INTEGER, " +
            "top_x TEXT, " +
            "top_y TEXT, " +
            "bottom_x TEXT, " +
            "bottom_y TEXT, " +
            "yq_id TEXT, " +
            "question_id INTEGER, " +
            "child_question_id INTEGER, " +
            "type INTEGER, " +
            "book_code TEXT, " +
            "category INTEGER, " +
            "template TEXT, " +
            "template_id INTEGER, " +
            "child_word TEXT, " +
            "word_type INTEGER, " +
            "stroke INTEGER, " +
            "create_time INTEGER, " +
            "update_time INTEGER, " +
            "delete_time  INTEGER " +
            ")";

    public ShadowLocalizationSelectedHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public ShadowLocalizationSelectedHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version, @Nullable DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }


    /**
     * Runs inside the first getWritableDatabase call in
     * ShadowLocalizationSelectDBUtil.getDbHelper, when the file is new.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("shadowSelect","create db");
        db.execSQL(CREATE_TABLE);
    }

    /**
     * Left empty, so a newer version number keeps the existing shadowSelect columns unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
