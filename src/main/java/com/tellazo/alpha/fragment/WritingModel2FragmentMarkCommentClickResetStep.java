package com.tellazo.alpha.fragment;

/**
 * The first delayed step of a comment-mark click in WritingModel2FragmentMarkCommentClick: it
 * clears the views and posts the drawing step. It keeps the click's state for the replay helpers.
 */
abstract class WritingModel2FragmentMarkCommentClickResetStep implements Runnable {
    final WritingModel2FragmentMarkCommentClickState commentListener;

    /**
     * Each reset step builds its own state. The flags, views and lists inside it are the
     * listener's shared objects, not copies.
     */
    WritingModel2FragmentMarkCommentClickResetStep(WritingModel2FragmentMarkCommentClick listener) {
        this.commentListener = new WritingModel2FragmentMarkCommentClickState(listener);
    }
}
