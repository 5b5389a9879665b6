/*
 * When run, hides the image view that the fragment's imageViewSparseArray1 holds at the given
 * position, clearing its animation first.
 */
package com.tellazo.alpha.fragment;

import android.view.View;

class WritingModel2FragmentGroupedScoreHintHide
        implements Runnable {
    final WritingModel2Fragment fragment;
    final int position;

    WritingModel2FragmentGroupedScoreHintHide(WritingModel2Fragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        WritingModel2Fragment.clearAnimation(fragment.imageViewSparseArray1.get(position));
        // A position with no entry yields null, and this call then throws; GONE, unlike INVISIBLE,
        // also gives up the view's layout space.
        fragment.imageViewSparseArray1.get(position).setVisibility(View.GONE);
    }
}
