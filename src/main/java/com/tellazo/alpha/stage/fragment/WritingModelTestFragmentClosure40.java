package com.tellazo.alpha.stage.fragment;

import com.tellazo.alpha.paint.write.SignatureView;

/**
 * Clears the standard signature view when run, typically posted to reset it before a replay.
 */
class WritingModelTestFragmentClosure40 implements Runnable {
    final WritingModelTestFragment outer;
    final SignatureView standardSignatureView;

    WritingModelTestFragmentClosure40(WritingModelTestFragment fragment, SignatureView standardSignatureView) {
        this.outer = fragment;
        this.standardSignatureView = standardSignatureView;
    }

    public void run() {
        this.standardSignatureView.clear();
    }
}
