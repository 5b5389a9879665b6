package com.tellazo.alpha.fragment;

import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;

/**
 * Clears the user signature view when a threaded user replay was cancelled; posted to the UI
 * thread.
 */
class WritingModel2FragmentNewMarkCommentRestartUserClear implements Runnable {
    final WritingModel2FragmentNewMarkCommentRestartDrawStep parent;
    final SignatureForIntroduction signatureView;

    WritingModel2FragmentNewMarkCommentRestartUserClear(WritingModel2FragmentNewMarkCommentRestartDrawStep parent, SignatureForIntroduction signatureView) {
        this.parent = parent;
        this.signatureView = signatureView;
    }

    @Override
    public void run() {
        // Posted through tvCheckBack, so the view is cleared on the UI thread.
        signatureView.clear();
    }
}
