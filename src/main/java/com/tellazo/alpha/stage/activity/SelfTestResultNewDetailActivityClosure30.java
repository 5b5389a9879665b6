package com.tellazo.alpha.stage.activity;

import com.tellazo.alpha.paint.write.SignatureView;

/**
 * Clears the standard canvas when run, typically when posted to stop or reset its replay.
 */
class SelfTestResultNewDetailActivityClosure30 implements Runnable {
    final SelfTestResultNewDetailActivity activity;
    final SignatureView standardSignatureView;

    SelfTestResultNewDetailActivityClosure30(SelfTestResultNewDetailActivity selfTestResultNewDetailActivity, SignatureView signatureView) {
        this.activity = selfTestResultNewDetailActivity;
        this.standardSignatureView = signatureView;
    }

    public void run() {
        this.standardSignatureView.clear();
    }
}
