/*
 * Runnable that clears the standard signature view, reached by following four parent links up from
 * the thread object it was constructed with.
 */
package com.tellazo.alpha.fragment;

class WritingModel5FragmentNewMarkCommentRestartStandardClear implements Runnable {
    final WritingModel5FragmentNewMarkCommentRestartStandardThread parent;

    WritingModel5FragmentNewMarkCommentRestartStandardClear(WritingModel5FragmentNewMarkCommentRestartStandardThread parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.parent.parent.parent.standardSignatureView.clear();
    }
}
