/*
 * Runnable that loads the fragment's GIF into its character image view.
 */
package com.tellazo.alpha.fragment;

import android.text.TextUtils;

import com.tellazo.alpha.utils.ImageLoad;

class WritingModel5FragmentStudentGifLoad implements Runnable {
    final WritingModel5Fragment fragment;

    WritingModel5FragmentStudentGifLoad(WritingModel5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // TextUtils.isEmpty is true for null and for an empty string, so with no URL nothing is
        // loaded.
        if(!TextUtils.isEmpty(this.fragment.gifUrl)) {
            ImageLoad.loadGif(this.fragment.gifUrl, this.fragment.databing.ivZi, 1);
        }
    }
}
