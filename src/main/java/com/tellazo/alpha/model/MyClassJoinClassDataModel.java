/*
 * Mutable record of a user's link to a class. It holds the record id, the uid, the class and
 * school ids, class and school names, task and student counts, a read flag, and create and update
 * times. Every field has a setter and a getter that store and return it unchanged, with no
 * validation.
 */
package com.tellazo.alpha.model;

public class MyClassJoinClassDataModel {
    private String class_name;
    /**
     * create_time and update_time are int here, while FontModdel keeps its times as long, so any
     * value beyond Integer.MAX_VALUE cannot be stored in these fields.
     */
    private int create_time;
    /**
     * id, school_class_id and school_id are three separate ints; reading the wrong getter silently
     * gives a different number instead of an error.
     */
    private int id;
    /**
     * is_read is a plain int with no range check, so values other than 0 and 1 are stored as
     * given.
     */
    private int is_read;
    private int school_class_id;
    private int school_id;
    private String school_name;
    private int student_num;
    private int task_num;
    /**
     * uid is a String, while every other identifier here is an int, so it must be compared with
     * equals rather than ==.
     */
    private String uid;
    private int update_time;

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public void setSchool_class_id(int school_class_id) {
        this.school_class_id = school_class_id;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setStudent_num(int student_num) {
        this.student_num = student_num;
    }

    public void setTask_num(int task_num) {
        this.task_num = task_num;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public int getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public int getSchool_class_id() {
        return school_class_id;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public int getSchool_id() {
        return school_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getSchool_name() {
        return school_name;
    }

    public int getTask_num() {
        return task_num;
    }

    public int getStudent_num() {
        return student_num;
    }

    public int getIs_read() {
        return is_read;
    }
}
