/*
 * Carries the arguments for WritingModel2Fragment.drawNewMarkCommentDotsOnThread and makes that
 * call from run(), so it can be passed anywhere a Runnable is expected. Its argument list matches
 * the one captured for drawMarkCommentTraceOnThread, with contentLayout inserted directly after
 * layout. The constructor stores references only, and run() forwards every field except fragment
 * in constructor order. As a result, the flags and lists stay shared between the creator and the
 * fragment.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.old.OrgSignatureIntroduction;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ShowNewMarkCommentDialog22Runnable implements Runnable {
    public final WritingModel2Fragment fragment;
    /**
     * The AtomicBoolean object itself is passed, not its current value, so any holder of the same
     * instance sees updates made while the drawing call runs.
     */
    public final AtomicBoolean flag1;
    public final TextView textView;
    public final SignatureForIntroduction signatureIntroduction;
    /**
     * pointList and strokeList are both raw Lists, separated in the call by flags and numbers;
     * their positions must not be traded, as the compiler would not notice.
     */
    public final List pointList;
    public final AtomicBoolean flag2;
    public final Double doubleValue1;
    public final Double doubleValue2;
    public final int intValue1;
    public final int intValue2;
    public final int intValue3;
    public final AtomicBoolean flag3;
    public final List strokeList;
    public final LinearLayout layout;
    /**
     * Follows layout directly; both are LinearLayout, so only position keeps them apart.
     */
    public final LinearLayout contentLayout;
    public final SignatureForIntroduction otherIntroduction;
    public final OrgSignatureIntroduction orgIntroduction1;
    public final OrgSignatureIntroduction orgIntroduction2;
    public final OrgSignatureIntroduction orgIntroduction3;
    public final OrgSignatureIntroduction orgIntroduction4;
    public final OrgSignatureIntroduction orgIntroduction5;
    public final OrgSignatureIntroduction orgIntroduction6;
    public final PlayBackModel playBackModel;
    public final Double doubleValue3;
    public final Double doubleValue4;
    /**
     * intValue4 and intValue5 are forwarded after doubleValue3 and doubleValue4, near the end of
     * the call; their numbering follows field order only.
     */
    public final int intValue4;
    public final int intValue5;
    public final ScrollView scrollView;

    /**
     * Stores references only; nothing is copied or checked.
     */
    public ShowNewMarkCommentDialog22Runnable(WritingModel2Fragment fragment, AtomicBoolean flag1, TextView textView, SignatureForIntroduction signatureIntroduction, List pointList, AtomicBoolean flag2, Double doubleValue1, Double doubleValue2, int intValue1, int intValue2, int intValue3, AtomicBoolean flag3, List strokeList, LinearLayout layout, LinearLayout contentLayout, SignatureForIntroduction otherIntroduction, OrgSignatureIntroduction orgIntroduction1, OrgSignatureIntroduction orgIntroduction2, OrgSignatureIntroduction orgIntroduction3, OrgSignatureIntroduction orgIntroduction4, OrgSignatureIntroduction orgIntroduction5, OrgSignatureIntroduction orgIntroduction6, PlayBackModel playBackModel, Double doubleValue3, Double doubleValue4, int intValue4, int intValue5, ScrollView scrollView) {
        this.fragment = fragment;
        this.flag1 = flag1;
        this.textView = textView;
        this.signatureIntroduction = signatureIntroduction;
        this.pointList = pointList;
        this.flag2 = flag2;
        this.doubleValue1 = doubleValue1;
        this.doubleValue2 = doubleValue2;
        this.intValue1 = intValue1;
        this.intValue2 = intValue2;
        this.intValue3 = intValue3;
        this.flag3 = flag3;
        this.strokeList = strokeList;
        this.layout = layout;
        this.contentLayout = contentLayout;
        this.otherIntroduction = otherIntroduction;
        this.orgIntroduction1 = orgIntroduction1;
        this.orgIntroduction2 = orgIntroduction2;
        this.orgIntroduction3 = orgIntroduction3;
        this.orgIntroduction4 = orgIntroduction4;
        this.orgIntroduction5 = orgIntroduction5;
        this.orgIntroduction6 = orgIntroduction6;
        this.playBackModel = playBackModel;
        this.doubleValue3 = doubleValue3;
        this.doubleValue4 = doubleValue4;
        this.intValue4 = intValue4;
        this.intValue5 = intValue5;
        this.scrollView = scrollView;
    }

    public void run() {
        // The single action of run(); any exception thrown by the fragment method propagates to
        // whoever invoked run().
        this.fragment.drawNewMarkCommentDotsOnThread(this.flag1, this.textView, this.signatureIntroduction, this.pointList, this.flag2, this.doubleValue1, this.doubleValue2, this.intValue1, this.intValue2, this.intValue3, this.flag3, this.strokeList, this.layout, this.contentLayout, this.otherIntroduction, this.orgIntroduction1, this.orgIntroduction2, this.orgIntroduction3, this.orgIntroduction4, this.orgIntroduction5, this.orgIntroduction6, this.playBackModel, this.doubleValue3, this.doubleValue4, this.intValue4, this.intValue5, this.scrollView);
    }
}
