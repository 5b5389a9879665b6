package com.tellazo.alpha.fragment;

/**
 * The first delayed step of a replay click in WritingModel5Fragment (written out as
 * WritingModel5FragmentNewMarkCommentRestartReset), as the replay
 * helpers reach it: through the click listener it belongs to.
 */
class WritingModel5FragmentNewMarkCommentRestartResetOuter {
    /**
     * Holds only the owning click listener; replay helpers reach the click's state by walking
     * parent from here.
     */
    final WritingModel5FragmentNewMarkCommentRestartClick parent;

    WritingModel5FragmentNewMarkCommentRestartResetOuter(WritingModel5FragmentNewMarkCommentRestartClick parent) {
        this.parent = parent;
    }
}
