/*
 * Resends the score for one position. Each Long received, whose value is ignored, calls the
 * fragment's postSocre with scorePosition and true, then subscribes with an EmRxJava observer.
 */
package com.tellazo.alpha.fragment;

import com.tellazo.alpha.rxjava.EmRxJava;

import io.reactivex.rxjava3.functions.Consumer;

class WritingModel3FragmentScorePostRetry implements Consumer<Long> {

    final int scorePosition;
    final WritingModel3Fragment fragment;

    WritingModel3FragmentScorePostRetry(WritingModel3Fragment fragment, int scorePosition) {
        this.fragment = fragment;
        this.scorePosition = scorePosition;
    }

    @Override
    public void accept(Long along) throws Throwable {
        fragment.postSocre(scorePosition, true).subscribe(new EmRxJava());
    }
}
