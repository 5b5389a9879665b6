package com.tellazo.alpha.fragment;

/**
 * The first delayed step of a replay click in WritingModel4Fragment (the anonymous class
 * WritingModel4Fragment$41$1, written out as WritingModel4FragmentClosure41x1), as the replay
 * helpers reach it: through the click listener it belongs to.
 */
class WritingModel4Fragment$41$1 {
    /**
     * The click listener; its fragment field gives the fragment the replay reads and updates.
     */
    final WritingModel4FragmentClosure41 parent;

    WritingModel4Fragment$41$1(WritingModel4FragmentClosure41 parent) {
        this.parent = parent;
    }
}
