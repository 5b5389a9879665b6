/*
 * Runnable that stops any animation on the character background image and hides it.
 */
package com.tellazo.alpha.fragment;

class WritingModel5FragmentTeacherZiBgHide implements Runnable {
    final WritingModel5Fragment fragment;

    WritingModel5FragmentTeacherZiBgHide(WritingModel5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        WritingModel5Fragment.clearAnimation(this.fragment.databing.imZiBg);
        // 8 is View.GONE, so the hidden image no longer takes up layout space.
        this.fragment.databing.imZiBg.setVisibility(8);
    }
}
