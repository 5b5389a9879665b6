/*
 * Moves an ImageView along an animated path. On each frame it casts the animator's current value
 * to `Point` and sets the view's x and y from it. The animator must therefore produce Point
 * values, or the cast throws.
 */
package com.tellazo.alpha.fragment;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.widget.ImageView;

class WritingModel4FragmentStarPathUpdate implements ValueAnimator.AnimatorUpdateListener {


    WritingModel4FragmentStarPathUpdate(WritingModel4Fragment writingModel4Fragment, ImageView imageView) {
        fragment = writingModel4Fragment;
        gifImageView = imageView;
    }

    final WritingModel4Fragment fragment;
    final ImageView gifImageView;


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Point point = (Point) animation.getAnimatedValue();

        gifImageView.setX(point.x);
        gifImageView.setY(point.y);
    }
}
