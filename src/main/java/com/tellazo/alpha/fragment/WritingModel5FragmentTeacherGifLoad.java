/*
 * Runnable that loads the GIF at the fragment's URL into its character image view, doing nothing
 * when the URL is null or empty.
 */
package com.tellazo.alpha.fragment;

import android.text.TextUtils;

import com.tellazo.alpha.utils.ImageLoad;

class WritingModel5FragmentTeacherGifLoad implements Runnable {
    final WritingModel5Fragment fragment;

    WritingModel5FragmentTeacherGifLoad(WritingModel5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if(!TextUtils.isEmpty(this.fragment.gifUrl)) {
            ImageLoad.loadGif(this.fragment.gifUrl, this.fragment.databing.ivZi, 1);
        }
    }
}
