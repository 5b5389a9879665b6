/*
 * Hides imZiBg: its animation is cleared through the fragment's static clearAnimation helper, then
 * it is set GONE. The binding must be a FragmentWritingModel3Binding.
 */
package com.tellazo.alpha.fragment;

import android.view.View;

import com.tellazo.alpha.databinding.FragmentWritingModel3Binding;

class WritingModel3FragmentStrokeOrderHintHide implements Runnable {

    final WritingModel3Fragment fragment;

    WritingModel3FragmentStrokeOrderHintHide(WritingModel3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        WritingModel3Fragment.clearAnimation(((FragmentWritingModel3Binding) fragment.databing).imZiBg);
        ((FragmentWritingModel3Binding) fragment.databing).imZiBg.setVisibility(View.GONE);
    }
}
