package com.tellazo.alpha.fragment;

/**
 * The drawing step of a comment-mark click in WritingModel2FragmentClosure25: it starts the
 * standard and user replays and the spoken comments. The replay helpers
 * (WritingModel2FragmentClosure25x1x1x1 to x4) reach the click's state through startListener.
 */
abstract class PlaybackDrawTask extends WritingModel2Fragment$25$1$1 {

    PlaybackDrawTask(WritingModel2Fragment$25$1 startListener) {
        // The superclass keeps startListener, through which the replay helpers reach the fragment,
        // views and flags of the click.
        super(startListener);
    }
}
