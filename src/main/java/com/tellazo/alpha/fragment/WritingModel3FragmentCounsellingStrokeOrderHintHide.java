package com.tellazo.alpha.fragment;

import android.view.View;

import com.tellazo.alpha.databinding.FragmentWritingModel3Binding;

/**
 * Does the same work as WritingModel3FragmentStrokeOrderHintHide: stops the animation on imZiBg
 * and hides it through the binding cast.
 */
class WritingModel3FragmentCounsellingStrokeOrderHintHide implements Runnable {

    /**
     * Holds the fragment rather than the view, so databing is looked up only when this runs and
     * must not be null at that point.
     */
    final WritingModel3Fragment fragment;

    WritingModel3FragmentCounsellingStrokeOrderHintHide(WritingModel3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The cast assumes the binding is FragmentWritingModel3Binding; any other binding type
        // throws ClassCastException.
        WritingModel3Fragment.clearAnimation(((FragmentWritingModel3Binding) fragment.databing).imZiBg);
        ((FragmentWritingModel3Binding) fragment.databing).imZiBg.setVisibility(View.GONE);
    }
}
