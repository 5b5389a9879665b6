package com.tellazo.alpha.fragment;

/**
 * The first delayed step of a replay click in WritingModel5FragmentClosure20 (the anonymous class
 * WritingModel5Fragment$20$1): it clears the views and posts the drawing step. It keeps the click
 * listener, whose views and point lists the replay helpers read.
 */
abstract class WritingModel5Fragment$20$1 implements Runnable {
    /**
     * The click listener; outer.fragment gives the fragment the drawing step reads and updates.
     */
    final WritingModel5FragmentClosure20 outer;

    WritingModel5Fragment$20$1(WritingModel5FragmentClosure20 outer) {
        this.outer = outer;
    }
}
