package com.tellazo.alpha.fragment;

import android.text.TextUtils;

import com.tellazo.alpha.databinding.FragmentWritingModel3Binding;
import com.tellazo.alpha.utils.ImageLoad;

/**
 * Does the same work as WritingModel3FragmentStrokeOrderGifLoad: loads the GIF into ivZi only when
 * gifUrl is not null or empty.
 */
class WritingModel3FragmentCounsellingStrokeOrderGifLoad implements Runnable {

    final WritingModel3Fragment fragment;

    WritingModel3FragmentCounsellingStrokeOrderGifLoad(WritingModel3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // TextUtils.isEmpty returns true for null as well as for "", so both cases skip the load.
        if (!TextUtils.isEmpty(fragment.gifUrl)) {
            // gifUrl is read when this runs, not when it is posted, so a later value is the one
            // checked and loaded. The binding must be FragmentWritingModel3Binding.
            ImageLoad.loadGif(fragment.gifUrl, ((FragmentWritingModel3Binding) fragment.databing).ivZi, 1);
        }
    }
}
