/*
 * Gives the whole process one shared handle on the SQLite file ShadowLocalizationSelect.db, and
 * reads and writes rows of its shadowSelect table as ShadowLocalizationModel objects. getInstance
 * returns the single object. getDbHelper must run first with a Context, because it builds the
 * helper and opens the writable database that every other method reaches through the two public
 * fields. insertDateBase copies each model getter into the column of the same name, and
 * queryDataBase rebuilds models from every row. The two lookup methods scan the whole table and
 * filter in Java, and deleteData removes rows by id.
 */
package com.tellazo.alpha.data;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tellazo.alpha.data.databaseHelper.ShadowLocalizationSelectedHelper;
import com.tellazo.alpha.model.ShadowLocalizationModel;

import java.util.List;

public class ShadowLocalizationSelectDBUtil {

    /**
     * Created eagerly when the class loads. Together with the private constructor, this makes
     * getInstance the only way in, so all callers share the helper and database fields below.
     */
    private static final ShadowLocalizationSelectDBUtil shadowLocalizationSelectDBUtil = new ShadowLocalizationSelectDBUtil();
    private ShadowLocalizationSelectDBUtil(){
    }

    public static ShadowLocalizationSelectDBUtil getInstance() {
        return shadowLocalizationSelectDBUtil;
    }

    /**
     * Public and mutable, and null until getDbHelper runs. insertDateBase and getDbCount test this
     * field to decide whether the database has been opened.
     */
    public ShadowLocalizationSelectedHelper shadowLocalizationSelectedHelper = null;
    /**
     * Set once from the helper and kept for the life of the process. The query and delete methods
     * use it directly, so getDbHelper must have run before any of them is called.
     */
    public SQLiteDatabase shadowLocalizationSelectSQLDB = null;

    /**
     * Only the first call builds the helper and opens the database, because of the null check.
     * Later calls reuse both, even if they pass a different Context. Version 1 is passed, so the
     * helper's onCreate creates shadowSelect when the file is new.
     */
    public void getDbHelper(Context applicationContext) {
        if (null == shadowLocalizationSelectedHelper) {
            shadowLocalizationSelectedHelper = new ShadowLocalizationSelectedHelper(applicationContext,"ShadowLocalizationSelect.db",null,1);
        // getWritableDatabase is what actually opens or creates the file, and for a new file it
        // triggers the helper's onCreate.
        shadowLocalizationSelectSQLDB = shadowLocalizationSelectedHelper.getWritableDatabase();
        }
    }


    /**
     * Does nothing when getDbHelper has not run. The table has no key or unique column, so
     * inserting the same model twice stores two rows. The column names used here must match
     * ShadowLocalizationSelectedHelper.CREATE_TABLE exactly.
     */
    public void insertDateBase(ShadowLocalizationModel shadowLocalizationModel){

        if (null != shadowLocalizationSelectedHelper) {
            ContentValues values = new ContentValues();
            values.put("id", shadowLocalizationModel.getId());
            values.put("channel", shadowLocalizationModel.getChannel());
            values.put("page_type", shadowLocalizationModel.getPage_type());
            values.put("page_id", shadowLocalizationModel.getPage_id());
            values.put("page_number", shadowLocalizationModel.getPage_number());

            values.put("top_x", shadowLocalizationModel.getTop_x());

            values.put("top_y", shadowLocalizationModel.getTop_y());

            values.put("bottom_x", shadowLocalizationModel.getBottom_x());

            values.put("bottom_y", shadowLocalizationModel.getBottom_y());

            values.put("yq_id", shadowLocalizationModel.getYq_id());

            values.put("question_id", shadowLocalizationModel.getQuestion_id());

            values.put("child_question_id", shadowLocalizationModel.getChild_question_id());

            values.put("type", shadowLocalizationModel.getType());
            values.put("book_code", shadowLocalizationModel.getBook_code());
            values.put("category", shadowLocalizationModel.getCategory());
            values.put("template", shadowLocalizationModel.getTemplate());
            values.put("template_id", shadowLocalizationModel.getTemplate_id());
            values.put("child_word", shadowLocalizationModel.getChild_word());
            values.put("word_type", shadowLocalizationModel.getWord_type());
            values.put("stroke", shadowLocalizationModel.getStroke());
            values.put("create_time", shadowLocalizationModel.getCreate_time());
            values.put("update_time", shadowLocalizationModel.getUpdate_time());
            values.put("delete_time", shadowLocalizationModel.getDelete_time());

            // SQLiteDatabase.insert returns the new row id, or -1 on failure, and that value is
            // not passed back to the caller.
            shadowLocalizationSelectSQLDB.insert("shadowSelect", null, values);
            }

    }

    /**
     * Returns 0 when the database was never opened, so a 0 here can mean either an empty table or
     * that getDbHelper was never called.
     */
    public long getDbCount(){
        if (null != shadowLocalizationSelectedHelper) {

            // count(*) always yields exactly one row, so moveToFirst lands on it and column 0
            // holds the total.
            Cursor cursor = shadowLocalizationSelectSQLDB.rawQuery("select count(*) from shadowSelect", null);
            cursor.moveToFirst();
            long count = cursor.getLong(0);
            cursor.close();
            return count;
        }else {

            return 0;
        }


    }



