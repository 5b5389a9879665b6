/*
 * Playback callback: start is optional and empty by default, while onComp must be implemented.
 */
package com.tellazo.alpha.lister;

public interface KdxfPlayListener {

    /**
     * 播放之前调用
     */
    default void start(){}

    /**
     * 播放完成
     */
    void onComp();

}
