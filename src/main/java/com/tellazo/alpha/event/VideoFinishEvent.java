package com.tellazo.alpha.event;

/**
 * 视频播放完成事件
 */
public class VideoFinishEvent {
}
