/*
 * Defers a call to finishReplay on a WritingModel3FragmentNewMarkCommentRestartStartStep instance
 * rather than on the fragment itself. Twenty-two values are captured at construction and forwarded
 * unchanged in field order whenever run() is invoked. It carries no AtomicBoolean flags, only one
 * List, two LinearLayouts, two SignatureViews, six OrgSignatureViews, a PlayBackModel, four
 * Doubles, four ints and a ScrollView.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;

/* compiled from: lambda */
public final /* synthetic */ class WritingModel3FragmentReplayEnd implements Runnable {
    /**
     * The receiver is the restart-step object; a null here only fails when run() dereferences it.
     */
    public final /* synthetic */ WritingModel3FragmentNewMarkCommentRestartStartStep f$0;
    public final /* synthetic */ TextView f$1;
    public final /* synthetic */ List f$2;
    /**
     * Two LinearLayouts of the same type; their order must follow finishReplay's parameters, since
     * a swap compiles silently.
     */
    public final /* synthetic */ LinearLayout f$3;
    public final /* synthetic */ LinearLayout f$4;
    public final /* synthetic */ SignatureView f$5;
    public final /* synthetic */ SignatureView f$6;
    public final /* synthetic */ OrgSignatureView f$7;
    public final /* synthetic */ OrgSignatureView f$8;
    public final /* synthetic */ OrgSignatureView f$9;
    public final /* synthetic */ OrgSignatureView f$10;
    public final /* synthetic */ OrgSignatureView f$11;
    public final /* synthetic */ OrgSignatureView f$12;
    public final /* synthetic */ PlayBackModel f$13;
    /**
     * The four Doubles are kept as boxed references, null included, and passed on exactly as
     * received.
     */
    public final /* synthetic */ Double f$14;
    public final /* synthetic */ Double f$15;
    public final /* synthetic */ Double f$16;
    public final /* synthetic */ Double f$17;
    /**
     * The int block is copied by value when the task is built.
     */
    public final /* synthetic */ int f$18;
    public final /* synthetic */ int f$19;
    public final /* synthetic */ int f$20;
    public final /* synthetic */ int f$21;
    public final /* synthetic */ ScrollView f$22;

    /**
     * Stores each argument in the field of the same position. The odd first parameter name is only
     * a local label for the receiver.
     */
    public WritingModel3FragmentReplayEnd(WritingModel3FragmentNewMarkCommentRestartStartStep writingModel3Fragment$41$1$1, TextView textView, List list, LinearLayout linearLayout, LinearLayout linearLayout2, SignatureView signatureView, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, PlayBackModel playBackModel, Double d, Double d2, Double d3, Double d4, int i, int i2, int i3, int i4, ScrollView scrollView) {
        this.f$0 = writingModel3Fragment$41$1$1;
        this.f$1 = textView;
        this.f$2 = list;
        this.f$3 = linearLayout;
        this.f$4 = linearLayout2;
        this.f$5 = signatureView;
        this.f$6 = signatureView2;
        this.f$7 = orgSignatureView;
        this.f$8 = orgSignatureView2;
        this.f$9 = orgSignatureView3;
        this.f$10 = orgSignatureView4;
        this.f$11 = orgSignatureView5;
        this.f$12 = orgSignatureView6;
        this.f$13 = playBackModel;
        this.f$14 = d;
        this.f$15 = d2;
        this.f$16 = d3;
        this.f$17 = d4;
        this.f$18 = i;
        this.f$19 = i2;
        this.f$20 = i3;
        this.f$21 = i4;
        this.f$22 = scrollView;
    }

    @Override
    public final void run() {
        // Forwards f$1 through f$22 in field order; the receiver is not among the arguments.
        this.f$0.finishReplay(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, this.f$21, this.f$22);
    }
}
