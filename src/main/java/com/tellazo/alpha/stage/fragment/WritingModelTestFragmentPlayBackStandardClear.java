/*
 * Empties the standard-stroke canvas when run; as a Runnable, the clear can be posted to the
 * view's thread by a caller on another thread.
 */
package com.tellazo.alpha.stage.fragment;

import com.tellazo.alpha.paint.write.SignatureView;

class WritingModelTestFragmentPlayBackStandardClear implements Runnable {
    final WritingModelTestFragment fragment;
    final SignatureView standardSignatureView;

    WritingModelTestFragmentPlayBackStandardClear(WritingModelTestFragment fragment, SignatureView standardSignatureView) {
        this.fragment = fragment;
        this.standardSignatureView = standardSignatureView;
    }

    @Override
    public void run() {
        this.standardSignatureView.clear();
    }
}
