package com.tellazo.alpha.fragment;

/**
 * The first delayed step of a replay click in WritingModel3FragmentMarkCommentClick (an anonymous
 * class there): it clears the views and posts the second step. It keeps the click listener, whose
 * captured views and point lists the replay helpers read.
 */
abstract class WritingModel3FragmentMarkCommentClickReset implements Runnable {
    /**
     * The reset step held here gives the second step and the replay runnables their path to the
     * click's views, lists and flags.
     */
    final WritingModel3FragmentMarkCommentClick outer29;

    WritingModel3FragmentMarkCommentClickReset(WritingModel3FragmentMarkCommentClick outer29) {
        this.outer29 = outer29;
    }
}
