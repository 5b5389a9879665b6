package com.tellazo.alpha.event;

/**
 * 笔连接事件
 */
public class WritingConnectEvent {
}
