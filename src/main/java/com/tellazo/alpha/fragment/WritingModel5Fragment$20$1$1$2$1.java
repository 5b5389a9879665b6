package com.tellazo.alpha.fragment;

/**
 * Clears the standard view on the UI thread once a threaded replay is stopped.
 */
class WritingModel5Fragment$20$1$1$2$1 implements Runnable {
    final WritingModel5FragmentClosure20x1x1x2 anon20112;

    WritingModel5Fragment$20$1$1$2$1(WritingModel5FragmentClosure20x1x1x2 anon20112) {
        this.anon20112 = anon20112;
    }

    @Override
    public void run() {
        anon20112.anon2011.outer.outer.standardSignatureView.clear();
    }
}
