/*
 * Clears the SignatureView given at construction whenever run, so a clear can be queued as a
 * Runnable next to the replay step runnables.
 */
package com.tellazo.alpha.stage.fragment;

import com.tellazo.alpha.paint.write.SignatureView;

class WritingModelTestFragmentMarkCommentReplayUserClear implements Runnable {
    final WritingModelTestFragmentMarkCommentReplayStartBase outer;
    /**
     * The view cleared by run, fixed at construction.
     */
    final SignatureView signatureView;
    WritingModelTestFragmentMarkCommentReplayUserClear(WritingModelTestFragmentMarkCommentReplayStartBase owner,SignatureView signatureView) {
        this.outer = owner;
        this.signatureView=signatureView;
    }
    @Override
    public void run() {
        this.signatureView.clear();
    }
}
