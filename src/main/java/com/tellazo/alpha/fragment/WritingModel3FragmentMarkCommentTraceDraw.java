/*
 * Captures twenty-six values and, when run() is invoked, hands them to
 * drawMarkCommentTraceOnThread on the captured WritingModel3Fragment. The task does no work of its
 * own; its whole contract is that the n-th constructor argument reaches the n-th parameter of that
 * method. Because the AtomicBoolean and List fields refer to the caller's own instances, code that
 * sets those flags or edits those lists before run() executes influences the drawing call.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/* compiled from: lambda */
public final /* synthetic */ class WritingModel3FragmentMarkCommentTraceDraw implements Runnable {
    /**
     * Receiver of the forwarded call; the constructor stores it unchecked.
     */
    public final /* synthetic */ WritingModel3Fragment f$0;
    /**
     * An AtomicBoolean comes first here, before the TextView, so this layout differs from the
     * replayMarkComment task even though many types overlap.
     */
    public final /* synthetic */ AtomicBoolean f$1;
    public final /* synthetic */ TextView f$2;
    public final /* synthetic */ SignatureView f$3;
    public final /* synthetic */ List f$4;
    public final /* synthetic */ AtomicBoolean f$5;
    public final /* synthetic */ Double f$6;
    public final /* synthetic */ Double f$7;
    public final /* synthetic */ int f$8;
    public final /* synthetic */ int f$9;
    public final /* synthetic */ PlayBackModel f$10;
    /**
     * An extra int sits between the PlayBackModel and the third AtomicBoolean. Inserting or
     * removing a field around here shifts every later argument by one position.
     */
    public final /* synthetic */ int f$11;
    public final /* synthetic */ AtomicBoolean f$12;
    public final /* synthetic */ List f$13;
    public final /* synthetic */ LinearLayout f$14;
    public final /* synthetic */ SignatureView f$15;
    public final /* synthetic */ OrgSignatureView f$16;
    public final /* synthetic */ OrgSignatureView f$17;
    public final /* synthetic */ OrgSignatureView f$18;
    public final /* synthetic */ OrgSignatureView f$19;
    public final /* synthetic */ OrgSignatureView f$20;
    public final /* synthetic */ OrgSignatureView f$21;
    /**
     * Second Double pair and int pair; each pair shares a type with f$6/f$7 and f$8/f$9, so the
     * compiler will not catch a mix-up between the pairs.
     */
    public final /* synthetic */ Double f$22;
    public final /* synthetic */ Double f$23;
    public final /* synthetic */ int f$24;
    public final /* synthetic */ int f$25;
    public final /* synthetic */ ScrollView f$26;

    /**
     * Stores each argument in its matching field in order. The ints are copied by value, while
     * everything else keeps the caller's reference.
     */
    public WritingModel3FragmentMarkCommentTraceDraw(WritingModel3Fragment writingModel3Fragment, AtomicBoolean atomicBoolean, TextView textView, SignatureView signatureView, List list, AtomicBoolean atomicBoolean2, Double d, Double d2, int i, int i2, PlayBackModel playBackModel, int i3, AtomicBoolean atomicBoolean3, List list2, LinearLayout linearLayout, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, Double d3, Double d4, int i4, int i5, ScrollView scrollView) {
        this.f$0 = writingModel3Fragment;
        this.f$1 = atomicBoolean;
        this.f$2 = textView;
        this.f$3 = signatureView;
        this.f$4 = list;
        this.f$5 = atomicBoolean2;
        this.f$6 = d;
        this.f$7 = d2;
        this.f$8 = i;
        this.f$9 = i2;
        this.f$10 = playBackModel;
        this.f$11 = i3;
        this.f$12 = atomicBoolean3;
        this.f$13 = list2;
        this.f$14 = linearLayout;
        this.f$15 = signatureView2;
        this.f$16 = orgSignatureView;
        this.f$17 = orgSignatureView2;
        this.f$18 = orgSignatureView3;
        this.f$19 = orgSignatureView4;
        this.f$20 = orgSignatureView5;
        this.f$21 = orgSignatureView6;
        this.f$22 = d3;
        this.f$23 = d4;
        this.f$24 = i4;
        this.f$25 = i5;
        this.f$26 = scrollView;
    }

    @Override
    public final void run() {
        // Forwards f$1 through f$26 in field order; repeated run() calls repeat the same call.
        this.f$0.drawMarkCommentTraceOnThread(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, this.f$21, this.f$22, this.f$23, this.f$24, this.f$25, this.f$26);
    }
}
