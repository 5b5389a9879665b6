/*
 * Clears the standard signature canvas when run, so a caller can post the clear to a handler or
 * view instead of clearing directly.
 */
package com.tellazo.alpha.stage.activity;

import com.tellazo.alpha.paint.write.SignatureView;

class SelfTestResultNewDetailActivityStandardDotsClear implements Runnable {
    final SelfTestResultNewDetailActivity activity;
    final SignatureView standardSignatureView;

    SelfTestResultNewDetailActivityStandardDotsClear(SelfTestResultNewDetailActivity selfTestResultNewDetailActivity, SignatureView signatureView) {
        this.activity = selfTestResultNewDetailActivity;
        // The constructor's signatureView argument becomes the standard view that run clears.
        this.standardSignatureView = signatureView;
    }

    public void run() {
        this.standardSignatureView.clear();
    }
}
