package com.tellazo.alpha.fragment;

/**
 * The first delayed step of a replay click in WritingModel4Fragment
 * (WritingModel4FragmentNewMarkCommentResetRun), as the replay helpers reach it: through the click
 * listener it belongs to.
 */
class WritingModel4FragmentNewMarkCommentClickHolder {
    /**
     * The click listener, reached from helpers as parent.parent for its fragment and views.
     */
    final WritingModel4FragmentNewMarkCommentRestartClick parent;

    WritingModel4FragmentNewMarkCommentClickHolder(WritingModel4FragmentNewMarkCommentRestartClick parent) {
        this.parent = parent;
    }
}
