/*
 * Holds one teacher's scoring of a student's practice item. It carries ids that tie it to a
 * practice task, a word and task content, the student and teacher uids, school and class ids, and
 * the score, star, mark, comment and status. Fields are only stored and returned: no method checks
 * that the ids belong together or that the score falls within any range.
 */
package com.tellazo.alpha.model;

public class MyClassTeacherCorrectScoreModel {

    private int id;
    private int user_practice_task_id;
    private int user_practice_word_id;
    private int user_practice_word_matts_id;
    private int task_user_content_id;
    private int task_user_id;
    /**
     * uid and teacher_uid are separate String ids; nothing stops them from being equal, empty or
     * null.
     */
    private String uid;
    private int category;
    private int task_id;
    private int school_id;
    private int school_class_id;
    private String teacher_uid;
    private int task_type;
    /**
     * score is a String while star and mark are ints, so a value such as "85.5" is kept exactly as
     * text; any numeric use needs parsing by the caller, which can throw NumberFormatException
     * when the text is not a number.
     */
    private String score;
    private int star;
    private int mark;
    private String comment;
    private int status;
    /**
     * mark_point is an opaque String here; the class neither parses nor checks its contents.
     */
    private String mark_point;
    /**
     * update_time and create_time are int, unlike the long times in MyClassStudentRecordDataModel;
     * an int holds at most 2147483647, so a larger value cannot be stored without changing the
     * type.
     */
    private int update_time;
    private int create_time;

    public void setCategory(int category) {
        this.category = category;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setMark_point(String mark_point) {
        this.mark_point = mark_point;
    }

    public void setSchool_class_id(int school_class_id) {
        this.school_class_id = school_class_id;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public void setTask_user_content_id(int task_user_content_id) {
        this.task_user_content_id = task_user_content_id;
    }

    public void setTask_user_id(int task_user_id) {
        this.task_user_id = task_user_id;
    }

    public void setTeacher_uid(String teacher_uid) {
        this.teacher_uid = teacher_uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setUser_practice_task_id(int user_practice_task_id) {
        this.user_practice_task_id = user_practice_task_id;
    }

    public void setUser_practice_word_id(int user_practice_word_id) {
        this.user_practice_word_id = user_practice_word_id;
    }

    public void setUser_practice_word_matts_id(int user_practice_word_matts_id) {
        this.user_practice_word_matts_id = user_practice_word_matts_id;
    }

    public int getId() {
        return id;
    }

    public int getUser_practice_task_id() {
        return user_practice_task_id;
    }

    public int getUser_practice_word_id() {
        return user_practice_word_id;
    }

    public int getUser_practice_word_matts_id() {
        return user_practice_word_matts_id;
    }

    public int getTask_user_content_id() {
        return task_user_content_id;
    }

    public int getTask_user_id() {
        return task_user_id;
    }

    public String getUid() {
        return uid;
    }

    public int getCategory() {
        return category;
    }

    public int getTask_id() {
        return task_id;
    }

    public int getSchool_id() {
        return school_id;
    }

    public int getSchool_class_id() {
        return school_class_id;
    }

    public String getTeacher_uid() {
        return teacher_uid;
    }

    public int getTask_type() {
        return task_type;
    }

    /**
     * Returns the score text exactly as set, or null if setScore was never called.
     */
    public String getScore() {
        return score;
    }

    public int getStar() {
        return star;
    }

    public int getMark() {
        return mark;
    }

    public String getComment() {
        return comment;
    }

    public int getStatus() {
        return status;
    }

    public String getMark_point() {
        return mark_point;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public int getCreate_time() {
        return create_time;
    }
}
