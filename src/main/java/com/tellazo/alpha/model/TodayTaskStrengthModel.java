/*
 * Mutable record pairing a uid and type with value and letter_ids strings and long create and
 * update times. Each field has a setter and getter; value and letter_ids are also public, so they
 * can be written directly, bypassing the setters.
 */
package com.tellazo.alpha.model;

public class TodayTaskStrengthModel {

    private int id;
    private String uid;
    public String value;
    /**
     * letter_ids is one string; nothing here splits or checks it.
     */
    public String letter_ids;
    private long create_time;
    private long update_time;
    private int type;

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLetter_ids(String letter_ids) {
        this.letter_ids = letter_ids;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getValue() {
        return value;
    }

    public String getLetter_ids() {
        return letter_ids;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }
}
