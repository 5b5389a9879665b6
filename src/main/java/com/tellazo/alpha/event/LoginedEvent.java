package com.tellazo.alpha.event;

/**
 * 登录事件
 */
public class LoginedEvent {
}
