package com.tellazo.alpha.stage.activity;

/**
 * The thread that replays the standard strokes (written out of an anonymous class;
 * SelfTestResultNewDetailActivityNewMarkCommentStandardCanvasDrawThread extends this), as the task
 * it posts reaches it: the replay start step as this$3.
 */
abstract class SelfTestResultNewDetailActivityNewMarkCommentStandardCanvasDrawThreadBase implements Runnable {
    /**
     * The replay start step this thread was made for, set once in the constructor and never
     * reassigned.
     */
    final SelfTestResultNewDetailActivityNewMarkCommentReplayStartBase this$3;

    /**
     * Every instance is tied to exactly one replay start step, fixed for the thread's whole life.
     */
    SelfTestResultNewDetailActivityNewMarkCommentStandardCanvasDrawThreadBase(SelfTestResultNewDetailActivityNewMarkCommentReplayStartBase parent) {
        this.this$3 = parent;
    }
}
