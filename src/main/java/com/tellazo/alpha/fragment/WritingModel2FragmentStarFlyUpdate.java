/*
 * Moves the image view to each Point the animator produces, so the view follows the animated path
 * frame by frame.
 */
package com.tellazo.alpha.fragment;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.widget.ImageView;

class WritingModel2FragmentStarFlyUpdate
        implements ValueAnimator.AnimatorUpdateListener {
    final WritingModel2Fragment fragment;
    final ImageView gifImageView;

    WritingModel2FragmentStarFlyUpdate(WritingModel2Fragment fragment, ImageView gifImageView) {
        this.fragment = fragment;
        this.gifImageView = gifImageView;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // The animator must produce Point values, for example through ofObject with a Point
        // evaluator; any other value type throws ClassCastException here.
        final Point point = (Point)valueAnimator.getAnimatedValue();
        // setX and setY place the view in its parent's coordinates, so a point of (120, 300) puts
        // its top-left corner at x 120, y 300.
        gifImageView.setX(point.x);
        gifImageView.setY(point.y);
    }
}
