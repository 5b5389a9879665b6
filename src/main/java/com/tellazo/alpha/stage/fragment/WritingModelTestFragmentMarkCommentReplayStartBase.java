package com.tellazo.alpha.stage.fragment;

/**
 * The second delayed step of a replay click
 * (WritingModelTestFragmentMarkCommentReplayStart, which extends this): the drawing and clear
 * steps it starts reach the click's state through _t2._t1.
 */
abstract class WritingModelTestFragmentMarkCommentReplayStartBase implements Runnable {
    /**
     * Set once per step and never reassigned, so every drawing and clear step started from this
     * object reads the same click state.
     */
    final WritingModelTestFragmentMarkCommentReplayResetState _t2;

    /**
     * Each step wraps the reset task it was posted from, so it sees exactly that task's views,
     * lists and flags.
     */
    WritingModelTestFragmentMarkCommentReplayStartBase(WritingModelTestFragmentMarkCommentReplayReset resetTask) {
        this._t2 = new WritingModelTestFragmentMarkCommentReplayResetState(resetTask);
    }
}
