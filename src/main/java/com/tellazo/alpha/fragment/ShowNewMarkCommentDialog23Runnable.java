/*
 * Captures the arguments for WritingModel2Fragment.autoPlayNewMarkComment and performs that call
 * in run(). The argument order matches the one captured for replayMarkComment, except that
 * contentLayout follows layout and no second TextView comes at the end. Construction just fills
 * public final fields, and run() sends every field except fragment in constructor order. Because
 * the lists and AtomicBooleans are shared references, the fragment sees their state as it is when
 * run() executes.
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

public final class ShowNewMarkCommentDialog23Runnable implements Runnable {
    public final WritingModel2Fragment fragment;
    public final TextView textView;
    /**
     * First of three raw Lists. pointList, strokeList and pointList2 all have the same static
     * type, so the compiler cannot catch a swap among them.
     */
    public final List pointList;
    public final List strokeList;
    /**
     * Reference to a shared flag, not a snapshot of its value.
     */
    public final AtomicBoolean flag1;
    public final SignatureForIntroduction signatureIntroduction;
    public final AtomicBoolean flag2;
    public final Double doubleValue1;
    public final Double doubleValue2;
    public final int intValue1;
    public final int intValue2;
    public final AtomicBoolean flag3;
    public final List pointList2;
    public final LinearLayout layout;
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
     * intValue3 and intValue4 follow the four-Double block near the end of the call, while
     * intValue1 and intValue2 come much earlier.
     */
    public final int intValue3;
    public final int intValue4;
    public final ScrollView scrollView;

    /**
     * No checks are made: null references and null Doubles are stored unchanged.
     */
    public ShowNewMarkCommentDialog23Runnable(WritingModel2Fragment fragment, TextView textView, List pointList, List strokeList, AtomicBoolean flag1, SignatureForIntroduction signatureIntroduction, AtomicBoolean flag2, Double doubleValue1, Double doubleValue2, int intValue1, int intValue2, AtomicBoolean flag3, List pointList2, LinearLayout layout, LinearLayout contentLayout, SignatureForIntroduction otherIntroduction, OrgSignatureIntroduction orgIntroduction1, OrgSignatureIntroduction orgIntroduction2, OrgSignatureIntroduction orgIntroduction3, OrgSignatureIntroduction orgIntroduction4, OrgSignatureIntroduction orgIntroduction5, OrgSignatureIntroduction orgIntroduction6, PlayBackModel playBackModel, Double doubleValue3, Double doubleValue4, int intValue3, int intValue4, ScrollView scrollView) {
        this.fragment = fragment;
        this.textView = textView;
        this.pointList = pointList;
        this.strokeList = strokeList;
        this.flag1 = flag1;
        this.signatureIntroduction = signatureIntroduction;
        this.flag2 = flag2;
        this.doubleValue1 = doubleValue1;
        this.doubleValue2 = doubleValue2;
        this.intValue1 = intValue1;
        this.intValue2 = intValue2;
        this.flag3 = flag3;
        this.pointList2 = pointList2;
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
        this.intValue3 = intValue3;
        this.intValue4 = intValue4;
        this.scrollView = scrollView;
    }

    public void run() {
        // Calling run() again repeats autoPlayNewMarkComment with the same objects, whose contents
        // may have changed in between.
        this.fragment.autoPlayNewMarkComment(this.textView, this.pointList, this.strokeList, this.flag1, this.signatureIntroduction, this.flag2, this.doubleValue1, this.doubleValue2, this.intValue1, this.intValue2, this.flag3, this.pointList2, this.layout, this.contentLayout, this.otherIntroduction, this.orgIntroduction1, this.orgIntroduction2, this.orgIntroduction3, this.orgIntroduction4, this.orgIntroduction5, this.orgIntroduction6, this.playBackModel, this.doubleValue3, this.doubleValue4, this.intValue3, this.intValue4, this.scrollView);
    }
}
