/*
 * Runnable that clears the standard handwriting view it was given each time it runs, so the clear
 * can be queued on a handler or view and happen on that thread.
 */
package com.tellazo.alpha.fragment;

import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;

class WritingModel2FragmentNewMarkCommentStandardClear implements Runnable {
    final WritingModel2Fragment fragment;
    final SignatureForIntroduction standardSignatureView;

    WritingModel2FragmentNewMarkCommentStandardClear(WritingModel2Fragment fragment, SignatureForIntroduction standardSignatureView) {
        this.fragment = fragment;
        this.standardSignatureView = standardSignatureView;
    }

    @Override
    public void run() {
        standardSignatureView.clear();
    }
}
