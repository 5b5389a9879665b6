/*
 * Holds one feedback entry: ids linking it to a score feedback, a feedback item and an extra tag,
 * plus opinion type and its text, free content, a score comment, tag names and two int timestamps.
 * Each of the twelve fields has a plain setter and getter with no validation, so values pass
 * through unchanged and no field is derived from another.
 */
package com.tellazo.alpha.model;

public class FeedbackCheckModel {

    private int id;
    private int score_feedback_id;
    /**
     * opinion_type and opinion_type_text are stored separately; setting one never updates the
     * other, so the two can disagree.
     */
    private int opinion_type;
    private int score_feedback_item_id;
    private int extra_tag_id;
    private String content;
    private String score_comment;
    /**
     * The timestamps are ints, not longs, so nothing above Integer.MAX_VALUE (2147483647) fits; a
     * value such as 1000000000000 would not.
     */
    private int create_time;
    private int update_time;
    private String opinion_type_text;
    /**
     * tag_name and tag_extra_name sit beside extra_tag_id as plain text; nothing here checks that
     * they match the ids.
     */
    private String tag_name;
    private String tag_extra_name;


    /**
     * Setters assign without checks, so null strings, zero and negative ids are kept as given.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setExtra_tag_id(int extra_tag_id) {
        this.extra_tag_id = extra_tag_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOpinion_type(int opinion_type) {
        this.opinion_type = opinion_type;
    }

    public void setOpinion_type_text(String opinion_type_text) {
        this.opinion_type_text = opinion_type_text;
    }

    public void setScore_comment(String score_comment) {
        this.score_comment = score_comment;
    }

    public void setScore_feedback_id(int score_feedback_id) {
        this.score_feedback_id = score_feedback_id;
    }

    public void setScore_feedback_item_id(int score_feedback_item_id) {
        this.score_feedback_item_id = score_feedback_item_id;
    }

    public void setTag_extra_name(String tag_extra_name) {
        this.tag_extra_name = tag_extra_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public int getId() {
        return id;
    }

    public int getScore_feedback_id() {
        return score_feedback_id;
    }

    public int getOpinion_type() {
        return opinion_type;
    }

    public int getScore_feedback_item_id() {
        return score_feedback_item_id;
    }

    public int getExtra_tag_id() {
        return extra_tag_id;
    }

    public String getContent() {
        return content;
    }

    public String getScore_comment() {
        return score_comment;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public String getOpinion_type_text() {
        return opinion_type_text;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getTag_extra_name() {
        return tag_extra_name;
    }
}
