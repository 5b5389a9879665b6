package com.tellazo.alpha.model;

/**
 * Answer of the teacher's voice comment upload: data is the URL of the uploaded file.
 */
public class MyClassTeacherUploadVoiceModel {

    /**
     * Null when the reply holds no URL; check before storing or playing it.
     */
    private String data;

    public String getData() {
        return data;
    }
}
