package com.tellazo.alpha.stage.activity;

import com.tellazo.alpha.paint.write.SignatureView;

/**
 * Clears the canvas of a stopped replay when run; drawDotsAnimation posts it to the UI thread.
 */
class SelfTestResultNewDetailActivityDotsAnimationClear implements Runnable {
    final SelfTestResultNewDetailActivity activity;
    final SignatureView signatureView;

    SelfTestResultNewDetailActivityDotsAnimationClear(SelfTestResultNewDetailActivity selfTestResultNewDetailActivity, SignatureView signatureView) {
        this.activity = selfTestResultNewDetailActivity;
        this.signatureView = signatureView;
    }

    /**
     * clear() touches the view, so this is posted to the UI thread rather than called from a
     * worker thread.
     */
    public void run() {
        this.signatureView.clear();
    }
}
