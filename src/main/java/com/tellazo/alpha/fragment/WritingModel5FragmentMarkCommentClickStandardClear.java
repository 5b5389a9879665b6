/*
 * Runnable that clears standardSignatureView, reached through the ThreadDraw instance's
 * anon2011.outer.outer chain; ThreadDraw posts it to the UI thread when a replay is stopped early.
 */
package com.tellazo.alpha.fragment;

class WritingModel5FragmentMarkCommentClickStandardClear implements Runnable {
    final WritingModel5FragmentMarkCommentClickStandardThreadDraw anon20112;

    WritingModel5FragmentMarkCommentClickStandardClear(WritingModel5FragmentMarkCommentClickStandardThreadDraw anon20112) {
        this.anon20112 = anon20112;
    }

    @Override
    public void run() {
        anon20112.anon2011.outer.outer.standardSignatureView.clear();
    }
}
