package com.tellazo.alpha.fragment;

/**
 * Clears the standard stroke view once the standard replay loop has been stopped.
 */
class WritingModel3FragmentClosure29x1x1x2x1 implements Runnable {
    final WritingModel3FragmentClosure29x1x1x2 outer29112;

    WritingModel3FragmentClosure29x1x1x2x1(WritingModel3FragmentClosure29x1x1x2 outer) {
        this.outer29112 = outer;
    }

    @Override
    public void run() {
        this.outer29112.outer2911.outer291.outer29.standardSignatureView.clear();
    }
}
