package com.tellazo.alpha.fragment;

/**
 * The standard replay thread of a replay click in WritingModel5FragmentNewMarkCommentRestartReset (the base of the anonymous
 * runnable started there), kept with the drawing step that started it.
 */
abstract class WritingModel5FragmentNewMarkCommentRestartStandardThread implements Runnable {
    /**
     * Subclasses reach the fragment's views through parent chains that start at this field, so its
     * type fixes every such chain.
     */
    final WritingModel5FragmentNewMarkCommentRestartReplay parent;

    WritingModel5FragmentNewMarkCommentRestartStandardThread(WritingModel5FragmentNewMarkCommentRestartReplay parent) {
        this.parent = parent;
    }
}
