/*
 * Runnable that finishes the activity hosting the fragment, ending the screen.
 */
package com.tellazo.alpha.fragment;

class WritingModel5FragmentTeacherSubmitFinish implements Runnable {
    final WritingModel5Fragment fragment;

    WritingModel5FragmentTeacherSubmitFinish(WritingModel5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.mActivity.finish();
    }
}
