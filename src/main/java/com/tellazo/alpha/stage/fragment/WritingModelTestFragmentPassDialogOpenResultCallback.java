/*
 * Kotlin one-argument callback that ignores its Boolean and finishes the host activity. It then
 * opens the self-test result detail screen with the log id, the date part of the submit time, the
 * fragment's test rank as text and an isFromTest flag. The model's data must be a
 * SubmitWorkTwoModel, or the casts throw ClassCastException.
 */
package com.tellazo.alpha.stage.fragment;

import android.os.Bundle;

import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.SubmitWorkTwoModel;
import com.tellazo.alpha.stage.activity.SelfTestResultNewDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class WritingModelTestFragmentPassDialogOpenResultCallback implements Function1<Boolean, Unit> {
    final BaseModel model;
    final WritingModelTestFragment fragment;

    WritingModelTestFragmentPassDialogOpenResultCallback(WritingModelTestFragment writingModelTestFragment, BaseModel baseModel) {
        this.fragment = writingModelTestFragment;
        this.model = baseModel;
    }

    @Override
    public Unit invoke(Boolean bool) {
        this.fragment.getActivity().finish();
        Bundle bundle = new Bundle();
        bundle.putInt("logId", ((SubmitWorkTwoModel) this.model.data).log_id);
        // Keeps the text before the first space of submit_time; if there is no space, the whole
        // string is used.
        bundle.putString("title", ((SubmitWorkTwoModel) this.model.data).submit_time.split(" ")[0]);
        bundle.putString("testRank", String.valueOf(this.fragment.testRank));
        bundle.putBoolean("isFromTest", true);
        this.fragment.toActivity(SelfTestResultNewDetailActivity.class, bundle, -1);
        return null;
    }
}
