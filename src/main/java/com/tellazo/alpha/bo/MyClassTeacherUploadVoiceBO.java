package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * The "description" part of the multipart upload POST api/uploadVoice.
 */
@Builder
public class MyClassTeacherUploadVoiceBO {

    /**
     * The only field; it is null when unset.
     */
    private String user_upload_dir;
}
