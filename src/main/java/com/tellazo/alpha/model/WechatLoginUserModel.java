package com.tellazo.alpha.model;

import java.io.Serializable;

/**
 * WeChat user info (sns/userinfo), passed to BindPhoneActivity as the "wx_user" extra.
 */
public class WechatLoginUserModel implements Serializable {

    /**
     * Passed as an Intent extra, so every field must stay serializable.
     */
    private String openid;

    private String nickname;

    /**
     * An int, so a reply without sex reads as 0.
     */
    private int sex;

    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
