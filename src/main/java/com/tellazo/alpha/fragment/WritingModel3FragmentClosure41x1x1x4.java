package com.tellazo.alpha.fragment;

import com.tellazo.alpha.paint.write.SignatureView;

/**
 * Clears the given signature view when posted to the UI thread.
 */
class WritingModel3FragmentClosure41x1x1x4 implements Runnable {
    final /* synthetic */ WritingModel3Fragment$41$1$1 owner;
    final /* synthetic */ SignatureView signatureView;

    WritingModel3FragmentClosure41x1x1x4(WritingModel3Fragment$41$1$1 owner, SignatureView signatureView) {
        this.owner = owner;
        this.signatureView = signatureView;
    }

    public void run() {
        this.signatureView.clear();
    }
}
