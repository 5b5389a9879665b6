package com.tellazo.alpha.stage.activity;

import com.tellazo.alpha.paint.write.SignatureView;

/**
 * Clears the given signature view when run. It is meant to be posted to the thread that owns that
 * view.
 */
class SelfTestResultNewDetailActivityClosure35x1x1x4 implements Runnable{

    final    SignatureView signatureView;

    SelfTestResultNewDetailActivityClosure35x1x1x4(SelfTestResultNewDetailActivity$35$1$1 parent,SignatureView signatureView) {
        this.parent = parent;
        this.signatureView=signatureView;
    }
    final SelfTestResultNewDetailActivity$35$1$1 parent;
    @Override
    public void run() {
        signatureView.clear();

    }
}
