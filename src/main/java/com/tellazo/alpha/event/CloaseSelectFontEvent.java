package com.tellazo.alpha.event;

/**
 * 关闭选择界面
 */
public class CloaseSelectFontEvent {
}
