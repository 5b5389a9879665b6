/*
 * Carries a tag id, content text and score comment, each with a plain setter and getter and no
 * validation, so null or empty strings pass through.
 */
package com.tellazo.alpha.model;

public class FeedbackModel {

    private int tag_id;
    private String content;
    private String score_comment;

    public void setContent(String content) {
        this.content = content;
    }

    public void setScore_comment(String score_comment) {
        this.score_comment = score_comment;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public int getTag_id() {
        return tag_id;
    }

    public String getContent() {
        return content;
    }

    public String getScore_comment() {
        return score_comment;
    }


}
