/*
 * Represents one task entry for a student, and can be written out with Java object serialization.
 * Most state is private, with a setter and getter pair per field, but id, create_time and
 * classes_name are public and can be read or assigned directly, bypassing their setters. The two
 * lists, few_words and content, are stored as given without copying. word_count is kept separately
 * from few_words.size().
 */
package com.tellazo.alpha.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field changes it, and previously serialized instances then fail to deserialize
 * with InvalidClassException.
 */
public class MyClassStudentTaskListDataModel implements Serializable {

    /**
     * id is public, so a direct assignment skips setId; both paths write the same field, and
     * nothing here tracks which one was used.
     */
    public int id;
    private String uid;
    private int status;
    private int is_read;
    private int category;
    /**
     * sub_time, create_time and date_text are Strings, so no parsing, time zone handling or
     * ordering is done on them here.
     */
    private String sub_time;
    public String create_time;
    private String category_name;
    private String course_name;
    private String course_article_name;
    private String school_name;
    public String classes_name;
    private String teacher_avatar;
    private int school_class_id;
    private int type;
    private int task_id;
    private int task_type;
    /**
     * few_words and word_count are independent: a list of 3 words stored alongside a word_count of
     * 10 is kept as is, and neither setter adjusts the other.
     */
    private List<String> few_words;
    private int word_count;
    private String date_text;
    private String remark;
    private int log_id;
    /**
     * unlock_status, is_free and is_review_curve, like is_read and status above, are ints with no
     * limits; 0 is both the default and a value a caller may set.
     */
    private int unlock_status;
    private int is_free;
    private int is_review_curve;
    /**
     * Serializing an instance whose content list, or the list object itself, is not Serializable
     * throws NotSerializableException, because the list is written out together with the rest of
     * the object.
     */
    private List<TodayTaskTotalListDatafewContentModel> content ;
    public void setCategory(int category) {
        this.category = category;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setClasses_name(String classes_name) {
        this.classes_name = classes_name;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list appear
     * in this object.
     */
    public void setContent(List<TodayTaskTotalListDatafewContentModel> content) {
        this.content = content;
    }

    public void setCourse_article_name(String course_article_name) {
        this.course_article_name = course_article_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDate_text(String date_text) {
        this.date_text = date_text;
    }

    public void setFew_words(List<String> few_words) {
        this.few_words = few_words;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public void setIs_review_curve(int is_review_curve) {
        this.is_review_curve = is_review_curve;
    }

    public void setLog_id(int log_id) {
        this.log_id = log_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSchool_class_id(int school_class_id) {
        this.school_class_id = school_class_id;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSub_time(String sub_time) {
        this.sub_time = sub_time;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnlock_status(int unlock_status) {
        this.unlock_status = unlock_status;
    }

    public void setWord_count(int word_count) {
        this.word_count = word_count;
    }

    public int getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public int getStatus() {
        return status;
    }

    public int getIs_read() {
        return is_read;
    }

    public int getCategory() {
        return category;
    }

    public String getSub_time() {
        return sub_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getCourse_article_name() {
        return course_article_name;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getClasses_name() {
        return classes_name;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    /**
     * Returns null until setContent has been called.
     */
    public List<TodayTaskTotalListDatafewContentModel> getContent() {
        return content;
    }

    public int getSchool_class_id() {
        return school_class_id;
    }

    public int getType() {
        return type;
    }

    public int getTask_id() {
        return task_id;
    }

    public int getTask_type() {
        return task_type;
    }

    public List<String> getFew_words() {
        return few_words;
    }

    public int getWord_count() {
        return word_count;
    }

    public String getDate_text() {
        return date_text;
    }

    public String getRemark() {
        return remark;
    }

    public int getLog_id() {
        return log_id;
    }

    public int getUnlock_status() {
        return unlock_status;
    }

    public int getIs_free() {
        return is_free;
    }

    public int getIs_review_curve() {
        return is_review_curve;
    }
}
