/*
 * Stops the animation on the image view stored at position in the fragment's
 * imageViewSparseArray1, then sets it to GONE so it no longer takes layout space.
 */
package com.tellazo.alpha.fragment;

import android.view.View;

class WritingModel2FragmentTeacherScoreHintHide implements Runnable {
    final int position;
    final  WritingModel2Fragment fragment;

    WritingModel2FragmentTeacherScoreHintHide(WritingModel2Fragment fragment, int position) {
        this.fragment=fragment;
        this.position = position;
    }
    @Override
    public void run() {
        WritingModel2Fragment.clearAnimation(fragment.imageViewSparseArray1.get(position));
        fragment.imageViewSparseArray1.get(position).setVisibility(View.GONE);
    }
}
