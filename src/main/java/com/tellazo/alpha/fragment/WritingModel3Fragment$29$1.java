package com.tellazo.alpha.fragment;

/**
 * The first delayed step of a replay click in WritingModel3FragmentClosure29 (the anonymous
 * class WritingModel3Fragment$29$1): it clears the views and posts the second step. It keeps the
 * click listener, whose captured views and point lists the replay helpers read.
 */
abstract class WritingModel3Fragment$29$1 implements Runnable {
    /**
     * outer29 is the only link the second step has to the fragment, reached as outer29.fragment.
     */
    final WritingModel3FragmentClosure29 outer29;

    WritingModel3Fragment$29$1(WritingModel3FragmentClosure29 outer29) {
        this.outer29 = outer29;
    }
}
