/*
 * An SQLiteOpenHelper that creates a table named shadow, with twenty-three columns, when its
 * database file is first made. Its column names and types are identical to the shadowSelect table
 * in ShadowLocalizationSelectedHelper. onCreate runs once per new file, and onUpgrade is empty, so
 * changing the version number changes nothing in an existing file.
 */
package com.tellazo.alpha.data.databaseHelper;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.annotation.Nullable;

public class ShadowLocalizationHelper extends SQLiteOpenHelper {
    /**
     * The four corner coordinates and yq_id are TEXT, while the ids and times are INTEGER. No
     * column is a primary key or unique, so duplicate rows are accepted.
     */
    public static String CREATE_TABLE = "create table shadow(" +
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

    public ShadowLocalizationHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public ShadowLocalizationHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version, @Nullable DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }


    /**
     * Called by SQLiteOpenHelper only when the file did not exist before, so editing CREATE_TABLE
     * has no effect on databases already created.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("shadowLocalization","create db");
        db.execSQL(CREATE_TABLE);
    }

    /**
     * Left empty, so existing tables keep their original columns whatever version is requested.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
