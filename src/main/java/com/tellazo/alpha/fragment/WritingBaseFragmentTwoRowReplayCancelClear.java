/*
 * Runnable that, when run, clears the SignatureView it was given, so the clearing can be handed
 * over as a task.
 */
package com.tellazo.alpha.fragment;

import com.tellazo.alpha.paint.write.SignatureView;

class WritingBaseFragmentTwoRowReplayCancelClear implements Runnable {
    final WritingBaseFragment fragment;
    final SignatureView standardSignatureView;

    /**
     * Both references are stored as given; run later acts on this view.
     */
    WritingBaseFragmentTwoRowReplayCancelClear(WritingBaseFragment writingBaseFragment, SignatureView signatureView) {
        fragment = writingBaseFragment;
        standardSignatureView = signatureView;
    }

    @Override
    public void run() {
        standardSignatureView.clear();
    }
}
