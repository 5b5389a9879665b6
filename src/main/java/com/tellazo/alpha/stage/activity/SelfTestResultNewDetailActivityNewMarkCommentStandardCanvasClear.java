/*
 * Empties the standard stroke canvas. It reaches that view through the standard draw thread, its
 * replay start step, the reset step and the shared listener state.
 */
package com.tellazo.alpha.stage.activity;

class SelfTestResultNewDetailActivityNewMarkCommentStandardCanvasClear implements Runnable {
    final SelfTestResultNewDetailActivityNewMarkCommentStandardCanvasDrawThreadBase parent;

    SelfTestResultNewDetailActivityNewMarkCommentStandardCanvasClear(SelfTestResultNewDetailActivityNewMarkCommentStandardCanvasDrawThreadBase parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.this$3.this$2.this$1.val$standardSignatureView.clear();
    }
}
