package com.tellazo.alpha.stage.activity;

import android.view.View;

/**
 * The first delayed step of a replay click (written out of an anonymous class;
 * ResetPlaybackRunnable extends this), as the later replay steps reach it:
 * the click listener as this$1 and the clicked view as val$view.
 */
abstract class SelfTestResultNewDetailActivityNewMarkCommentRestartResetBase implements Runnable {
    final SelfTestResultNewDetailActivityNewMarkCommentRestartState this$1;
    final View val$view;

    SelfTestResultNewDetailActivityNewMarkCommentRestartResetBase(SelfTestResultNewDetailActivityNewMarkCommentRestartClick listener, View view) {
        // Each reset step builds its own state from the listener. The listener's fields are final,
        // so this state always matches them.
        this.this$1 = new SelfTestResultNewDetailActivityNewMarkCommentRestartState(listener);
        this.val$view = view;
    }
}
