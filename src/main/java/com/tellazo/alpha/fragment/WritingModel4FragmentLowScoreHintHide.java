/*
 * Hides the low-score hint image at one index of `fragment.ivTian`. It first clears the image's
 * animation through the fragment's static helper, then sets the image GONE.
 */
package com.tellazo.alpha.fragment;

import android.view.View;

class WritingModel4FragmentLowScoreHintHide implements Runnable {

    WritingModel4FragmentLowScoreHintHide(WritingModel4Fragment writingModel4Fragment, int i) {
        fragment = writingModel4Fragment;
        position = i;
    }

    final WritingModel4Fragment fragment;
    final int position;

    public void run() {
        WritingModel4Fragment.clearAnimation(fragment.ivTian.get(position));
        fragment.ivTian.get(position).setVisibility(View.GONE);
    }
}
