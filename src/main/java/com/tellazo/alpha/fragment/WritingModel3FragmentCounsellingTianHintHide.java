package com.tellazo.alpha.fragment;

import android.view.View;

/**
 * Does the same work as WritingModel3FragmentTianHintHide: stops and hides the ivTian image at
 * scorePosition, which must be a valid index.
 */
class WritingModel3FragmentCounsellingTianHintHide implements Runnable {

    final WritingModel3Fragment fragment;
    /**
     * Fixed at construction, so a later change in the fragment's score does not change which image
     * this hides.
     */
    final int scorePosition;

    WritingModel3FragmentCounsellingTianHintHide(WritingModel3Fragment fragment, int scorePosition) {
        this.fragment = fragment;
        this.scorePosition = scorePosition;
    }

    @Override
    public void run() {
        // Stops the animation before setting the view to GONE, as in
        // WritingModel3FragmentTianHintHide.
        WritingModel3Fragment.clearAnimation(fragment.ivTian.get(scorePosition));
        fragment.ivTian.get(scorePosition).setVisibility(View.GONE);
    }
}
