package com.tellazo.alpha.fragment;

/**
 * The first delayed step of a replay click (the anonymous class WritingModel3Fragment$41$1,
 * written out as PlaybackResetRunnable), as the replay helpers reach it: through the click
 * listener it belongs to.
 */
class WritingModel3Fragment$41$1 {
    /**
     * This is the only way to the click's state. Helpers read the fragment as
     * grandparent.fragment.
     */
    final WritingModel3Fragment$41 grandparent;

    WritingModel3Fragment$41$1(WritingModel3Fragment$41 grandparent) {
        this.grandparent = grandparent;
    }
}
