/*
 * Wraps a single clear of the given standard signature view in a Runnable, so it can be posted to
 * a handler or view and run later on that thread.
 */
package com.tellazo.alpha.fragment;

import com.tellazo.alpha.paint.write.SignatureView;

class WritingModel5FragmentMarkCommentStandardClear implements Runnable {
    final WritingModel5Fragment fragment;
    final SignatureView standardSignatureView;

    WritingModel5FragmentMarkCommentStandardClear(WritingModel5Fragment fragment, SignatureView standardSignatureView) {
        this.fragment = fragment;
        this.standardSignatureView = standardSignatureView;
    }

    public void run() {
        this.standardSignatureView.clear();
    }
}
