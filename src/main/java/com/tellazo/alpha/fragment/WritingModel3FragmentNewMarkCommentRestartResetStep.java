package com.tellazo.alpha.fragment;

/**
 * The first delayed step of a replay click (an anonymous class, written out as
 * PlaybackResetRunnable), as the replay helpers reach it: through the click listener it belongs
 * to.
 */
class WritingModel3FragmentNewMarkCommentRestartResetStep {
    /**
     * This reference is the only state held. Every value the step uses is reached through it.
     */
    final WritingModel3FragmentNewMarkCommentRestartState grandparent;

    WritingModel3FragmentNewMarkCommentRestartResetStep(WritingModel3FragmentNewMarkCommentRestartState grandparent) {
        this.grandparent = grandparent;
    }
}
