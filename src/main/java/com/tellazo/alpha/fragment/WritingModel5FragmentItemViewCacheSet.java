/*
 * Runnable that sets the fragment's item list to keep up to 49 off-screen item views cached before
 * recycling.
 */
package com.tellazo.alpha.fragment;

class WritingModel5FragmentItemViewCacheSet implements Runnable {
    final WritingModel5Fragment fragment;

    WritingModel5FragmentItemViewCacheSet(WritingModel5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.databing.rvView.setItemViewCacheSize(49);
    }
}
