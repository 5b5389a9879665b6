/*
 * Serializable, mutable record of one task entry: ids for the user, task, task user, school class,
 * course, article and article letter, a category and status, and five time values kept as strings.
 * Each of the fifteen fields has a public setter and getter. The fields themselves are
 * package-private, so other classes in this package can read and write them without the accessors.
 */
package com.tellazo.alpha.model;

import java.io.Serializable;

public class TodayTaskTotalListDatafewContentModel implements Serializable {
    public void setId(int id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public void setTask_user_id(int task_user_id) {
        this.task_user_id = task_user_id;
    }

    public void setSchool_class_id(int school_class_id) {
        this.school_class_id = school_class_id;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setCourse_article_id(int course_article_id) {
        this.course_article_id = course_article_id;
    }

    public void setCourse_article_letter_id(int course_article_letter_id) {
        this.course_article_letter_id = course_article_letter_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCorrect_time(String correct_time) {
        this.correct_time = correct_time;
    }

    public void setSubmit_time(String submit_time) {
        this.submit_time = submit_time;
    }

    public void setComplete_time(String complete_time) {
        this.complete_time = complete_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Fields are declared after the setters that use them; Java allows this, since declaration
     * order within a class does not affect access from methods.
     */
    int id;
    String uid;
    int task_id;
    int task_user_id;
    int school_class_id;
    int category;
    int course_id;
    int course_article_id;
    int course_article_letter_id;
    /**
     * Stored as given; no range of status values is enforced.
     */
    int status;
    /**
     * The five time values are plain strings; nothing here parses, compares or validates them, so
     * their format depends entirely on whoever sets them.
     */
    String correct_time;
    String submit_time;
    String complete_time;
    String create_time;
    String update_time;

    public int getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public int getTask_id() {
        return task_id;
    }

    public int getTask_user_id() {
        return task_user_id;
    }

    public int getSchool_class_id() {
        return school_class_id;
    }

    public int getCategory() {
        return category;
    }

    public int getCourse_id() {
        return course_id;
    }

    public int getCourse_article_id() {
        return course_article_id;
    }

    public int getCourse_article_letter_id() {
        return course_article_letter_id;
    }

    public int getStatus() {
        return status;
    }

    public String getCorrect_time() {
        return correct_time;
    }

    public String getSubmit_time() {
        return submit_time;
    }

    public String getComplete_time() {
        return complete_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
