package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/bindMobile, POST api/modifyPhone.
 */
@Builder
public class BindPhoneBO {

    /**
     * Fields the builder leaves unset stay null in the body.
     */
    private String phone;

    private String code;

    private String openid;

    private String nickname;

    private String sex;

    private String avatar;
}
