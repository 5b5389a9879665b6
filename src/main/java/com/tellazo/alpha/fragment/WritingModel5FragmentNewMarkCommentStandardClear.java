/*
 * Runnable that clears only the standard-stroke SignatureView it was built with, so posting it
 * wipes that canvas at the moment it runs.
 */
package com.tellazo.alpha.fragment;

import com.tellazo.alpha.paint.write.SignatureView;

class WritingModel5FragmentNewMarkCommentStandardClear implements Runnable {

    WritingModel5FragmentNewMarkCommentStandardClear(WritingModel5Fragment fragment, SignatureView standardSignatureView) {
        this.fragment = fragment;
        this.standardSignatureView = standardSignatureView;
    }

    @Override
    public void run() {
        standardSignatureView.clear();
    }
    final WritingModel5Fragment fragment;
    final SignatureView standardSignatureView;
}
