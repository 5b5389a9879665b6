/*
 * Mutable holder for a tag id, content text and a score comment. It is built with its public
 * constructor and changed through setters; unlike the builder-based classes beside it, it has no
 * builder and exposes getters for all three fields.
 */
package com.tellazo.alpha.bo;

public class FeedbackCommitDetailBo {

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

    public FeedbackCommitDetailBo(int tag_id, String content, String score_comment) {
        this.tag_id = tag_id;
        this.content = content;
        this.score_comment = score_comment;
    }
}
