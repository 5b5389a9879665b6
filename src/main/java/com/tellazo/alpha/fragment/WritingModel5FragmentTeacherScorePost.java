/*
 * RxJava consumer that posts a score for its stored position.
 */
package com.tellazo.alpha.fragment;

import com.tellazo.alpha.rxjava.EmRxJava;

import io.reactivex.rxjava3.functions.Consumer;

class WritingModel5FragmentTeacherScorePost implements Consumer<Long> {
    final WritingModel5Fragment fragment;
    final int scorePosition;

    WritingModel5FragmentTeacherScorePost(WritingModel5Fragment fragment, int scorePosition) {
        this.fragment = fragment;
        this.scorePosition = scorePosition;
    }

    @Override
    public void accept(Long aLong) throws Throwable {
        // The incoming Long is not used, so each emission sends the same score post again,
        // subscribed with a new EmRxJava.
        this.fragment.postSocre(this.scorePosition, true).subscribe(new EmRxJava());
    }
}
