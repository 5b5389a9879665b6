package com.tellazo.alpha.stage.fragment;

/**
 * Clears the standard trace view; it holds only a reference to its enclosing callback.
 */
class WritingModelTestFragmentClosure57x1x1x2x1 implements Runnable {
    final WritingModelTestFragment$57$1$1$2 parent;

    WritingModelTestFragmentClosure57x1x1x2x1(WritingModelTestFragment$57$1$1$2 parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.parent.parent.parent.parent.standardSignatureView.clear();
    }
}
