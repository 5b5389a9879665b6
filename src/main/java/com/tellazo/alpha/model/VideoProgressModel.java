/*
 * Read-only holder of an int video progress for a uid and a business_id, and nothing in the class
 * assigns its fields.
 */
package com.tellazo.alpha.model;

public class VideoProgressModel {
    private String business_id;
    private int video_progress;
    private String uid;


    public String getBusiness_id() {
        return business_id;
    }

    public int getVideo_progress() {
        return video_progress;
    }

    public String getUid() {
        return uid;
    }
}
