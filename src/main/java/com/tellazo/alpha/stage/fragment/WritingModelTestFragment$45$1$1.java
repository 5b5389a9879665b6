package com.tellazo.alpha.stage.fragment;

/**
 * The second delayed step of a replay click (the anonymous class WritingModelTestFragment$45$1$1,
 * written out as WritingModelTestFragmentClosure45x1x1, which extends this): the drawing and clear
 * steps it starts reach the click's state through _t2._t1.
 */
abstract class WritingModelTestFragment$45$1$1 implements Runnable {
    final WritingModelTestFragment$45$1 _t2;

    /**
     * Builds its own chain from the reset step, so _t2._t1 holds the listener's values.
     */
    WritingModelTestFragment$45$1$1(WritingModelTestFragmentClosure45x1 resetTask) {
        this._t2 = new WritingModelTestFragment$45$1(resetTask);
    }
}
