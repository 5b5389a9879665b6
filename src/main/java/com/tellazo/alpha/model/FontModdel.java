/*
 * Holds one record of a written character, with its ids, word, channel, page, timing, score,
 * category, stroke data, image link and task ids, read through getters. status is the only field
 * with a setter. Every other private field keeps its Java default (0, 0L or null) unless code
 * outside this class fills it reflectively. Because of that, status is the one value callers can
 * change after the record is built.
 */
package com.tellazo.alpha.model;

import com.tellazo.alpha.paint.write.AFStroke;

import java.util.List;

public class FontModdel {

    private int id;
    private int log_id;
    private String word;
    private int channel;
    private int page_id;
    private int page_type;
    private String uid;
    private int letter_id;
    private int status;
    /**
     * submit_time and create_time are long, while write_time_len is an int, so mixing them in
     * arithmetic widens the result to long.
     */
    private long submit_time;
    private long create_time;
    private int write_time_len;
    /**
     * create_time_text is stored separately and is not derived from create_time anywhere in this
     * class, so the two can disagree.
     */
    private String create_time_text;
    private int score;
    private int score_status;
    private int category;
    private String category_text;
    private AFStroke.CGPoint point;//生成word模型写入的数据
    /**
     * This is a raw List, so nothing checks the element type; each element must be cast by the
     * caller, and a wrong cast fails only at run time.
     */
    private List origin_word_point;//后台获得原生字笔顺
    private String word_image_url;
    private String task_user_content_id;
    private String task_user_id;
    private int is_review;//是否查分析报告

    public int getId() {
        return id;
    }

    public int getLog_id() {
        return log_id;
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

    /**
     * This is the only mutator, so status is the sole field that can be changed through the
     * class's own API.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public long getSubmit_time() {
        return submit_time;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getWrite_time_len() {
        return write_time_len;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public int getScore() {
        return score;
    }

    public int getScore_status() {
        return score_status;
    }

    public int getCategory() {
        return category;
    }

    public String getCategory_text() {
        return category_text;
    }

    /**
     * Returns the stored CGPoint reference itself, so changes made through it also change the
     * point this record holds.
     */
    public AFStroke.CGPoint getPoint() {
        return point;
    }

    public String getWord_image_url() {
        return word_image_url;
    }

    public List getOrigin_word_point() {
        return origin_word_point;
    }

    public int getIs_review() {
        return is_review;
    }

    public String getTask_user_id() {
        return task_user_id;
    }

    public String getTask_user_content_id() {
        return task_user_content_id;
    }
}
