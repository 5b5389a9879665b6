/*
 * Captures three shared AtomicBoolean flags, two lists, the drawing views, a replay model and
 * several numeric values when built, then passes them all to drawUserReplayOnThread on the owner
 * when run() is invoked. The flags and lists are held by reference, so their state at the moment
 * run executes is what the owner sees, even if it changed after construction. Its only behaviour
 * is this single deferred call, made in the order of the constructor parameters.
 */
package com.tellazo.alpha.stage.activity;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runnable that hands its captured flags, views and values back to the owner's second lambda body.
 */
public final class SelfTestResultNewDetail35Task2
        implements Runnable {
    public final SelfTestResultNewDetailActivityMarkCommentReplayStart owner;
    /**
     * The same AtomicBoolean instance the caller passed in, not a snapshot. Any holder that sets
     * it is observed by every other holder, including the owner method once it runs.
     */
    public final AtomicBoolean flag;
    public final List list;
    public final AtomicBoolean flag2;
    public final Double doubleValue;
    public final Double doubleValue2;
    /**
     * intValue sits between the Doubles and the TextView, and intValue2 and intValue3 follow the
     * SignatureView. This interleaving matches the owner's parameter list and must be kept in step
     * with it.
     */
    public final int intValue;
    public final TextView textView;
    public final SignatureView signatureView;
    public final int intValue2;
    public final int intValue3;
    public final PlayBackModel playBackModel;
    public final AtomicBoolean flag3;
    /**
     * A second raw List kept apart from list. The two go to different positions in the call and
     * must not be exchanged, because the compiler cannot tell them apart.
     */
    public final List list2;
    public final LinearLayout linearLayout;
    public final SignatureView signatureView2;
    public final OrgSignatureView orgSignatureView;
    public final OrgSignatureView orgSignatureView2;
    public final OrgSignatureView orgSignatureView3;
    public final OrgSignatureView orgSignatureView4;
    public final OrgSignatureView orgSignatureView5;
    public final OrgSignatureView orgSignatureView6;
    public final Double doubleValue3;
    public final Double doubleValue4;
    public final int intValue4;
    public final int intValue5;
    public final ScrollView scrollView;

    public SelfTestResultNewDetail35Task2(SelfTestResultNewDetailActivityMarkCommentReplayStart owner, AtomicBoolean flag, List list, AtomicBoolean flag2, Double doubleValue, Double doubleValue2, int intValue, TextView textView, SignatureView signatureView, int intValue2, int intValue3, PlayBackModel playBackModel, AtomicBoolean flag3, List list2, LinearLayout linearLayout, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, Double doubleValue3, Double doubleValue4, int intValue4, int intValue5, ScrollView scrollView) {
        this.owner = owner;
        this.flag = flag;
        this.list = list;
        this.flag2 = flag2;
        this.doubleValue = doubleValue;
        this.doubleValue2 = doubleValue2;
        this.intValue = intValue;
        this.textView = textView;
        this.signatureView = signatureView;
        this.intValue2 = intValue2;
        this.intValue3 = intValue3;
        this.playBackModel = playBackModel;
        this.flag3 = flag3;
        this.list2 = list2;
        this.linearLayout = linearLayout;
        this.signatureView2 = signatureView2;
        this.orgSignatureView = orgSignatureView;
        this.orgSignatureView2 = orgSignatureView2;
        this.orgSignatureView3 = orgSignatureView3;
        this.orgSignatureView4 = orgSignatureView4;
        this.orgSignatureView5 = orgSignatureView5;
        this.orgSignatureView6 = orgSignatureView6;
        this.doubleValue3 = doubleValue3;
        this.doubleValue4 = doubleValue4;
        this.intValue4 = intValue4;
        this.intValue5 = intValue5;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        // Passes all 26 fields by position. With three flags, two lists and repeated view types, a
        // misordered argument can compile silently. A null owner throws at this point, and any
        // exception from the owner method propagates to the thread that called run.
        owner.drawUserReplayOnThread(this.flag, this.list, this.flag2, this.doubleValue, this.doubleValue2, this.intValue, this.textView, this.signatureView, this.intValue2, this.intValue3, this.playBackModel, this.flag3, this.list2, this.linearLayout, this.signatureView2, this.orgSignatureView, this.orgSignatureView2, this.orgSignatureView3, this.orgSignatureView4, this.orgSignatureView5, this.orgSignatureView6, this.doubleValue3, this.doubleValue4, this.intValue4, this.intValue5, this.scrollView);
    }
}
