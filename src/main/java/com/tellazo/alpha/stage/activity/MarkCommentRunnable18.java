/*
 * Delays a call to drawMarkCommentStrokesAtOnce on a SelfTestResultNewDetailActivity until run is
 * invoked. The constructor copies each argument into a final field without checking it. The three
 * AtomicBoolean references and three lists are kept as the very instances passed in. The target
 * method and the code that built this runnable therefore share the same flag and list objects, and
 * a flag set by one side is visible to the other.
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
 * Captures twenty-seven values plus the activity and forwards them in order to
 * drawMarkCommentStrokesAtOnce. The field order differs from
 * the other mark-comment runnables, so field numbers do not line up across them.
 */
public final class MarkCommentRunnable18 implements Runnable {
    public final SelfTestResultNewDetailActivity activity;
    public final TextView textView;
    public final List list;
    public final List list2;
    /**
     * Held as the caller's AtomicBoolean instance rather than a captured boolean, so its state is
     * read when the target method uses it, not fixed at construction.
     */
    public final AtomicBoolean atomicBoolean;
    public final SignatureView signatureView;
    public final AtomicBoolean atomicBoolean2;
    /**
     * d and d2 sit between atomicBoolean2 and the first int pair, while d3 and d4 come after the
     * six OrgSignatureView fields. The constructor and the call in run must keep this split,
     * because the compiler cannot catch two swapped Double arguments.
     */
    public final Double d;
    public final Double d2;
    public final int i;
    public final int i2;
    public final PlayBackModel playBackModel;
    public final AtomicBoolean atomicBoolean3;
    public final List list3;
    public final LinearLayout linearLayout;
    public final SignatureView signatureView2;
    public final OrgSignatureView orgSignatureView;
    public final OrgSignatureView orgSignatureView2;
    public final OrgSignatureView orgSignatureView3;
    public final OrgSignatureView orgSignatureView4;
    public final OrgSignatureView orgSignatureView5;
    public final OrgSignatureView orgSignatureView6;
    public final Double d3;
    public final Double d4;
    /**
     * i3 and i4 are int copies taken at construction; unlike the AtomicBoolean fields, they cannot
     * reflect any later change made by the caller.
     */
    public final int i3;
    public final int i4;
    public final ScrollView scrollView;
    /**
     * A second TextView, separate from textView. It is passed as the last argument, so its position
     * must stay last to match the target method.
     */
    public final TextView textView2;

    /**
     * Twenty-eight parameters with several runs of the same type: six OrgSignatureView, two
     * SignatureView, three List, three AtomicBoolean and two TextView. Adding or removing one
     * needs matching changes here, in the field list and in the call in run.
     */
    public MarkCommentRunnable18(SelfTestResultNewDetailActivity selfTestResultNewDetailActivity, TextView textView, List list, List list2, AtomicBoolean atomicBoolean, SignatureView signatureView, AtomicBoolean atomicBoolean2, Double d, Double d2, int i, int i2, PlayBackModel playBackModel, AtomicBoolean atomicBoolean3, List list3, LinearLayout linearLayout, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, Double d3, Double d4, int i3, int i4, ScrollView scrollView, TextView textView2) {
        this.activity = selfTestResultNewDetailActivity;
        this.textView = textView;
        this.list = list;
        this.list2 = list2;
        this.atomicBoolean = atomicBoolean;
        this.signatureView = signatureView;
        this.atomicBoolean2 = atomicBoolean2;
        this.d = d;
        this.d2 = d2;
        this.i = i;
        this.i2 = i2;
        this.playBackModel = playBackModel;
        this.atomicBoolean3 = atomicBoolean3;
        this.list3 = list3;
        this.linearLayout = linearLayout;
        this.signatureView2 = signatureView2;
        this.orgSignatureView = orgSignatureView;
        this.orgSignatureView2 = orgSignatureView2;
        this.orgSignatureView3 = orgSignatureView3;
        this.orgSignatureView4 = orgSignatureView4;
        this.orgSignatureView5 = orgSignatureView5;
        this.orgSignatureView6 = orgSignatureView6;
        this.d3 = d3;
        this.d4 = d4;
        this.i3 = i3;
        this.i4 = i4;
        this.scrollView = scrollView;
        this.textView2 = textView2;
    }

    @Override
    public final void run() {
        // The method is invoked on activity with every field in declaration order. No field is
        // checked for null before the call.
        this.activity.drawMarkCommentStrokesAtOnce(this.textView, this.list, this.list2, this.atomicBoolean, this.signatureView, this.atomicBoolean2, this.d, this.d2, this.i, this.i2, this.playBackModel, this.atomicBoolean3, this.list3, this.linearLayout, this.signatureView2, this.orgSignatureView, this.orgSignatureView2, this.orgSignatureView3, this.orgSignatureView4, this.orgSignatureView5, this.orgSignatureView6, this.d3, this.d4, this.i3, this.i4, this.scrollView, this.textView2);
    }
}
