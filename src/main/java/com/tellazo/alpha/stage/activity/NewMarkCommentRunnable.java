/*
 * Delays a call on a SelfTestResultNewDetailActivity until run is invoked, computing nothing
 * itself. Its only contract is that its fields and the constructor's parameter order mirror the
 * parameter list of finishNewMarkCommentReplay.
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
 * Holds twenty-two values captured when the task is built and passes them, unchanged and in the
 * same order, to the activity's
 * finishNewMarkCommentReplay method when run.
 */
public final class NewMarkCommentRunnable implements Runnable {
    public final SelfTestResultNewDetailActivity activity;
    public final TextView textView;
    public final List list;
    /**
     * Two LinearLayout fields appear back to back, and both have the same type. Swapping them
     * where this runnable is built still compiles but passes each layout in the other's slot.
     */
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    public final SignatureView signatureView;
    public final SignatureView signatureView2;
    /**
     * The six OrgSignatureView references are forwarded as separate positional arguments in
     * numbered order, so their numbering here must match the order in which the caller supplies
     * them.
     */
    public final OrgSignatureView orgSignatureView;
    public final OrgSignatureView orgSignatureView2;
    public final OrgSignatureView orgSignatureView3;
    public final OrgSignatureView orgSignatureView4;
    public final OrgSignatureView orgSignatureView5;
    public final OrgSignatureView orgSignatureView6;
    public final PlayBackModel playBackModel;
    /**
     * d through d4 are boxed Double references held as given; nothing here checks them for null
     * before they reach the target method.
     */
    public final Double d;
    public final Double d2;
    public final Double d3;
    public final Double d4;
    public final int i;
    public final int i2;
    public final int i3;
    public final int i4;
    public final ScrollView scrollView;

    /**
     * The views, the list and the PlayBackModel are stored as references, so their state is
     * whatever it is when run executes. The four ints are fixed at the values they had when this
     * constructor was called.
     */
    public NewMarkCommentRunnable(SelfTestResultNewDetailActivity selfTestResultNewDetailActivity, TextView textView, List list, LinearLayout linearLayout, LinearLayout linearLayout2, SignatureView signatureView, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, PlayBackModel playBackModel, Double d, Double d2, Double d3, Double d4, int i, int i2, int i3, int i4, ScrollView scrollView) {
        this.activity = selfTestResultNewDetailActivity;
        this.textView = textView;
        this.list = list;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.signatureView = signatureView;
        this.signatureView2 = signatureView2;
        this.orgSignatureView = orgSignatureView;
        this.orgSignatureView2 = orgSignatureView2;
        this.orgSignatureView3 = orgSignatureView3;
        this.orgSignatureView4 = orgSignatureView4;
        this.orgSignatureView5 = orgSignatureView5;
        this.orgSignatureView6 = orgSignatureView6;
        this.playBackModel = playBackModel;
        this.d = d;
        this.d2 = d2;
        this.d3 = d3;
        this.d4 = d4;
        this.i = i;
        this.i2 = i2;
        this.i3 = i3;
        this.i4 = i4;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        // Each call to run repeats the same call with the same stored arguments; no field is reset
        // or cleared afterwards.
        this.activity.finishNewMarkCommentReplay(this.textView, this.list, this.linearLayout, this.linearLayout2, this.signatureView, this.signatureView2, this.orgSignatureView, this.orgSignatureView2, this.orgSignatureView3, this.orgSignatureView4, this.orgSignatureView5, this.orgSignatureView6, this.playBackModel, this.d, this.d2, this.d3, this.d4, this.i, this.i2, this.i3, this.i4, this.scrollView);
    }
}
