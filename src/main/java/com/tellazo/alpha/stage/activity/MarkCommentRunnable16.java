package com.tellazo.alpha.stage.activity;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;

/**
 * Captures twenty-one values and forwards them in order to
 * _lambda$showMarkCommentDialog$16$SelfTestResultNewDetailActivity. It has one LinearLayout fewer
 * than NewMarkCommentRunnable, otherwise the sequence is the same.
 */
public final class MarkCommentRunnable16 implements Runnable {
    public final SelfTestResultNewDetailActivity arg$1;
    public final TextView arg$2;
    public final List arg$3;
    public final LinearLayout arg$4;
    public final SignatureView arg$5;
    public final SignatureView arg$6;
    public final OrgSignatureView arg$7;
    public final OrgSignatureView arg$8;
    public final OrgSignatureView arg$9;
    public final OrgSignatureView arg$10;
    public final OrgSignatureView arg$11;
    public final OrgSignatureView arg$12;
    public final PlayBackModel arg$13;
    /**
     * The four boxed Double fields and the four int fields keep their positions. Swapping any two
     * of the same type still compiles but changes the result.
     */
    public final Double arg$14;
    public final Double arg$15;
    public final Double arg$16;
    public final Double arg$17;
    public final int arg$18;
    public final int arg$19;
    public final int arg$20;
    public final int arg$21;
    public final ScrollView arg$22;

    /**
     * The parameter order must mirror the target method's signature, because run passes the fields
     * positionally.
     */
    public MarkCommentRunnable16(SelfTestResultNewDetailActivity selfTestResultNewDetailActivity, TextView textView, List list, LinearLayout linearLayout, SignatureView signatureView, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, PlayBackModel playBackModel, Double d, Double d2, Double d3, Double d4, int i, int i2, int i3, int i4, ScrollView scrollView) {
        this.arg$1 = selfTestResultNewDetailActivity;
        this.arg$2 = textView;
        this.arg$3 = list;
        this.arg$4 = linearLayout;
        this.arg$5 = signatureView;
        this.arg$6 = signatureView2;
        this.arg$7 = orgSignatureView;
        this.arg$8 = orgSignatureView2;
        this.arg$9 = orgSignatureView3;
        this.arg$10 = orgSignatureView4;
        this.arg$11 = orgSignatureView5;
        this.arg$12 = orgSignatureView6;
        this.arg$13 = playBackModel;
        this.arg$14 = d;
        this.arg$15 = d2;
        this.arg$16 = d3;
        this.arg$17 = d4;
        this.arg$18 = i;
        this.arg$19 = i2;
        this.arg$20 = i3;
        this.arg$21 = i4;
        this.arg$22 = scrollView;
    }

    @Override
    public final void run() {
        // Forwards the captured references. The list and views are the same objects given to the
        // constructor, so their state at run time is what the target method sees.
        this.arg$1._lambda$showMarkCommentDialog$16$SelfTestResultNewDetailActivity(this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, this.arg$11, this.arg$12, this.arg$13, this.arg$14, this.arg$15, this.arg$16, this.arg$17, this.arg$18, this.arg$19, this.arg$20, this.arg$21, this.arg$22);
    }
}
