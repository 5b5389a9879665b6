package com.tellazo.alpha.fragment;

/**
 * The first delayed step of a replay click in WritingModel5FragmentMarkCommentClick (the base of
 * the anonymous runnable posted there): it clears the views and posts the drawing step. It keeps the click
 * listener, whose views and point lists the replay helpers read.
 */
abstract class WritingModel5FragmentMarkCommentClickReset implements Runnable {
    /**
     * The click listener. Later steps reach its views, flags and lists as outer.outer.
     */
    final WritingModel5FragmentMarkCommentClick outer;

    WritingModel5FragmentMarkCommentClickReset(WritingModel5FragmentMarkCommentClick outer) {
        this.outer = outer;
    }
}
