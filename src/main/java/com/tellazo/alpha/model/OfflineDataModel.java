/*
 * Holds one offline record as plain fields: page, question and index numbers, the written word and
 * its image URL, a score code, an unlock status, a nested detail object, and a creation time kept
 * as a String alongside separately formatted date and time strings. Every field has a setter and a
 * getter that only assign or return it; nothing is parsed, validated or derived.
 */
package com.tellazo.alpha.model;

public class OfflineDataModel {
    private int category;
    /**
     * create_time, format_date and format_time are three independent strings; setting create_time
     * does not fill the formatted ones.
     */
    private String create_time;
    /**
     * Held by reference and null until setDetail is called.
     */
    private DATADetailModel detail;
    private String format_date;
    private String format_time;
    /**
     * matts_index, practice_index and question_id are plain ints with no range checks. An unset
     * index reads as 0 and cannot be told from an explicit 0.
     */
    private int matts_index;
    private int page_id;
    private int page_type;
    /**
     * This is an int here, while OfflineIndexModel keeps practice_index as a String; converting
     * between the two is left to callers.
     */
    private int practice_index;
    private int question_id;
    private int score_code; // 分数
    private int unlock_status;
    private String word;
    private String word_image_url; //图片url

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDetail(DATADetailModel detail) {
        this.detail = detail;
    }

    public void setFormat_date(String format_date) {
        this.format_date = format_date;
    }

    public void setFormat_time(String format_time) {
        this.format_time = format_time;
    }

    public void setMatts_index(int matts_index) {
        this.matts_index = matts_index;
    }

    public void setPage_id(int page_id) {
        this.page_id = page_id;
    }

    public void setPage_type(int page_type) {
        this.page_type = page_type;
    }

    public void setPractice_index(int practice_index) {
        this.practice_index = practice_index;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public void setScore_code(int score_code) {
        this.score_code = score_code;
    }

    public void setUnlock_status(int unlock_status) {
        this.unlock_status = unlock_status;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setWord_image_url(String word_image_url) {
        this.word_image_url = word_image_url;
    }

    public String getWord() {
        return word;
    }

    public String getWord_image_url() {
        return word_image_url;
    }

    public int getPage_type() {
        return page_type;
    }

    public int getPage_id() {
        return page_id;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public int getMatts_index() {
        return matts_index;
    }

    public int getCategory() {
        return category;
    }

    public int getPractice_index() {
        return practice_index;
    }

    public DATADetailModel getDetail() {
        return detail;
    }

    public int getScore_code() {
        return score_code;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getFormat_date() {
        return format_date;
    }

    public String getFormat_time() {
        return format_time;
    }

    public int getUnlock_status() {
        return unlock_status;
    }
}
