// Stand-in for GSYVideoPlayer's GSYVideoProgressListener (library not served): playback progress in percent and position/duration in ms.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}
