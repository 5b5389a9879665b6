package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/getSmsCode, POST api/mobileLogin.
 */
@Builder
public class PhoneLoginBO {

    private String phone;

    private String type;

    /**
     * check_register is an int, so it is 0 when the builder skips it.
     */
    private int check_register;

    private String code;

    private String login_type;

    private String password;
}
