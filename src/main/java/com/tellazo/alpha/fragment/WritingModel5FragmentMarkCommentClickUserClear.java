/*
 * Runnable that clears the SignatureView handed to its constructor; it also stores the replay
 * object anon2011 alongside that view.
 */
package com.tellazo.alpha.fragment;

import com.tellazo.alpha.paint.write.SignatureView;

class WritingModel5FragmentMarkCommentClickUserClear implements Runnable {
    final WritingModel5FragmentMarkCommentClickReplay anon2011;
    final SignatureView signatureView;

    WritingModel5FragmentMarkCommentClickUserClear(WritingModel5FragmentMarkCommentClickReplay anon2011, SignatureView signatureView) {
        this.anon2011 = anon2011;
        this.signatureView = signatureView;
    }

    @Override
    public void run() {
        // This clears the view given to the constructor, not a field read through anon2011, so the
        // caller decides which canvas is reset.
        signatureView.clear();
    }
}
