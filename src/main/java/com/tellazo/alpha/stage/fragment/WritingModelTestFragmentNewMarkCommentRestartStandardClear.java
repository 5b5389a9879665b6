/*
 * Runnable that clears the standard signature view reached through four parent links from its Loop
 * owner; it draws nothing and touches no shared flags.
 */
package com.tellazo.alpha.stage.fragment;

class WritingModelTestFragmentNewMarkCommentRestartStandardClear implements Runnable {
    final WritingModelTestFragmentNewMarkCommentRestartStandardLoop parent;

    WritingModelTestFragmentNewMarkCommentRestartStandardClear(WritingModelTestFragmentNewMarkCommentRestartStandardLoop parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.parent.parent.parent.parent.standardSignatureView.clear();
    }
}
