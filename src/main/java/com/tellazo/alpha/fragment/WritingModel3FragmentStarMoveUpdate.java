/*
 * Repositions an image view on each animation frame, reading the frame's value as a Point and
 * using its x and y as the view's on-screen coordinates.
 */
package com.tellazo.alpha.fragment;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.widget.ImageView;

class WritingModel3FragmentStarMoveUpdate implements ValueAnimator.AnimatorUpdateListener {
    private final WritingModel3Fragment fragment;
    private final ImageView gifImageView;

    WritingModel3FragmentStarMoveUpdate(WritingModel3Fragment writingModel3Fragment, ImageView gifImageView) {
        this.fragment = writingModel3Fragment;
        this.gifImageView = gifImageView;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        // The animator must be set up to produce Point values, or this cast throws
        // ClassCastException.
        Point point = (Point) animation.getAnimatedValue();
        gifImageView.setX(point.x);
        gifImageView.setY(point.y);

    }
}
