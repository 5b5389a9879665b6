/*
 * Mutable record of a newly created class: its id, name, sn, school name, teacher name and
 * creation time. All are kept as strings and are set and returned unchanged by plain setters and
 * getters.
 */
package com.tellazo.alpha.model;

public class MyClassCreateDataModel {
    private String create_time;
    /**
     * id is a String here, so it is compared as text; for example, "07" and "7" are not equal,
     * unlike int ids in other models.
     */
    private String id;
    private String name;
    private String school_name;
    private String sn;
    private String teacher_name;

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getSn() {
        return sn;
    }

    public String getName() {
        return name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getTeacher_name() {
        return teacher_name;
    }
}
