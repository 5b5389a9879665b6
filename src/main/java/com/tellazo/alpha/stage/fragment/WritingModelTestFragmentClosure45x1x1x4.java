package com.tellazo.alpha.stage.fragment;

import com.tellazo.alpha.paint.write.SignatureView;

/**
 * Runnable wrapper used to post a clear of the given SignatureView, usually to its owning thread.
 */
class WritingModelTestFragmentClosure45x1x1x4 implements Runnable {
    final WritingModelTestFragment$45$1$1 outer;
    final SignatureView signatureView;
    WritingModelTestFragmentClosure45x1x1x4(WritingModelTestFragment$45$1$1 owner,SignatureView signatureView) {
        this.outer = owner;
        this.signatureView=signatureView;
    }
    @Override
    public void run() {
        this.signatureView.clear();
    }
}
