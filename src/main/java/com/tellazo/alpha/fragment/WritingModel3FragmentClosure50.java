package com.tellazo.alpha.fragment;

import android.view.View;

/**
 * Does the same work as closure 47: stops and hides the ivTian image at scorePosition, which must
 * be a valid index.
 */
class WritingModel3FragmentClosure50 implements Runnable {

    final WritingModel3Fragment fragment;
    final int scorePosition;

    WritingModel3FragmentClosure50(WritingModel3Fragment fragment, int scorePosition) {
        this.fragment = fragment;
        this.scorePosition = scorePosition;
    }

    @Override
    public void run() {
        // Stops the animation before setting the view to GONE, as in closure 47.
        WritingModel3Fragment.clearAnimation(fragment.ivTian.get(scorePosition));
        fragment.ivTian.get(scorePosition).setVisibility(View.GONE);
    }
}
