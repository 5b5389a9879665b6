/*
 * Runnable that clears whichever SignatureView was handed to its constructor when run; it also
 * keeps the click object that created it.
 */
package com.tellazo.alpha.fragment;

import com.tellazo.alpha.paint.write.SignatureView;

class WritingModel3FragmentMarkCommentClickViewClear implements Runnable {
    final SignatureView signatureView;
    final WritingModel3FragmentMarkCommentClickStart outer2911;

    WritingModel3FragmentMarkCommentClickViewClear(WritingModel3FragmentMarkCommentClickStart outer, SignatureView view) {
        this.outer2911 = outer;
        this.signatureView = view;
    }

    @Override
    public void run() {
        this.signatureView.clear();
    }
}
