package com.tellazo.alpha.fragment;

/**
 * The drawing step of a replay click in WritingModel4FragmentClosure32: it starts the standard
 * and user replays and the spoken comments. The standard replay helpers
 * (WritingModel4FragmentClosure32x1x1x1 and x2) reach the click's state through it.
 */
abstract class WritingModel4FragmentClosure32x1x1 extends WritingModel4Fragment$32$1$1 {

    /**
     * Only passes the step to the superclass, which keeps it as parent.
     */
    WritingModel4FragmentClosure32x1x1(WritingModel4Fragment$32$1 parent) {
        super(parent);
    }
}
