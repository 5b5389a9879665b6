/*
 * Runnable that clears the SignatureView passed to its constructor each time it runs, so a clear
 * can be posted as a task; it also holds its ReplayStart parent.
 */
package com.tellazo.alpha.stage.activity;

import com.tellazo.alpha.paint.write.SignatureView;

class SelfTestResultNewDetailActivityMarkCommentCanvasClear implements Runnable{

    final    SignatureView signatureView;

    SelfTestResultNewDetailActivityMarkCommentCanvasClear(SelfTestResultNewDetailActivityMarkCommentReplayStart parent,SignatureView signatureView) {
        this.parent = parent;
        this.signatureView=signatureView;
    }
    final SelfTestResultNewDetailActivityMarkCommentReplayStart parent;
    @Override
    public void run() {
        signatureView.clear();

    }
}
