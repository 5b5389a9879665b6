/*
 * Keeps the page regions in a local SQLite file so pen dots can be placed without the server. One
 * eagerly created instance holds a helper and database handle that getDbHelper fills once; until
 * then every other method does nothing or returns 0 or the list it was given. A refresh takes two
 * calls in order: deleteAllCount to empty the table, then insertDateBase with the new list, since
 * inserting alone adds rows next to the old ones. queryDataBase turns each row back into a
 * ShadowLocalizationModel.
 */
package com.tellazo.alpha.data;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tellazo.alpha.data.databaseHelper.ShadowLocalizationHelper;
import com.tellazo.alpha.model.ShadowLocalizationModel;

import java.util.List;

/**
 * Singleton wrapper around the "shadow" table: the writing regions of every page (the region
 * table downloaded from the server), used to place offline pen dots. getDbHelper opens the shared
 * database handle and must run first.
 */
public class ShadowLocalizationDBUtil {

    /**
     * Built when the class loads, so getInstance needs no locking and always returns this one
     * object.
     */
    private static final ShadowLocalizationDBUtil shadowLocalizationDBUtil = new ShadowLocalizationDBUtil();

    private ShadowLocalizationDBUtil() {
    }

    public static ShadowLocalizationDBUtil getInstance() {
        return shadowLocalizationDBUtil;
    }

    /**
     * Both stay null until getDbHelper runs, and every method tests the null helper before it
     * touches the handle.
     */
    public ShadowLocalizationHelper shadowLocalizationHelper = null;
    public SQLiteDatabase shadowLocalizationSQLDB = null;

    /**
     * Opens the database on the first call only; later calls reuse it. Pass an application
     * context, since the singleton keeps it for the life of the process.
     */
    public synchronized void getDbHelper(Context applicationContext) {
        if (null == shadowLocalizationHelper) {
            shadowLocalizationHelper = new ShadowLocalizationHelper(applicationContext, "ShadowLocalization.db", null, 1);
            // Creating the helper and opening the handle under the method's lock means two threads
            // calling getDbHelper at once still create only one helper.
            shadowLocalizationSQLDB = shadowLocalizationHelper.getWritableDatabase();
        }
    }

    /**
     * Deletes every row, before a new version of the region table is stored.
     */
    public void deleteAllCount() {
        if (null != shadowLocalizationHelper) {
            // A null where clause deletes all rows but keeps the table and its schema.
            shadowLocalizationSQLDB.delete("shadow", null, null);
        }
    }

    /**
     * Inserts all regions in one transaction. Does nothing if getDbHelper has not run or the list
     * is null.
     */
    public void insertDateBase(List<ShadowLocalizationModel> shadowLocalizationModels) {
        if (null == shadowLocalizationHelper || shadowLocalizationModels == null) {
            return;
        }
        // One transaction commits the whole list at once rather than once per insert, and if
        // anything throws before setTransactionSuccessful, endTransaction in the finally block
        // rolls back every row of this call.
        shadowLocalizationSQLDB.beginTransaction();
        try {
            for (ShadowLocalizationModel model : shadowLocalizationModels) {
                ContentValues values = new ContentValues();
                // Each model field goes to the column of the same name, and queryDataBase reads
                // the four corner columns back through getString.
                values.put("id", model.getId());
                values.put("channel", model.getChannel());
                values.put("page_type", model.getPage_type());
                values.put("page_id", model.getPage_id());
                values.put("page_number", model.getPage_number());
                values.put("top_x", model.getTop_x());
                values.put("top_y", model.getTop_y());
                values.put("bottom_x", model.getBottom_x());
                values.put("bottom_y", model.getBottom_y());
                values.put("yq_id", model.getYq_id());
                values.put("question_id", model.getQuestion_id());
                values.put("child_question_id", model.getChild_question_id());
                values.put("type", model.getType());
                values.put("book_code", model.getBook_code());
                values.put("category", model.getCategory());
                values.put("template", model.getTemplate());
                values.put("template_id", model.getTemplate_id());
                values.put("child_word", model.getChild_word());
                values.put("word_type", model.getWord_type());
                values.put("stroke", model.getStroke());
                values.put("create_time", model.getCreate_time());
                values.put("update_time", model.getUpdate_time());
                values.put("delete_time", model.getDelete_time());
                // SQLiteDatabase.insert reports a rejected row by returning -1 rather than
                // throwing, so that row is skipped and the rest of the batch still commits.
                shadowLocalizationSQLDB.insert("shadow", null, values);
            }
            // Marks the batch for commit. An empty list also reaches this line and commits an
            // empty transaction.
            shadowLocalizationSQLDB.setTransactionSuccessful();
        } finally {
            shadowLocalizationSQLDB.endTransaction();
        }
    }

