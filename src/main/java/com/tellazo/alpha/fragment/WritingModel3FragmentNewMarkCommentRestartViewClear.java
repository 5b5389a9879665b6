/*
 * Wraps one SignatureView so that its clear() call can be queued as a Runnable.
 */
package com.tellazo.alpha.fragment;

import com.tellazo.alpha.paint.write.SignatureView;

class WritingModel3FragmentNewMarkCommentRestartViewClear implements Runnable {
    final /* synthetic */ WritingModel3FragmentNewMarkCommentRestartStartStep owner;
    final /* synthetic */ SignatureView signatureView;

    WritingModel3FragmentNewMarkCommentRestartViewClear(WritingModel3FragmentNewMarkCommentRestartStartStep owner, SignatureView signatureView) {
        this.owner = owner;
        this.signatureView = signatureView;
    }

    /**
     * Only the stored view is cleared; owner is not touched.
     */
    public void run() {
        this.signatureView.clear();
    }
}
