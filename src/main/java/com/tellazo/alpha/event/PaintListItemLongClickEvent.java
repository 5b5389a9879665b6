package com.tellazo.alpha.event;

/**
 * 绘画列表项长按事件
 */
public class PaintListItemLongClickEvent {
}
