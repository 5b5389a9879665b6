/*
 * Kotlin no-argument callback that, when invoked, finishes the activity hosting the given fragment
 * and returns null in place of Unit.
 */
package com.tellazo.alpha.stage.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class WritingModelTestFragmentPassDialogCloseCallback implements Function0<Unit> {
    final WritingModelTestFragment fragment;

    WritingModelTestFragmentPassDialogCloseCallback(WritingModelTestFragment writingModelTestFragment) {
        this.fragment = writingModelTestFragment;
    }

    @Override
    public Unit invoke() {
        this.fragment.getActivity().finish();
        return null;
    }
}
