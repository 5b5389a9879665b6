/*
 * Video player that clips itself to a rounded outline while not fullscreen. Each size change
 * installs a new outline provider with a 17dp radius on API 21 and above. clearFull exposes the
 * parent's fullscreen-layout cleanup to callers.
 */
package com.tellazo.alpha.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.TextureVideoViewOutlineProvider;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

/**
 * @description: 视频播放器，非全屏时裁剪为圆角
 */

public class MyNormalGSYVideoPlayer extends NormalGSYVideoPlayer {
    public MyNormalGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyNormalGSYVideoPlayer(Context context) {
        super(context);
    }

    public MyNormalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The fullscreen player is left unclipped, and this check runs only when the size changes.
        if (!mIfCurrentIsFullscreen) {
            // Outline clipping needs API 21, so older devices show square corners.
            if (Build.VERSION.SDK_INT >= 21) {
                setOutlineProvider(
                        new TextureVideoViewOutlineProvider(DPUtils.dip2px(getActivityContext(), 17)));
                setClipToOutline(true);
            }
        }
    }

    /**
     * Public entry point to the parent's protected clearFullscreenLayout.
     */
    public void clearFull(){
        this.clearFullscreenLayout();
    }


}
