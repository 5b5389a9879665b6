/*
 * Runnable that, when run, clears the standard signature view reached through the draw-thread
 * object's chain of outer references, and it keeps no other state.
 */
package com.tellazo.alpha.fragment;

class WritingModel3FragmentMarkCommentClickStandardClear implements Runnable {
    final WritingModel3FragmentMarkCommentClickStandardDrawThread outer29112;

    WritingModel3FragmentMarkCommentClickStandardClear(WritingModel3FragmentMarkCommentClickStandardDrawThread outer) {
        this.outer29112 = outer;
    }

    @Override
    public void run() {
        this.outer29112.outer2911.outer291.outer29.standardSignatureView.clear();
    }
}
