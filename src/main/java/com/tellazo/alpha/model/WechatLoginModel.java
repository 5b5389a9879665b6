/*
 * Read-only pair of an access_token string and an openid string, exposed through getters only.
 */
package com.tellazo.alpha.model;

public class WechatLoginModel {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
