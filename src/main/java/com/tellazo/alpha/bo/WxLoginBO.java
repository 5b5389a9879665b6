package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/getUserInfoByOpenid.
 */
@Builder
public class WxLoginBO {

    /**
     * openid is the only field; it stays null unless the builder sets it.
     */
    private String openid;
}
