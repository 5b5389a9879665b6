package com.tellazo.alpha.stage.activity;

/**
 * The thread that replays the standard strokes (the anonymous class
 * SelfTestResultNewDetailActivity$50$1$1$2, written out as
 * SelfTestResultNewDetailActivityClosure50x1x1x2, which extends this), as the task it posts reaches
 * it: the replay start step as this$3.
 */
abstract class SelfTestResultNewDetailActivity$50$1$1$2 implements Runnable {
    /**
     * The standard replay thread reaches the click state as this$3.this$2.
     */
    final SelfTestResultNewDetailActivity$50$1$1 this$3;

    SelfTestResultNewDetailActivity$50$1$1$2(SelfTestResultNewDetailActivity$50$1$1 parent) {
        this.this$3 = parent;
    }
}
