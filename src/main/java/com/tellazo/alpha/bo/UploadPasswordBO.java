package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/modifyPassword.
 */
@Builder
public class UploadPasswordBO {

    /**
     * password1 and password2 are separate fields; nothing in this class checks that they match.
     */
    private String phone;

    private String code;

    private String password1;

    private String password2;
}
