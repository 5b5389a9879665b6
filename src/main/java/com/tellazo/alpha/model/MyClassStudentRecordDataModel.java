/*
 * Holds one practice record for a student, pairing raw values with ready-made display text and a
 * nested MyClassStudentRecordDataPointModel. The class only stores and returns what its setters
 * receive. Nothing keeps create_time in step with create_time_text, write_time_len with
 * write_time_len_text, or category with category_text, so whoever fills the object must set each
 * pair together. Unset ints read as 0, longs as 0L and references as null.
 */
package com.tellazo.alpha.model;

public class MyClassStudentRecordDataModel {

    private int id;
    private int log_id;
    /**
     * practice_word and word are separate Strings; neither is filled in from the other.
     */
    private String practice_word;
    private String word;
    private int channel;
    private int page_id;
    private int page_type;
    private String uid;
    private int letter_id;
    private int status;
    private int is_review;
    /**
     * submit_time, create_time and update_time are long, so they hold the full 64-bit range,
     * unlike the int create_time and update_time in MyClassTeacherCorrectScoreModel.
     */
    private long submit_time;
    private long create_time;
    private long update_time;
    private String create_time_text;
    /**
     * score is a plain int with no bounds check, so negative or very large values are kept as
     * given.
     */
    private int score;
    private int category;
    private int write_time_len;
    /**
     * write_duration, further down, is a third String about writing time; none of write_time_len,
     * write_time_len_text and write_duration is computed from another.
     */
    private String write_time_len_text;
    private String category_text;
    private int correct_status;
    private String word_image_url;
    private String write_duration;
    /**
     * point stays null until setPoint runs, so callers must check it before reading anything from
     * it.
     */
    private MyClassStudentRecordDataPointModel point;
    /**
     * task_user_id and task_user_content_id use the same names and int type as in
     * MyClassStudentLetterDataModel, but nothing here links the two objects or checks that they
     * match.
     */
    private int task_user_id;
    private int task_user_content_id;

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCategory_text(String category_text) {
        this.category_text = category_text;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCorrect_status(int correct_status) {
        this.correct_status = correct_status;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setCreate_time_text(String create_time_text) {
        this.create_time_text = create_time_text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_review(int is_review) {
        this.is_review = is_review;
    }

    public void setLetter_id(int letter_id) {
        this.letter_id = letter_id;
    }

    public void setLog_id(int log_id) {
        this.log_id = log_id;
    }

    public void setPage_id(int page_id) {
        this.page_id = page_id;
    }

    public void setPage_type(int page_type) {
        this.page_type = page_type;
    }

    public void setPoint(MyClassStudentRecordDataPointModel point) {
        this.point = point;
    }

    public void setPractice_word(String practice_word) {
        this.practice_word = practice_word;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubmit_time(long submit_time) {
        this.submit_time = submit_time;
    }

    public void setTask_user_content_id(int task_user_content_id) {
        this.task_user_content_id = task_user_content_id;
    }

    public void setTask_user_id(int task_user_id) {
        this.task_user_id = task_user_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setWord_image_url(String word_image_url) {
        this.word_image_url = word_image_url;
    }

    public void setWrite_duration(String write_duration) {
        this.write_duration = write_duration;
    }

    public void setWrite_time_len(int write_time_len) {
        this.write_time_len = write_time_len;
    }

    public void setWrite_time_len_text(String write_time_len_text) {
        this.write_time_len_text = write_time_len_text;
    }

    /**
     * Each getter returns its field as stored, with no fallback value for fields that were never
     * set.
     */
    public int getId() {
        return id;
    }

    public int getLog_id() {
        return log_id;
    }

    public String getPractice_word() {
        return practice_word;
    }

    public String getWord() {
        return word;
    }

    public int getChannel() {
        return channel;
    }

    public int getPage_id() {
        return page_id;
    }

    public int getPage_type() {
        return page_type;
    }

    public String getUid() {
        return uid;
    }

    public int getLetter_id() {
        return letter_id;
    }

    public int getStatus() {
        return status;
    }

    public int getIs_review() {
        return is_review;
    }

    public long getSubmit_time() {
        return submit_time;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public int getScore() {
        return score;
    }

    public int getCategory() {
        return category;
    }

    public int getWrite_time_len() {
        return write_time_len;
    }

    public String getWrite_time_len_text() {
        return write_time_len_text;
    }

    public String getCategory_text() {
        return category_text;
    }

    public int getCorrect_status() {
        return correct_status;
    }

    public String getWord_image_url() {
        return word_image_url;
    }

    public String getWrite_duration() {
        return write_duration;
    }

    public MyClassStudentRecordDataPointModel getPoint() {
        return point;
    }

    public int getTask_user_id() {
        return task_user_id;
    }

    public int getTask_user_content_id() {
        return task_user_content_id;
    }
}
