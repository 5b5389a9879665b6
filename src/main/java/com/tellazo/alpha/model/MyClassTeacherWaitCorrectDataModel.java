/*
 * Holds one student writing entry as plain fields: ids tying it to a task user, a task content
 * item, a log, a page and a letter; the practised word and its image; scoring and status codes;
 * timestamps; and writing time. Every field has a setter and a getter with no checks or
 * conversions, so each getter returns what was last set, or 0, 0L or null if nothing was. The
 * nested point object is held by reference and stays null until setPoint is called.
 */
package com.tellazo.alpha.model;

public class MyClassTeacherWaitCorrectDataModel {
    /**
     * category and category_text are set separately; setCategory does not refresh category_text,
     * so the two can disagree.
     */
    private int category; // 字帖类型
    private String category_text; // 字帖类型文字
    private int channel;
    /**
     * correct_status, status and is_review are separate int codes. This class gives no meaning to
     * their values and never derives one from another.
     */
    private int correct_status; // 矫正状态
    /**
     * The three timestamps are longs, unlike the String create_time of the task and offline
     * models. Only create_time has a text twin, and the two are set independently, so they can
     * disagree.
     */
    private long create_time; // 创建时间
    private String create_time_text; // 创建时间文字
    private int id;
    /**
     * This is an int rather than a boolean, so any number may be stored; an unset entry reads as
     * 0.
     */
    private int is_review; // 是否需要点评
    private int letter_id;
    private int log_id; // 日志id
    private int page_id; // 字帖ID
    private int page_type;
    /**
     * Stays null until setPoint is called, so anything reading getPoint must handle null.
     */
    private MyClassStudentRecordDataPointModel point;
    /**
     * practice_word and word are two separate strings; nothing here links or compares them.
     */
    private String practice_word; // 练习字
    private int score; // 分数
    private int status; // 状态
    private long submit_time; // 提交时间
    private int task_user_content_id; // 任务学生作业ID
    private int task_user_id; // 任务学生ID
    /**
     * This is the only identifier kept as a String; the other ids are ints and default to 0.
     */
    private String uid;
    private long update_time; // 更新时间
    private String word;
    private String word_image_url; // 字图地址
    /**
     * Writing time is kept three ways: write_time_len as an int, plus write_duration and
     * write_time_len_text as strings. None is computed from the others, so a change to one must be
     * mirrored by hand.
     */
    private String write_duration; // 书写时间（格式化）
    private int write_time_len; // 书写时间
    private String write_time_len_text; // 书写时间文字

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

    public int getCorrect_status() {
        return correct_status;
    }

    public int getTask_user_id() {
        return task_user_id;
    }

    public int getTask_user_content_id() {
        return task_user_content_id;
    }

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

    public String getWord_image_url() {
        return word_image_url;
    }

    public String getWrite_duration() {
        return write_duration;
    }

    public MyClassStudentRecordDataPointModel getPoint() {
        return point;
    }
}
