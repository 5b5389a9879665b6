/*
 * Summarises one class: its name, sn, student count, and total and current task counts. Fields are
 * public and also have setters and getters that only store and return them. No relation between
 * them is checked, such as now_task_num staying within task_num.
 */
package com.tellazo.alpha.model;

public class MyClassInfoModel {
    public String class_name;
    public int now_task_num;
    public String sn;
    public int student_num;
    public int task_num;

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setNow_task_num(int now_task_num) {
        this.now_task_num = now_task_num;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStudent_num(int student_num) {
        this.student_num = student_num;
    }

    public void setTask_num(int task_num) {
        this.task_num = task_num;
    }

    public int getStudent_num() {
        return student_num;
    }

    public int getTask_num() {
        return task_num;
    }

    public int getNow_task_num() {
        return now_task_num;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getSn() {
        return sn;
    }
}
