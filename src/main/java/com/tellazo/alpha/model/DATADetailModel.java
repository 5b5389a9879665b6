/*
 * Detail record with id, name, page number and text, course name, spell and an error message;
 * every field is private with a getter and no setter.
 */
package com.tellazo.alpha.model;

public class DATADetailModel {

    private int id;
    private String name;
    /**
     * An int, so a page label that is not a whole number cannot be held here.
     */
    private int page_number;
    private String page_text;
    private String course_name;
    private String spell;
    private String err_msg;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public String getSpell() {
        return spell;
    }

    public String getCourse_name() {
        return course_name;
    }

    public int getPage_number() {
        return page_number;
    }

    public String getPage_text() {
        return page_text;
    }
}
