/*
 * Runnable whose run clears the standard-character signature view, so that clear can be queued on
 * a handler or view; run touches only that view.
 */
package com.tellazo.alpha.fragment;

import com.tellazo.alpha.paint.write.SignatureView;

class WritingModel3FragmentNewMarkCommentStandardClear implements Runnable {
    final WritingModel3Fragment fragment;
    final SignatureView standardSignatureView;

    WritingModel3FragmentNewMarkCommentStandardClear(WritingModel3Fragment fragment, final SignatureView standardSignatureView) {
        this.fragment = fragment;
        this.standardSignatureView = standardSignatureView;
    }

    @Override
    public void run() {
        standardSignatureView.clear();
    }
}
