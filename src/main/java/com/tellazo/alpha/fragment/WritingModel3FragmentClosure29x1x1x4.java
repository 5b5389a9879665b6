package com.tellazo.alpha.fragment;

import com.tellazo.alpha.paint.write.SignatureView;

/**
 * Clears the given signature view, for posting to the UI thread.
 */
class WritingModel3FragmentClosure29x1x1x4 implements Runnable {
    final SignatureView signatureView;
    final WritingModel3Fragment$29$1$1 outer2911;

    WritingModel3FragmentClosure29x1x1x4(WritingModel3Fragment$29$1$1 outer, SignatureView view) {
        this.outer2911 = outer;
        this.signatureView = view;
    }

    @Override
    public void run() {
        this.signatureView.clear();
    }
}
