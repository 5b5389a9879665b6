/*
 * Stores a fixed set of views, a replay model, four boxed Doubles and four ints when it is built,
 * and passes them all in one call to finishReplay on the owner when run() is invoked. The class
 * computes and checks nothing. The constructor only stores values, and run only forwards them, in
 * the same order as finishReplay's parameters.
 */
package com.tellazo.alpha.stage.activity;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;

/**
 * Runnable that hands its captured views and values back to the owner's first lambda body.
 */
public final class SelfTestResultNewDetail35Task1
        implements Runnable {
    /**
     * Receiver of the forwarded call. A null owner is accepted here and fails with a
     * NullPointerException only when run executes.
     */
    public final SelfTestResultNewDetailActivityMarkCommentReplayStart owner;
    public final TextView textView;
    /**
     * Raw List held by reference, not copied, so entries added or removed elsewhere after
     * construction are what finishReplay receives.
     */
    public final List list;
    public final LinearLayout linearLayout;
    public final SignatureView signatureView;
    public final SignatureView signatureView2;
    public final OrgSignatureView orgSignatureView;
    public final OrgSignatureView orgSignatureView2;
    public final OrgSignatureView orgSignatureView3;
    public final OrgSignatureView orgSignatureView4;
    public final OrgSignatureView orgSignatureView5;
    public final OrgSignatureView orgSignatureView6;
    public final PlayBackModel playBackModel;
    /**
     * The Doubles stay boxed and are never unboxed in this class, so a null value reaches
     * finishReplay unchanged instead of failing here.
     */
    public final Double doubleValue;
    public final Double doubleValue2;
    public final Double doubleValue3;
    public final Double doubleValue4;
    /**
     * Primitive ints are copied at construction and keep those values whatever the caller's
     * variables do afterwards.
     */
    public final int intValue;
    public final int intValue2;
    public final int intValue3;
    public final int intValue4;
    public final ScrollView scrollView;

    public SelfTestResultNewDetail35Task1(SelfTestResultNewDetailActivityMarkCommentReplayStart owner, TextView textView, List list, LinearLayout linearLayout, SignatureView signatureView, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, PlayBackModel playBackModel, Double doubleValue, Double doubleValue2, Double doubleValue3, Double doubleValue4, int intValue, int intValue2, int intValue3, int intValue4, ScrollView scrollView) {
        this.owner = owner;
        this.textView = textView;
        this.list = list;
        this.linearLayout = linearLayout;
        this.signatureView = signatureView;
        this.signatureView2 = signatureView2;
        this.orgSignatureView = orgSignatureView;
        this.orgSignatureView2 = orgSignatureView2;
        this.orgSignatureView3 = orgSignatureView3;
        this.orgSignatureView4 = orgSignatureView4;
        this.orgSignatureView5 = orgSignatureView5;
        this.orgSignatureView6 = orgSignatureView6;
        this.playBackModel = playBackModel;
        this.doubleValue = doubleValue;
        this.doubleValue2 = doubleValue2;
        this.doubleValue3 = doubleValue3;
        this.doubleValue4 = doubleValue4;
        this.intValue = intValue;
        this.intValue2 = intValue2;
        this.intValue3 = intValue3;
        this.intValue4 = intValue4;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        // Arguments must follow finishReplay's parameter order exactly. Two SignatureViews, six
        // OrgSignatureViews, four Doubles and four ints share types, so swapping any two of a kind
        // still compiles but hands the owner the wrong view or value. The call runs on whichever
        // thread invokes run, with no synchronization added.
        owner.finishReplay(this.textView, this.list, this.linearLayout, this.signatureView, this.signatureView2, this.orgSignatureView, this.orgSignatureView2, this.orgSignatureView3, this.orgSignatureView4, this.orgSignatureView5, this.orgSignatureView6, this.playBackModel, this.doubleValue, this.doubleValue2, this.doubleValue3, this.doubleValue4, this.intValue, this.intValue2, this.intValue3, this.intValue4, this.scrollView);
    }
}
