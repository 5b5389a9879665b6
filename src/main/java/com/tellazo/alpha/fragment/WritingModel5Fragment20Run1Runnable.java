/*
 * Defers one call to replayStep.finishReplay. The constructor copies the receiver and the
 * arguments into final fields, and run() later reads them back in the same order. Every reference
 * argument points at the caller's own object, so finishReplay sees those objects as they are when
 * the task runs. Every primitive argument is fixed at the value it had at construction. No state
 * carries over from one run to the next.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;

/**
 * Runnable that captures twenty-one values once and passes them unchanged to one method of replayStep
 * when run. The argument order in run() matches the target's parameter list position by position,
 * so adding, removing or reordering a field means changing the constructor, the fields and the
 * call together.
 */
public final class WritingModel5Fragment20Run1Runnable implements Runnable {
    /**
     * Receiver of the deferred call. run() dereferences it with no check, so a null passed here
     * fails only when the task runs, not when it is built.
     */
    public final WritingModel5FragmentMarkCommentClickReplay replayStep;
    public final TextView tvCheckBack;
    /**
     * Raw List held by reference, not copied, so changes the creator makes to it before run() are
     * visible to finishReplay.
     */
    public final List playBackText2VoiceBOList;
    public final LinearLayout lvContent;
    public final SignatureView standardSignatureView;
    public final SignatureView signatureView;
    public final OrgSignatureView standardSignaErrortureView;
    public final OrgSignatureView signatureErrorView;
    public final OrgSignatureView standardSignaErrortureViewButtom;
    public final OrgSignatureView signatureErrorViewButtom;
    public final OrgSignatureView standardSignaErrortureViewTop;
    public final OrgSignatureView signatureErrorViewTop;
    public final PlayBackModel playBackModel;
    /**
     * These four boxed Doubles may hold null and are forwarded as they are. Any unboxing, and any
     * failure it causes, happens inside finishReplay, not here.
     */
    public final Double userTopX;
    public final Double userTopY;
    public final Double standTopX;
    public final Double standTopY;
    /**
     * These four ints are copies taken at construction. They sit next to each other, so the
     * compiler accepts any permutation of them at a call site. For example, swapping userDataWidht
     * and userDataHeight still compiles.
     */
    public final int userDataWidht;
    public final int userDataHeight;
    public final int standWidth;
    public final int standHeight;
    public final ScrollView scrollView;

    /**
     * Only assigns fields, in parameter order. Nothing is validated or copied, so each reference
     * field aliases the object the caller passed.
     */
    public WritingModel5Fragment20Run1Runnable(WritingModel5FragmentMarkCommentClickReplay replayStep, TextView tvCheckBack, List playBackText2VoiceBOList, LinearLayout lvContent, SignatureView standardSignatureView, SignatureView signatureView, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop, PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView scrollView) {
        this.replayStep = replayStep;
        this.tvCheckBack = tvCheckBack;
        this.playBackText2VoiceBOList = playBackText2VoiceBOList;
        this.lvContent = lvContent;
        this.standardSignatureView = standardSignatureView;
        this.signatureView = signatureView;
        this.standardSignaErrortureView = standardSignaErrortureView;
        this.signatureErrorView = signatureErrorView;
        this.standardSignaErrortureViewButtom = standardSignaErrortureViewButtom;
        this.signatureErrorViewButtom = signatureErrorViewButtom;
        this.standardSignaErrortureViewTop = standardSignaErrortureViewTop;
        this.signatureErrorViewTop = signatureErrorViewTop;
        this.playBackModel = playBackModel;
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.standTopX = standTopX;
        this.standTopY = standTopY;
        this.userDataWidht = userDataWidht;
        this.userDataHeight = userDataHeight;
        this.standWidth = standWidth;
        this.standHeight = standHeight;
        this.scrollView = scrollView;
    }

    /**
     * Each call to run() repeats the same finishReplay call with the same values. This class does
     * nothing to prevent a second run.
     */
    @Override
    public final void run() {
        replayStep.finishReplay(tvCheckBack, playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
    }
}
