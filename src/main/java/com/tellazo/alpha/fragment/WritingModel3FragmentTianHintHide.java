/*
 * Stops the animation on the fragment's ivTian entry at scorePosition and sets it GONE;
 * scorePosition must be a valid index into ivTian when this runs.
 */
package com.tellazo.alpha.fragment;

import android.view.View;

class WritingModel3FragmentTianHintHide implements Runnable {

    final WritingModel3Fragment fragment;
    final int scorePosition;

    WritingModel3FragmentTianHintHide(WritingModel3Fragment fragment, int scorePosition) {
        this.fragment = fragment;
        this.scorePosition = scorePosition;
    }

    @Override
    public void run() {
        WritingModel3Fragment.clearAnimation(fragment.ivTian.get(scorePosition));
        fragment.ivTian.get(scorePosition).setVisibility(View.GONE);
    }
}
