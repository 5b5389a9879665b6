/*
 * RxJava consumer that, on each Long tick, calls `fragment.agaPostSocre` with the stored position
 * and text and subscribes an `EmRxJava` observer. The tick value is ignored, so each tick starts a
 * new, independent subscription.
 */
package com.tellazo.alpha.fragment;

import com.tellazo.alpha.rxjava.EmRxJava;

import io.reactivex.rxjava3.functions.Consumer;

class WritingModel4FragmentScoreRepostTick implements Consumer<Long> {
    WritingModel4FragmentScoreRepostTick(WritingModel4Fragment writingModel4Fragment, int i, String text) {
        fragment = writingModel4Fragment;
        position = i;
        selectText = text;
    }

    final WritingModel4Fragment fragment;
    final int position;
    final String selectText;

    public void accept(Long long1) throws Throwable {
        fragment.agaPostSocre(position, selectText).subscribe(new EmRxJava());
    }
}