    public long getDbCount() {
        if (null == shadowLocalizationHelper) {
            return 0;
        }
        Cursor cursor = shadowLocalizationSQLDB.rawQuery("select count(*) from shadow", null);
        // count(*) always yields exactly one row, so moveToFirst needs no check, and an empty
        // table gives 0.
        cursor.moveToFirst();
        long count = cursor.getLong(0);
        cursor.close();
        return count;
    }

    /**
     * Appends every row to the caller's list and returns that same list. Leaves the list as it is
     * if getDbHelper has not run.
     */
    public List<ShadowLocalizationModel> queryDataBase(List<ShadowLocalizationModel> shadowLocalizationModels) {
        if (null == shadowLocalizationHelper) {
            return shadowLocalizationModels;
        }
        // With no ORDER BY, rows come back in whatever order SQLite picks.
        Cursor cursor = shadowLocalizationSQLDB.rawQuery("select * from shadow", null);
        while (cursor.moveToNext()) {
            // Columns are looked up by name on every row. getColumnIndex returns -1 for a missing
            // name, and SuppressLint only silences the lint warning about that.
            @SuppressLint("Range") int id = cursor.getInt(cursor.getColumnIndex("id"));
            @SuppressLint("Range") int channel = cursor.getInt(cursor.getColumnIndex("channel"));
            @SuppressLint("Range") int page_type = cursor.getInt(cursor.getColumnIndex("page_type"));
            @SuppressLint("Range") int page_id = cursor.getInt(cursor.getColumnIndex("page_id"));
            @SuppressLint("Range") int page_number = cursor.getInt(cursor.getColumnIndex("page_number"));
            // The corner coordinates are read as text, unlike the integer ids around them.
            @SuppressLint("Range") String top_x = cursor.getString(cursor.getColumnIndex("top_x"));
            @SuppressLint("Range") String top_y = cursor.getString(cursor.getColumnIndex("top_y"));
            @SuppressLint("Range") String bottom_x = cursor.getString(cursor.getColumnIndex("bottom_x"));
            @SuppressLint("Range") String bottom_y = cursor.getString(cursor.getColumnIndex("bottom_y"));
            @SuppressLint("Range") String yq_id = cursor.getString(cursor.getColumnIndex("yq_id"));
            @SuppressLint("Range") int question_id = cursor.getInt(cursor.getColumnIndex("question_id"));
            @SuppressLint("Range") int child_question_id = cursor.getInt(cursor.getColumnIndex("child_question_id"));
            @SuppressLint("Range") int type = cursor.getInt(cursor.getColumnIndex("type"));
            @SuppressLint("Range") String book_code = cursor.getString(cursor.getColumnIndex("book_code"));
            @SuppressLint("Range") int category = cursor.getInt(cursor.getColumnIndex("category"));
            @SuppressLint("Range") String template = cursor.getString(cursor.getColumnIndex("template"));
            @SuppressLint("Range") int template_id = cursor.getInt(cursor.getColumnIndex("template_id"));
            @SuppressLint("Range") String child_word = cursor.getString(cursor.getColumnIndex("child_word"));
            @SuppressLint("Range") int word_type = cursor.getInt(cursor.getColumnIndex("word_type"));
            @SuppressLint("Range") int stroke = cursor.getInt(cursor.getColumnIndex("stroke"));
            // The three time columns are read as 32-bit ints.
            @SuppressLint("Range") int create_time = cursor.getInt(cursor.getColumnIndex("create_time"));
            @SuppressLint("Range") int update_time = cursor.getInt(cursor.getColumnIndex("update_time"));
            @SuppressLint("Range") int delete_time = cursor.getInt(cursor.getColumnIndex("delete_time"));
            // Arguments are passed in the same order as the insert above writes the columns.
            shadowLocalizationModels.add(new ShadowLocalizationModel(id, channel, page_type, page_id, page_number, top_x,
                    top_y, bottom_x, bottom_y, yq_id, question_id, child_question_id, type, book_code, category, template,
                    template_id, child_word, word_type, stroke, create_time, update_time, delete_time));
        }
        cursor.close();
        // This is the caller's own list, so earlier contents are kept, and a second call on an
        // uncleared list adds every region again.
        return shadowLocalizationModels;
    }
}
