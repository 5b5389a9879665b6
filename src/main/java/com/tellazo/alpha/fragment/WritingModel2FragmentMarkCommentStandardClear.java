/*
 * Clears the standard-stroke signature view when run, so the clear can be posted to a handler or a
 * view's message queue like the replay tasks beside it.
 */
package com.tellazo.alpha.fragment;

import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;

class WritingModel2FragmentMarkCommentStandardClear implements Runnable {
    final WritingModel2Fragment fragment;
    final SignatureForIntroduction standardSignatureView;

    WritingModel2FragmentMarkCommentStandardClear(WritingModel2Fragment fragment, SignatureForIntroduction standardSignatureView) {
        this.fragment = fragment;
        this.standardSignatureView = standardSignatureView;
    }

    public void run() {
        // Only the standard view is wiped; the user view and the shared replay flags are left
        // alone.
        this.standardSignatureView.clear();
    }
}
