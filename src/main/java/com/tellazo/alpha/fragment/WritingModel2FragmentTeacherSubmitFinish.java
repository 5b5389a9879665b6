/*
 * When run, finishes the activity held in the fragment's mActivity field, which closes the screen
 * hosting the fragment.
 */
package com.tellazo.alpha.fragment;

class WritingModel2FragmentTeacherSubmitFinish
        implements Runnable {
    final WritingModel2Fragment fragment;

    WritingModel2FragmentTeacherSubmitFinish(WritingModel2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mActivity.finish();
    }
}
