package com.tellazo.alpha.fragment;

/**
 * The first delayed step of a comment-mark click in WritingModel2FragmentClosure25 (the anonymous
 * class WritingModel2Fragment$25$1): it clears the views and posts the drawing step. It keeps the
 * click's state for the replay helpers.
 */
abstract class WritingModel2Fragment$25$1 implements Runnable {
    final WritingModel2Fragment$25 commentListener;

    WritingModel2Fragment$25$1(WritingModel2FragmentClosure25 listener) {
        // Built once from the listener's state. The new object shares the listener's flag, view
        // and list objects, so later changes to them are seen through it.
        this.commentListener = new WritingModel2Fragment$25(listener);
    }
}
