package com.tellazo.alpha.fragment;

import com.tellazo.alpha.paint.write.SignatureView;

/**
 * Clears the given signature view when posted.
 */
class WritingModel5FragmentClosure20x1x1x4 implements Runnable {
    final WritingModel5Fragment$20$1$1 anon2011;
    final SignatureView signatureView;

    WritingModel5FragmentClosure20x1x1x4(WritingModel5Fragment$20$1$1 anon2011, SignatureView signatureView) {
        this.anon2011 = anon2011;
        this.signatureView = signatureView;
    }

    @Override
    public void run() {
        signatureView.clear();
    }
}
