package com.tellazo.alpha.fragment;

/**
 * The standard replay thread of a replay click in WritingModel5FragmentClosure32x1 (the anonymous
 * class WritingModel5Fragment$32$1$1$2), kept with the drawing step that started it.
 */
abstract class WritingModel5Fragment$32$1$1$2 implements Runnable {
    /**
     * The drawing step; the standard replay thread reaches the click's views and state through it.
     */
    final WritingModel5Fragment$32$1$1 parent;

    WritingModel5Fragment$32$1$1$2(WritingModel5Fragment$32$1$1 parent) {
        this.parent = parent;
    }
}
