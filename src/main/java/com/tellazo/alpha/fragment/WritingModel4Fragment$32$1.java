package com.tellazo.alpha.fragment;

/**
 * The first delayed step of a replay click in WritingModel4FragmentClosure32 (the anonymous class
 * WritingModel4Fragment$32$1): it clears the views and posts the drawing step. It keeps the
 * click's state (root) for the replay helpers.
 */
abstract class WritingModel4Fragment$32$1 implements Runnable {
    final WritingModel4Fragment$32 root;

    /**
     * A new snapshot is built per instance, so root holds the listener's references as they were
     * at construction.
     */
    WritingModel4Fragment$32$1(WritingModel4FragmentClosure32 listener) {
        this.root = new WritingModel4Fragment$32(listener);
    }
}
