package com.tellazo.alpha.event;

/**
 * 被踢下线事件
 */
public class KickOutEvent {
}
