/*
 * Describes one element of the list held by MyClassStudentLetterModel: an id, a name, course and
 * task ids, an image URL and several int status codes. Every field is a private primitive or
 * String with a plain setter and getter, so the object only carries data and enforces no rules of
 * its own.
 */
package com.tellazo.alpha.model;

public class MyClassStudentLetterDataModel {

    private int id;
    private String name;
    private int category;
    private int course_id;
    private String word_image_url;
    private int course_article_id;
    /**
     * is_word, status and is_review are ints, not booleans, and nothing here limits their range;
     * the default of 0 cannot be told apart from an explicit 0.
     */
    private int is_word;
    private int status;
    /**
     * task_id, task_user_id and task_user_content_id are set one by one, and nothing in the class
     * checks that they point to the same task.
     */
    private int task_id;
    private int task_user_id;
    private int task_user_content_id;
    private int is_review;
    private int log_id;

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCourse_article_id(int course_article_id) {
        this.course_article_id = course_article_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_review(int is_review) {
        this.is_review = is_review;
    }

    public void setIs_word(int is_word) {
        this.is_word = is_word;
    }

    public void setLog_id(int log_id) {
        this.log_id = log_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public void setTask_user_content_id(int task_user_content_id) {
        this.task_user_content_id = task_user_content_id;
    }

    public void setTask_user_id(int task_user_id) {
        this.task_user_id = task_user_id;
    }

    /**
     * The URL is stored as the raw String given, with no parsing, trimming or null check.
     */
    public void setWord_image_url(String word_image_url) {
        this.word_image_url = word_image_url;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCategory() {
        return category;
    }

    public int getCourse_id() {
        return course_id;
    }

    public String getWord_image_url() {
        return word_image_url;
    }

    public int getCourse_article_id() {
        return course_article_id;
    }

    public int getIs_word() {
        return is_word;
    }

    public int getStatus() {
        return status;
    }

    public int getTask_id() {
        return task_id;
    }

    public int getTask_user_id() {
        return task_user_id;
    }

    public int getTask_user_content_id() {
        return task_user_content_id;
    }

    public int getIs_review() {
        return is_review;
    }

    public int getLog_id() {
        return log_id;
    }
}
