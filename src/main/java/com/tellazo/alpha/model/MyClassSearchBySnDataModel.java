/*
 * Mutable record for a class found by its sn. It has the same core fields as
 * MyClassMyCreatedDataModel, but all are private, a date_text string is added, and
 * today_sub_student is absent. Unlike that class, it does not implement Serializable. Each field
 * is reached only through its setter and getter, which store and return values unchanged.
 */
package com.tellazo.alpha.model;

/*
 * 本班数据model 数据用于展示本班
 */
public class MyClassSearchBySnDataModel {
    private String create_time;
    private int id;
    private int is_read;//isRead 描述名字修改 1已读 0未读
    private String name;
    private String school_name;
    private String sn;
    /**
     * student_num, today_sub_task, wait_check_task and user_task_total are unrelated ints here; no
     * setter checks them against each other or against zero.
     */
    private int student_num;//班级人数
    private String teacher_name;
    private int today_sub_task;
    private int wait_check_task;
    private int user_task_total;
    /**
     * date_text is a separate string and is not computed from create_time in this class, so
     * setting one does not update the other.
     */
    private String date_text;

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDate_text(String date_text) {
        this.date_text = date_text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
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

    public void setStudent_num(int student_num) {
        this.student_num = student_num;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public void setToday_sub_task(int today_sub_task) {
        this.today_sub_task = today_sub_task;
    }

    public void setUser_task_total(int user_task_total) {
        this.user_task_total = user_task_total;
    }

    public void setWait_check_task(int wait_check_task) {
        this.wait_check_task = wait_check_task;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSn() {
        return sn;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getStudent_num() {
        return student_num;
    }

    public int getUser_task_total() {
        return user_task_total;
    }

    public int getToday_sub_task() {
        return today_sub_task;
    }

    public int getWait_check_task() {
        return wait_check_task;
    }

    public int getIs_read() {
        return is_read;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getDate_text() {
        return date_text;
    }
}
