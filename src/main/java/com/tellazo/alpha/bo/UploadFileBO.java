package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * The "description" part of the multipart upload POST api/upload.
 */
@Builder
public class UploadFileBO {

    /**
     * name and dir both stay null unless the builder sets them.
     */
    private String name;

    private String dir;
}
