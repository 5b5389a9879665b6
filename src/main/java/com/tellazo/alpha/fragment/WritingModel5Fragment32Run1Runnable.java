/*
 * Defers one call to replayStep.finishReplay, where the receiver is a
 * WritingModel5FragmentNewMarkCommentRestartReplay. Twenty-two arguments are stored in final
 * fields at construction, and run() passes them back in constructor order. Reference arguments
 * stay shared with the caller, while the Doubles and ints are fixed at construction. The two
 * adjacent LinearLayout parameters share a type, so swapping them at a call site compiles without
 * complaint.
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
 * Runnable that captures twenty-two values for replayStep's first run lambda. It differs from the "20"
 * variant only by a second LinearLayout at position 4, which shifts every later index by one.
 * Check positions carefully when editing either class.
 */
public final class WritingModel5Fragment32Run1Runnable implements Runnable {
    /**
     * Receiver of the deferred call. A null here fails only when run() executes.
     */
    public final WritingModel5FragmentNewMarkCommentRestartReplay replayStep;
    public final TextView tvCheckBack;
    public final List playBackText2VoiceBOList;
    /**
     * lvContent is always passed before lvContent1. Since both are LinearLayout, only reading the
     * code can confirm that the constructor, the fields and the call agree.
     */
    public final LinearLayout lvContent;
    public final LinearLayout lvContent1;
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
     * These boxed Doubles may be null and are forwarded unchanged. Whether null is accepted is
     * decided by finishReplay.
     */
    public final Double userTopX;
    public final Double userTopY;
    public final Double standTopX;
    public final Double standTopY;
    /**
     * These four consecutive ints accept any permutation at compile time. Keep the constructor,
     * the fields and the call in this same order.
     */
    public final int userDataWidht;
    public final int userDataHeight;
    public final int standWidth;
    public final int standHeight;
    public final ScrollView scrollView;

    /**
     * Stores references only. The views, the model and the list are neither copied nor checked
     * here.
     */
    public WritingModel5Fragment32Run1Runnable(WritingModel5FragmentNewMarkCommentRestartReplay replayStep, TextView tvCheckBack, List playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1, SignatureView standardSignatureView, SignatureView signatureView, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop, PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView scrollView) {
        this.replayStep = replayStep;
        this.tvCheckBack = tvCheckBack;
        this.playBackText2VoiceBOList = playBackText2VoiceBOList;
        this.lvContent = lvContent;
        this.lvContent1 = lvContent1;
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
     * Forwards the fields in constructor order. Calling run() again repeats the call with the same
     * values.
     */
    @Override
    public final void run() {
        replayStep.finishReplay(tvCheckBack, playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
    }
}
