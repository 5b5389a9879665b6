package com.tellazo.alpha.fragment;

/**
 * Posted runnable that wipes the standard stroke view on the thread it is posted to.
 */
class WritingModel5FragmentClosure32x1x1x2x1 implements Runnable {
    final WritingModel5Fragment$32$1$1$2 parent;

    WritingModel5FragmentClosure32x1x1x2x1(WritingModel5Fragment$32$1$1$2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.parent.parent.parent.standardSignatureView.clear();
    }
}
