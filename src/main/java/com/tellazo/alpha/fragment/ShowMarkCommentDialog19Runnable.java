/*
 * Holds the arguments for WritingModel2Fragment.replayMarkComment and performs that call in run(),
 * so the replay can be scheduled as a plain Runnable. Values flow one way: the constructor copies
 * each reference into a public final field, and run() passes all of them except fragment, in
 * constructor order. The three lists, three flags and two text views stay shared with the creator.
 * What the replay works on is their state at the moment run() executes, not at construction.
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

public final class ShowMarkCommentDialog19Runnable implements Runnable {
    /**
     * Receiver of the forwarded call; it is held strongly, so the fragment stays reachable while
     * this object is.
     */
    public final WritingModel2Fragment fragment;
    /**
     * First of two TextView parameters, with textView2 as the other. Because both have the same
     * type, only their position in the call tells them apart.
     */
    public final TextView textView;
    public final List pointList;
    public final List strokeList;
    /**
     * Shared flag object: the fragment may read or change it through this same reference, and
     * every other holder of it observes the change.
     */
    public final AtomicBoolean flag1;
    public final SignatureForIntroduction signatureIntroduction;
    public final AtomicBoolean flag2;
    /**
     * May be null, because no check is made before forwarding.
     */
    public final Double doubleValue1;
    public final Double doubleValue2;
    public final int intValue1;
    public final int intValue2;
    public final AtomicBoolean flag3;
    /**
     * Third raw List, told apart from pointList and strokeList only by its slot in the call, so
     * mixing the three up would still compile.
     */
    public final List pointList2;
    public final LinearLayout layout;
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
    public final int intValue3;
    public final int intValue4;
    public final ScrollView scrollView;
    public final TextView textView2;

    /**
     * The parameter order here is the order run() forwards the values, which lets the
     * field-to-argument mapping be checked line by line.
     */
    public ShowMarkCommentDialog19Runnable(WritingModel2Fragment fragment, TextView textView,
                                    List pointList, List strokeList, AtomicBoolean flag1,
                                    SignatureForIntroduction signatureIntroduction,
                                    AtomicBoolean flag2, Double doubleValue1, Double doubleValue2, int intValue1, int intValue2,
                                    AtomicBoolean flag3, List pointList2,
                                    LinearLayout layout, SignatureForIntroduction otherIntroduction,
                                    OrgSignatureIntroduction orgIntroduction1, OrgSignatureIntroduction orgIntroduction2,
                                    OrgSignatureIntroduction orgIntroduction3, OrgSignatureIntroduction orgIntroduction4,
                                    OrgSignatureIntroduction orgIntroduction5, OrgSignatureIntroduction orgIntroduction6,
                                    PlayBackModel playBackModel, Double doubleValue3, Double doubleValue4, int intValue3, int intValue4, ScrollView scrollView, TextView textView2) {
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
        this.textView2 = textView2;
    }

    @Override
    public void run() {
        // Unlike the drawMarkCommentTraceOnThread capture, this call starts with textView and two
        // lists before the first flag and ends with textView2. Keep that order when editing, since
        // same-typed arguments can be swapped without a compile error.
        fragment.replayMarkComment(textView,
                pointList, strokeList, flag1, signatureIntroduction, flag2, doubleValue1, doubleValue2, intValue1, intValue2,
                flag3, pointList2, layout, otherIntroduction, orgIntroduction1,
                orgIntroduction2, orgIntroduction3, orgIntroduction4, orgIntroduction5,
                orgIntroduction6, playBackModel, doubleValue3, doubleValue4,
                intValue3, intValue4, scrollView, textView2);
    }
}
