/*
 * Clears the standard-character SignatureView when run, wrapping that single call as a Runnable
 * that can be posted or handed to anything that expects a task.
 */
package com.tellazo.alpha.fragment;

import com.tellazo.alpha.paint.write.SignatureView;

class WritingModel3FragmentMarkCommentStandardClear implements Runnable {
    /**
     * this がキャプチャされます。
     */
    final WritingModel3Fragment fragment;
    final SignatureView standardSignatureView;

    WritingModel3FragmentMarkCommentStandardClear(final WritingModel3Fragment writingModel3Fragment, SignatureView standardSignatureView) {
        super();
        this.fragment = writingModel3Fragment;
        this.standardSignatureView = standardSignatureView;
    }

    @Override
    public void run() {
        // No cursor or flag is reset here; only clear() on the view is called.
        this.standardSignatureView.clear();
    }
}
