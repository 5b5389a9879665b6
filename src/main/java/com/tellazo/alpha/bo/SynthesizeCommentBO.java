package com.tellazo.alpha.bo;

/**
 * One titled comment of a report's overall evaluation; good comments show in green.
 */
public class SynthesizeCommentBO {

    /**
     * Nothing in this class sets these fields; they stay false and null unless filled from
     * outside, e.g. by reflection.
     */
    private boolean goodsComment;

    private String title;

    private String comments;

    public boolean isGoodsComment() {
        return goodsComment;
    }

    public String getTitle() {
        return title;
    }

    public String getComments() {
        return comments;
    }
}
