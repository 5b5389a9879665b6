package com.tellazo.alpha.fragment;

/**
 * Closes the host activity of the fragment.
 */
class WritingModel5FragmentClosure48 implements Runnable {
    final WritingModel5Fragment fragment;

    WritingModel5FragmentClosure48(WritingModel5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.mActivity.finish();
    }
}
