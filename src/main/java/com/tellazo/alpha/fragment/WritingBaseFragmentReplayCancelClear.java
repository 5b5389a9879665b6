package com.tellazo.alpha.fragment;

import com.tellazo.alpha.paint.write.SignatureView;

/**
 * Same behaviour as WritingBaseFragmentTwoRowReplayCancelClear: when run, it clears the given
 * signature view.
 */
class WritingBaseFragmentReplayCancelClear implements Runnable {
    final WritingBaseFragment fragment;
    final SignatureView standardSignatureView;

    /**
     * Holding both references keeps the fragment and view reachable until a posted instance has
     * run.
     */
    WritingBaseFragmentReplayCancelClear(WritingBaseFragment writingBaseFragment, SignatureView signatureView) {
        fragment = writingBaseFragment;
        standardSignatureView = signatureView;
    }

    @Override
    public void run() {
        // The fragment field is unused; only the signature view is cleared.
        standardSignatureView.clear();
    }
}
