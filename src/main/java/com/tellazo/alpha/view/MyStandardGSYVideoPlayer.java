/*
 * Subclass of StandardGSYVideoPlayer whose constructors pass straight through. Its init and
 * onTouch overrides call the parent's versions, so it behaves as the parent does.
 */
package com.tellazo.alpha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * @description: 标准全屏视频播放器
 */

public class MyStandardGSYVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * fullFlag is passed to the parent unchanged.
     */
    public MyStandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public MyStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getId();
        // The touch result comes entirely from the parent.
        return super.onTouch(v, event);
    }
}
