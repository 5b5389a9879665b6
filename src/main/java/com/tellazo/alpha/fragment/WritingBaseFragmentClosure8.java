package com.tellazo.alpha.fragment;

import com.tellazo.alpha.paint.write.SignatureView;

/**
 * Same behaviour as WritingBaseFragmentClosure4: when run, it clears the given signature view.
 */
class WritingBaseFragmentClosure8 implements Runnable {
    final WritingBaseFragment fragment;
    final SignatureView standardSignatureView;

    WritingBaseFragmentClosure8(WritingBaseFragment writingBaseFragment, SignatureView signatureView) {
        fragment = writingBaseFragment;
        standardSignatureView = signatureView;
    }

    @Override
    public void run() {
        // The fragment field is unused; only the signature view is cleared.
        standardSignatureView.clear();
    }
}
