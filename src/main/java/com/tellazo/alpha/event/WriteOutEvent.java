package com.tellazo.alpha.event;

/**
 * 书写超出范围
 */
public class WriteOutEvent {
}
