package com.tellazo.alpha.stage.fragment;

/**
 * The first delayed step of a replay click (the anonymous class WritingModelTestFragment$45$1,
 * written out as WritingModelTestFragmentClosure45x1), as the replay helpers reach it: through the
 * click listener it belongs to, _t1.
 */
class WritingModelTestFragment$45$1 {
    final WritingModelTestFragment$45 _t1;

    /**
     * Takes the listener from the reset step and keeps a new copy of its fields as _t1.
     */
    WritingModelTestFragment$45$1(WritingModelTestFragmentClosure45x1 resetTask) {
        this._t1 = new WritingModelTestFragment$45(resetTask.listener);
    }
}
