/*
 * Carries one code string, set through the Lombok builder and read by its getter.
 */
package com.tellazo.alpha.event;

import lombok.Builder;
import lombok.Getter;

/**
 * 微信登录事件
 */
@Builder
@Getter
public class WechatLoginEvent {
    private String code;
}
