package com.tellazo.alpha.stage.activity;

/**
 * Clears the standard stroke view when it is run.
 */
class SelfTestResultNewDetailActivityClosure50x1x1x2x1 implements Runnable {
    final SelfTestResultNewDetailActivity$50$1$1$2 parent;

    SelfTestResultNewDetailActivityClosure50x1x1x2x1(SelfTestResultNewDetailActivity$50$1$1$2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.this$3.this$2.this$1.val$standardSignatureView.clear();
    }
}
