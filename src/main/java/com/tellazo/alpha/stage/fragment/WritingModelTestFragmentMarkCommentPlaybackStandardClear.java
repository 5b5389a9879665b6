/*
 * Wraps a single clear of the given standard signature view in a Runnable, so the wipe can be
 * queued and run later on whichever thread executes it.
 */
package com.tellazo.alpha.stage.fragment;

import com.tellazo.alpha.paint.write.SignatureView;

class WritingModelTestFragmentMarkCommentPlaybackStandardClear implements Runnable {
    final WritingModelTestFragment outer;
    final SignatureView standardSignatureView;

    WritingModelTestFragmentMarkCommentPlaybackStandardClear(WritingModelTestFragment fragment, SignatureView standardSignatureView) {
        this.outer = fragment;
        this.standardSignatureView = standardSignatureView;
    }

    public void run() {
        this.standardSignatureView.clear();
    }
}
