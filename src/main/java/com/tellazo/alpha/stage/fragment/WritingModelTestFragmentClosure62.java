package com.tellazo.alpha.stage.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback that only closes the hosting activity.
 */
class WritingModelTestFragmentClosure62 implements Function0<Unit> {
    final WritingModelTestFragment fragment;

    WritingModelTestFragmentClosure62(WritingModelTestFragment writingModelTestFragment) {
        this.fragment = writingModelTestFragment;
    }

    @Override
    public Unit invoke() {
        this.fragment.getActivity().finish();
        return null;
    }
}
