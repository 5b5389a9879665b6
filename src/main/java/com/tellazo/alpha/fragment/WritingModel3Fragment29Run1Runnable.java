/*
 * Defers WritingModel3FragmentMarkCommentClickStart.finishReplay until run() is invoked. The
 * constructor saves the outer instance and each argument in public final fields, and run() passes
 * everything except outer in the order received.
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
 * Defers a call into the enclosing WritingModel3FragmentMarkCommentClickStart instance, which is
 * held as outer.
 * It takes SignatureView and OrgSignatureView objects directly, unlike the fragment runnables,
 * which take introduction objects. Keeping outer here keeps that instance and the views it reaches
 * alive until this runnable is dropped.
 */
public final class WritingModel3Fragment29Run1Runnable implements Runnable {
    public final WritingModel3FragmentMarkCommentClickStart outer;
    /**
     * Passed to finishReplay first; this and the other view fields are the widgets the caller
     * supplied, stored by reference.
     */
    public final TextView textView;
    public final List pointList;
    public final LinearLayout layout;
    /**
     * signatureView1 and signatureView2 share a type and are passed back to back, as are the six
     * OrgSignatureViews that follow. Their order is the only thing that identifies each one.
     */
    public final SignatureView signatureView1;
    public final SignatureView signatureView2;
    public final OrgSignatureView orgSignatureView1;
    public final OrgSignatureView orgSignatureView2;
    public final OrgSignatureView orgSignatureView3;
    public final OrgSignatureView orgSignatureView4;
    public final OrgSignatureView orgSignatureView5;
    public final OrgSignatureView orgSignatureView6;
    public final PlayBackModel playBackModel;
    /**
     * The four Doubles are forwarded before the four ints; null is accepted and forwarded.
     */
    public final Double doubleValue1;
    public final Double doubleValue2;
    public final Double doubleValue3;
    public final Double doubleValue4;
    public final int intValue1;
    public final int intValue2;
    public final int intValue3;
    public final int intValue4;
    public final ScrollView scrollView;

    /**
     * The parameter list has no AtomicBoolean, so none of the values this sends to finishReplay is
     * a shared flag.
     */
    public WritingModel3Fragment29Run1Runnable(WritingModel3FragmentMarkCommentClickStart outer, TextView textView,
                                               List pointList, LinearLayout layout,
                                               SignatureView signatureView1, SignatureView signatureView2,
                                               OrgSignatureView orgSignatureView1, OrgSignatureView orgSignatureView2,
                                               OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4,
                                               OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6,
                                               PlayBackModel playBackModel, Double doubleValue1, Double doubleValue2,
                                               Double doubleValue3, Double doubleValue4, int intValue1, int intValue2,
                                               int intValue3, int intValue4, ScrollView scrollView) {
        this.outer = outer;
        this.textView = textView;
        this.pointList = pointList;
        this.layout = layout;
        this.signatureView1 = signatureView1;
        this.signatureView2 = signatureView2;
        this.orgSignatureView1 = orgSignatureView1;
        this.orgSignatureView2 = orgSignatureView2;
        this.orgSignatureView3 = orgSignatureView3;
        this.orgSignatureView4 = orgSignatureView4;
        this.orgSignatureView5 = orgSignatureView5;
        this.orgSignatureView6 = orgSignatureView6;
        this.playBackModel = playBackModel;
        this.doubleValue1 = doubleValue1;
        this.doubleValue2 = doubleValue2;
        this.doubleValue3 = doubleValue3;
        this.doubleValue4 = doubleValue4;
        this.intValue1 = intValue1;
        this.intValue2 = intValue2;
        this.intValue3 = intValue3;
        this.intValue4 = intValue4;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // Arguments are sent in constructor order; keep the two lists in step when adding or
        // removing a parameter.
        outer.finishReplay(textView,
                pointList,layout,
                signatureView1,signatureView2,
                orgSignatureView1,orgSignatureView2,orgSignatureView3,orgSignatureView4,orgSignatureView5,orgSignatureView6,
                playBackModel,
                doubleValue1,doubleValue2,doubleValue3,doubleValue4,
                intValue1,intValue2,intValue3,intValue4,scrollView);
    }
}
