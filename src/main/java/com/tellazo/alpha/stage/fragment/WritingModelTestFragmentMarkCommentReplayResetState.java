package com.tellazo.alpha.stage.fragment;

/**
 * The first delayed step of a replay click
 * (WritingModelTestFragmentMarkCommentReplayReset), as the replay helpers reach it: through the
 * click listener it belongs to, _t1.
 */
class WritingModelTestFragmentMarkCommentReplayResetState {
    final WritingModelTestFragmentMarkCommentReplayClickState _t1;

    WritingModelTestFragmentMarkCommentReplayResetState(WritingModelTestFragmentMarkCommentReplayReset resetTask) {
        // A new ClickState is built from the task's listener each time, and the task's view is not
        // kept.
        this._t1 = new WritingModelTestFragmentMarkCommentReplayClickState(resetTask.listener);
    }
}
