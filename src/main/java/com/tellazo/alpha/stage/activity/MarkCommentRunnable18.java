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
 * Captures twenty-seven values plus the activity and forwards them in order to
 * _lambda$showMarkCommentDialog$18$SelfTestResultNewDetailActivity. The field order differs from
 * the other mark-comment runnables, so field numbers do not line up across them.
 */
public final class MarkCommentRunnable18 implements Runnable {
    public final SelfTestResultNewDetailActivity arg$1;
    public final TextView arg$2;
    /**
     * The three List fields are likewise shared references. They may be changed by other code
     * between construction and run.
     */
    public final List arg$3;
    public final List arg$4;
    /**
     * The AtomicBoolean fields keep shared references, not snapshots. The target method sees
     * whatever state each flag holds at the moment run executes, including changes made by other
     * code after construction.
     */
    public final AtomicBoolean arg$5;
    public final SignatureView arg$6;
    public final AtomicBoolean arg$7;
    public final Double arg$8;
    public final Double arg$9;
    public final int arg$10;
    public final int arg$11;
    public final PlayBackModel arg$12;
    public final AtomicBoolean arg$13;
    public final List arg$14;
    public final LinearLayout arg$15;
    public final SignatureView arg$16;
    public final OrgSignatureView arg$17;
    public final OrgSignatureView arg$18;
    public final OrgSignatureView arg$19;
    public final OrgSignatureView arg$20;
    public final OrgSignatureView arg$21;
    public final OrgSignatureView arg$22;
    public final Double arg$23;
    public final Double arg$24;
    public final int arg$25;
    public final int arg$26;
    public final ScrollView arg$27;
    /**
     * A second TextView, separate from arg$2. It is passed as the last argument, so its position
     * must stay last to match the target method.
     */
    public final TextView arg$28;

    /**
     * Argument order is the only link to the target method's parameters. Types repeat (List,
     * AtomicBoolean, Double, int, OrgSignatureView), so a reordering compiles but mixes up the
     * values.
     */
    public MarkCommentRunnable18(SelfTestResultNewDetailActivity selfTestResultNewDetailActivity, TextView textView, List list, List list2, AtomicBoolean atomicBoolean, SignatureView signatureView, AtomicBoolean atomicBoolean2, Double d, Double d2, int i, int i2, PlayBackModel playBackModel, AtomicBoolean atomicBoolean3, List list3, LinearLayout linearLayout, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, Double d3, Double d4, int i3, int i4, ScrollView scrollView, TextView textView2) {
        this.arg$1 = selfTestResultNewDetailActivity;
        this.arg$2 = textView;
        this.arg$3 = list;
        this.arg$4 = list2;
        this.arg$5 = atomicBoolean;
        this.arg$6 = signatureView;
        this.arg$7 = atomicBoolean2;
        this.arg$8 = d;
        this.arg$9 = d2;
        this.arg$10 = i;
        this.arg$11 = i2;
        this.arg$12 = playBackModel;
        this.arg$13 = atomicBoolean3;
        this.arg$14 = list3;
        this.arg$15 = linearLayout;
        this.arg$16 = signatureView2;
        this.arg$17 = orgSignatureView;
        this.arg$18 = orgSignatureView2;
        this.arg$19 = orgSignatureView3;
        this.arg$20 = orgSignatureView4;
        this.arg$21 = orgSignatureView5;
        this.arg$22 = orgSignatureView6;
        this.arg$23 = d3;
        this.arg$24 = d4;
        this.arg$25 = i3;
        this.arg$26 = i4;
        this.arg$27 = scrollView;
        this.arg$28 = textView2;
    }

    @Override
    public final void run() {
        // The method is invoked on arg$1 with every field in declaration order. No field is
        // checked for null before the call.
        this.arg$1._lambda$showMarkCommentDialog$18$SelfTestResultNewDetailActivity(this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, this.arg$11, this.arg$12, this.arg$13, this.arg$14, this.arg$15, this.arg$16, this.arg$17, this.arg$18, this.arg$19, this.arg$20, this.arg$21, this.arg$22, this.arg$23, this.arg$24, this.arg$25, this.arg$26, this.arg$27, this.arg$28);
    }
}
