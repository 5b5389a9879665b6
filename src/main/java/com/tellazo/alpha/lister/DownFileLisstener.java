package com.tellazo.alpha.lister;

/**
 * Every callback defaults to a no-op, so a listener may observe only the stages it cares about.
 */
public interface DownFileLisstener {
    /**
     * 开始下载
     */
    default void onStart(){}
    /**
     * 下载进度
     * @param proser
     */
    default void onProgress(int proser){}


    /**
     * 下载完成
     * @param path 完成文件路径
     */

    default void onFinish(String path){}

    /**
     * 下载失败
     * @param msg
     */
    default void onFail(String msg){}
}
