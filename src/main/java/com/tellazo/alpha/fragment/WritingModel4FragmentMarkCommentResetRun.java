package com.tellazo.alpha.fragment;

/**
 * The first delayed step of a replay click in WritingModel4FragmentMarkCommentClick: it clears
 * the views and posts the drawing step. It keeps the click's state (root) for the replay helpers.
 */
abstract class WritingModel4FragmentMarkCommentResetRun implements Runnable {
    final WritingModel4FragmentMarkCommentClickState root;

    WritingModel4FragmentMarkCommentResetRun(WritingModel4FragmentMarkCommentClick listener) {
        // The listener's fields are read here, when the step is constructed, not when it runs.
        this.root = new WritingModel4FragmentMarkCommentClickState(listener);
    }
}
