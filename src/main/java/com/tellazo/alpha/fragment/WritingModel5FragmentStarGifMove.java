/*
 * Animator update listener that moves a GIF image view to each Point the animator produces.
 */
package com.tellazo.alpha.fragment;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.widget.ImageView;

class WritingModel5FragmentStarGifMove implements ValueAnimator.AnimatorUpdateListener {
    final WritingModel5Fragment fragment;
    final ImageView gifImageView;

    WritingModel5FragmentStarGifMove(WritingModel5Fragment fragment, ImageView gifImageView) {
        this.fragment = fragment;
        this.gifImageView = gifImageView;
    }

    @Override  // android.animation.ValueAnimator$AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast succeeds only if the animator was built to produce Point values; any other
        // value type throws ClassCastException here.
        Point point = (Point)valueAnimator.getAnimatedValue();
        this.gifImageView.setX(((float)point.x));
        this.gifImageView.setY(((float)point.y));
    }
}
