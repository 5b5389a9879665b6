package com.tellazo.alpha.stage.activity;

import android.view.View;

/**
 * The first delayed step of a replay click (the anonymous class SelfTestResultNewDetailActivity$50$1,
 * written out as ResetPlaybackRunnable, which extends this), as the later replay steps reach it:
 * the click listener as this$1 and the clicked view as val$view.
 */
abstract class SelfTestResultNewDetailActivity$50$1 implements Runnable {
    final SelfTestResultNewDetailActivity$50 this$1;
    final View val$view;

    /**
     * Each step gets its own $50 copy of the listener's fields, but the flags, views and lists
     * inside it are the listener's objects.
     */
    SelfTestResultNewDetailActivity$50$1(SelfTestResultNewDetailActivityClosure50 listener, View view) {
        this.this$1 = new SelfTestResultNewDetailActivity$50(listener);
        this.val$view = view;
    }
}
