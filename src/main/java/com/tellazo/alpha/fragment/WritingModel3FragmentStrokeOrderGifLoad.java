/*
 * Loads the stroke-order GIF from the fragment's gifUrl into ivZi of its binding, which must be a
 * FragmentWritingModel3Binding; a null or empty URL leaves the view untouched.
 */
package com.tellazo.alpha.fragment;

import android.text.TextUtils;

import com.tellazo.alpha.databinding.FragmentWritingModel3Binding;
import com.tellazo.alpha.utils.ImageLoad;

class WritingModel3FragmentStrokeOrderGifLoad implements Runnable {

    final WritingModel3Fragment fragment;

    WritingModel3FragmentStrokeOrderGifLoad(WritingModel3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(fragment.gifUrl)) {
            ImageLoad.loadGif(fragment.gifUrl, ((FragmentWritingModel3Binding) fragment.databing).ivZi, 1);
        }
    }
}
