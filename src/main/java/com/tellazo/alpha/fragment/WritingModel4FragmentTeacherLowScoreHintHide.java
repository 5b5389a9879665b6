/*
 * Hides the hint image at one index of `fragment.ivTian`. It clears the image's animation through
 * the fragment's static helper, then sets the image GONE. `get(position)` throws if the index is
 * outside the list.
 */
package com.tellazo.alpha.fragment;

import android.view.View;

class WritingModel4FragmentTeacherLowScoreHintHide implements Runnable {
    final WritingModel4Fragment fragment;
    final int position;

    WritingModel4FragmentTeacherLowScoreHintHide(WritingModel4Fragment writingModel4Fragment, int i) {
        super();
        fragment = writingModel4Fragment;
        position = i;
    }

    public void run() {
        WritingModel4Fragment.clearAnimation(fragment.ivTian.get(position));
        (fragment.ivTian.get(position)).setVisibility(View.GONE);
    }
}
