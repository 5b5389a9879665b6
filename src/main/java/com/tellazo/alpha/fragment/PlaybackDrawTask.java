package com.tellazo.alpha.fragment;

/**
 * The drawing step of a comment-mark click in WritingModel2FragmentMarkCommentClick: it starts the
 * standard and user replays and the spoken comments. The replay helpers
 * (WritingModel2FragmentMarkCommentClickStandardReplay, ...StandardReplayThread, ...UserReplay and
 * ...UserClear) reach the click's state through startListener.
 */
abstract class PlaybackDrawTask extends WritingModel2FragmentMarkCommentClickDrawStep {

    /**
     * startListener goes to the superclass unchanged, which is how subclasses reach the reset
     * step's shared state.
     */
    PlaybackDrawTask(WritingModel2FragmentMarkCommentClickResetStep startListener) {
        super(startListener);
    }
}