    /**
     * Counts rows whose page_id and yq_id both match the arguments, by reading every row and
     * comparing in Java rather than with a WHERE clause. The counter is an int, widened to long on
     * return. Example: for stored rows (5,"a"), (5,"b") and (5,"a"), the arguments 5 and "a" give
     * 2.
     */
    public long queryDataBaseByPageIdAndWord(int page_id,String yq_id) {
        Cursor cursor = shadowLocalizationSelectSQLDB.rawQuery("select * from shadowSelect", null);
        int count=0;
        while (cursor.moveToNext()) {
            @SuppressLint("Range") int db_page_id = cursor.getInt(cursor.getColumnIndex("page_id"));
            @SuppressLint("Range") String db_yq_id = cursor.getString(cursor.getColumnIndex("yq_id"));

            // equals is called on the stored yq_id, with the argument inside, so a null argument
            // never matches a row.
            if (page_id==db_page_id&&db_yq_id.equals(yq_id)){

                count++;
            }

        }

        cursor.close();

        return count;

    }


    /**
     * Reports whether any row on page_id holds exactly this rectangle. The four coordinates are
     * stored as TEXT, so each is parsed with Float.valueOf and compared with ==. The match is
     * exact: 1.5f matches a stored "1.5" but not "1.50001".
     */
    public boolean queryDataBaseIsHave(int page_id, float topx, float topy, float bottomx, float bottomy) {
        Cursor cursor = shadowLocalizationSelectSQLDB.rawQuery("select * from shadowSelect", null);

        while (cursor.moveToNext()) {
            @SuppressLint("Range") int db_page_id = cursor.getInt(cursor.getColumnIndex("page_id"));
            @SuppressLint("Range") String db_top_x = cursor.getString(cursor.getColumnIndex("top_x"));
            @SuppressLint("Range") String db_top_y = cursor.getString(cursor.getColumnIndex("top_y"));
            @SuppressLint("Range") String db_bottom_x = cursor.getString(cursor.getColumnIndex("bottom_x"));
            @SuppressLint("Range") String db_bottom_y = cursor.getString(cursor.getColumnIndex("bottom_y"));

            if (page_id==db_page_id&&topx==Float.valueOf(db_top_x)&&topy==Float.valueOf(db_top_y)&&bottomx==Float.valueOf(db_bottom_x)&&bottomy==Float.valueOf(db_bottom_y)){
                // The cursor is closed here because this early return skips the close after the
                // loop.
                cursor.close();
                return true;
            }
        }

        cursor.close();

        return false;

    }


    /**
     * Appends one new model per row to the caller's list and returns that same list. Entries
     * already in the list are kept, so calling twice with one list holds every row twice. The
     * constructor arguments must follow the parameter order of ShadowLocalizationModel.
     */
    public List<ShadowLocalizationModel> queryDataBase(List<ShadowLocalizationModel>  shadowLocalizationModels) {
        Cursor cursor = shadowLocalizationSelectSQLDB.rawQuery("select * from shadowSelect", null);

        while (cursor.moveToNext()) {
            @SuppressLint("Range") int id = cursor.getInt(cursor.getColumnIndex("id"));
            @SuppressLint("Range") int channel = cursor.getInt(cursor.getColumnIndex("channel"));
            @SuppressLint("Range") int page_type = cursor.getInt(cursor.getColumnIndex("page_type"));
            @SuppressLint("Range") int page_id = cursor.getInt(cursor.getColumnIndex("page_id"));
            @SuppressLint("Range") int page_number = cursor.getInt(cursor.getColumnIndex("page_number"));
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
            @SuppressLint("Range") int create_time = cursor.getInt(cursor.getColumnIndex("create_time"));
            @SuppressLint("Range") int update_time = cursor.getInt(cursor.getColumnIndex("update_time"));
            @SuppressLint("Range") int delete_time = cursor.getInt(cursor.getColumnIndex("delete_time"));



            ShadowLocalizationModel shadowLocalizationModel=new ShadowLocalizationModel(id,channel,page_type,page_id,page_number,top_x,
                    top_y,bottom_x,bottom_y,yq_id,question_id,child_question_id,type,book_code,category,template,template_id,child_word,word_type,
                    stroke,create_time,update_time,delete_time
                   );

            shadowLocalizationModels.add(shadowLocalizationModel);
        }

        cursor.close();

        return shadowLocalizationModels;
    }






    /**
     * Deletes every row whose id equals id, which can be more than one because id is not unique in
     * the table. Returns true if at least one row was removed and false if none matched.
     */
    public boolean deleteData(int id){
        // The " " entry is only a placeholder, overwritten on the next line. The id is bound to
        // the ? as a string argument.
        String[] whereArgs = {" "};
        whereArgs[0] = String.valueOf(id);
        int rows = shadowLocalizationSelectSQLDB.delete("shadowSelect", "id=?", whereArgs);
        if (rows > 0) {

            return true;
        } else {

            return false;
        }

    }





}
