package com.tellazo.alpha.fragment;

/**
 * The drawing step of a replay click in WritingModel4FragmentMarkCommentClick: it starts the
 * standard and user replays and the spoken comments. The standard replay helpers
 * (WritingModel4FragmentMarkCommentStandardDrawStep and
 * WritingModel4FragmentMarkCommentStandardDrawThread) reach the click's state through it.
 */
abstract class WritingModel4FragmentMarkCommentDrawRun extends WritingModel4FragmentMarkCommentDrawRunBase {

    /**
     * The reset step is kept as parent, and the helpers reach the click's state as parent.root.
     */
    WritingModel4FragmentMarkCommentDrawRun(WritingModel4FragmentMarkCommentResetRun parent) {
        super(parent);
    }
}
