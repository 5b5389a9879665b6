package com.tellazo.alpha.stage.activity;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;

/**
 * Holds twenty-two values captured when the task is built and passes them, unchanged and in the
 * same order, to the activity's
 * _lambda$showNewMarkCommentDialog$21$SelfTestResultNewDetailActivity method when run.
 */
public final class NewMarkCommentRunnable implements Runnable {
    /**
     * The activity that receives the call. A null here makes run throw NullPointerException.
     */
    public final SelfTestResultNewDetailActivity arg$1;
    public final TextView arg$2;
    /**
     * Only the reference is stored. Any changes made to this list after construction are visible
     * when run executes.
     */
    public final List arg$3;
    public final LinearLayout arg$4;
    public final LinearLayout arg$5;
    public final SignatureView arg$6;
    public final SignatureView arg$7;
    public final OrgSignatureView arg$8;
    public final OrgSignatureView arg$9;
    public final OrgSignatureView arg$10;
    public final OrgSignatureView arg$11;
    public final OrgSignatureView arg$12;
    public final OrgSignatureView arg$13;
    public final PlayBackModel arg$14;
    /**
     * The Double fields are boxed and are not checked for null here. Any null is handed to the
     * target method as is.
     */
    public final Double arg$15;
    public final Double arg$16;
    public final Double arg$17;
    public final Double arg$18;
    public final int arg$19;
    public final int arg$20;
    public final int arg$21;
    public final int arg$22;
    public final ScrollView arg$23;

    /**
     * The parameter order must match the target method's parameter list exactly. Several
     * neighbouring parameters share a type, so a swapped pair would still compile and silently
     * pass the wrong view or number.
     */
    public NewMarkCommentRunnable(SelfTestResultNewDetailActivity selfTestResultNewDetailActivity, TextView textView, List list, LinearLayout linearLayout, LinearLayout linearLayout2, SignatureView signatureView, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, PlayBackModel playBackModel, Double d, Double d2, Double d3, Double d4, int i, int i2, int i3, int i4, ScrollView scrollView) {
        this.arg$1 = selfTestResultNewDetailActivity;
        this.arg$2 = textView;
        this.arg$3 = list;
        this.arg$4 = linearLayout;
        this.arg$5 = linearLayout2;
        this.arg$6 = signatureView;
        this.arg$7 = signatureView2;
        this.arg$8 = orgSignatureView;
        this.arg$9 = orgSignatureView2;
        this.arg$10 = orgSignatureView3;
        this.arg$11 = orgSignatureView4;
        this.arg$12 = orgSignatureView5;
        this.arg$13 = orgSignatureView6;
        this.arg$14 = playBackModel;
        this.arg$15 = d;
        this.arg$16 = d2;
        this.arg$17 = d3;
        this.arg$18 = d4;
        this.arg$19 = i;
        this.arg$20 = i2;
        this.arg$21 = i3;
        this.arg$22 = i4;
        this.arg$23 = scrollView;
    }

    @Override
    public final void run() {
        // Each call forwards the same captured objects, so running this task twice acts on the
        // same views and list.
        this.arg$1._lambda$showNewMarkCommentDialog$21$SelfTestResultNewDetailActivity(this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, this.arg$11, this.arg$12, this.arg$13, this.arg$14, this.arg$15, this.arg$16, this.arg$17, this.arg$18, this.arg$19, this.arg$20, this.arg$21, this.arg$22, this.arg$23);
    }
}
