package com.tellazo.alpha.fragment;

/**
 * The first delayed step of a replay click in WritingModel5Fragment (the anonymous class
 * WritingModel5Fragment$32$1, written out as WritingModel5FragmentClosure32x1), as the replay
 * helpers reach it: through the click listener it belongs to.
 */
class WritingModel5Fragment$32$1 {
    /**
     * The click listener; its fragment field gives the fragment the replay reads and updates.
     */
    final WritingModel5FragmentClosure32 parent;

    WritingModel5Fragment$32$1(WritingModel5FragmentClosure32 parent) {
        this.parent = parent;
    }
}
