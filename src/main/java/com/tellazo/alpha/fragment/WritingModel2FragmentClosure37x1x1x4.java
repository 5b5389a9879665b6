package com.tellazo.alpha.fragment;

import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;

/**
 * Clears the user signature view when a threaded user replay was cancelled; posted to the UI
 * thread.
 */
class WritingModel2FragmentClosure37x1x1x4 implements Runnable {
    final WritingModel2FragmentClosure37x1x1 parent;
    final SignatureForIntroduction signatureView;

    WritingModel2FragmentClosure37x1x1x4(WritingModel2FragmentClosure37x1x1 parent, SignatureForIntroduction signatureView) {
        this.parent = parent;
        this.signatureView = signatureView;
    }

    @Override
    public void run() {
        // Only the view is touched. The fragment's cursor and the shared flags keep their values.
        signatureView.clear();
    }
}
