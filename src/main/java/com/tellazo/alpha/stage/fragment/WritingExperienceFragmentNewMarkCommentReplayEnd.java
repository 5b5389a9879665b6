/*
 * Keeps twenty-two values and, when run, passes them in index order to finishReplay on the
 * WritingExperienceFragmentNewMarkCommentReplayRun in f$0. The layout is that of
 * WritingExperienceFragmentCommentReplayEnd with a second LinearLayout added at f$4, so every
 * index from there on is one higher. For example, the PlayBackModel is f$13 here but f$12 there.
 * Only references are stored, so the list and views can change between construction and run.
 */
package com.tellazo.alpha.stage.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;

/**
 * Runnable that holds two LinearLayout views along with the signature views, the model and the
 * numbers, and forwards them to finishReplay on f$0.
 */
public final /* synthetic */ class WritingExperienceFragmentNewMarkCommentReplayEnd implements Runnable {
    public final /* synthetic */ WritingExperienceFragmentNewMarkCommentReplayRun f$0;
    public final /* synthetic */ TextView f$1;
    public final /* synthetic */ List f$2;
    public final /* synthetic */ LinearLayout f$3;
    /**
     * Second LinearLayout; both layouts share one type, so passing them swapped would compile and
     * go unnoticed.
     */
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
     * Double values f$14 to f$17 and int values f$18 to f$21 follow the model in a fixed order
     * that must match finishReplay's parameters.
     */
    public final /* synthetic */ Double f$14;
    public final /* synthetic */ Double f$15;
    public final /* synthetic */ Double f$16;
    public final /* synthetic */ Double f$17;
    public final /* synthetic */ int f$18;
    public final /* synthetic */ int f$19;
    public final /* synthetic */ int f$20;
    public final /* synthetic */ int f$21;
    public final /* synthetic */ ScrollView f$22;

    /**
     * Assigns each parameter to the field of the same position without checks or copies.
     */
    public /* synthetic */ WritingExperienceFragmentNewMarkCommentReplayEnd(WritingExperienceFragmentNewMarkCommentReplayRun outer, TextView textView, List list, LinearLayout linearLayout, LinearLayout linearLayout2, SignatureView signatureView, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, PlayBackModel playBackModel, Double d, Double d2, Double d3, Double d4, int i, int i2, int i3, int i4, ScrollView scrollView) {
        this.f$0 = outer;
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

    @Override // java.lang.Runnable
    public final void run() {
        // Forwards f$1 to f$22 in order; f$0 itself is the receiver, not an argument.
        this.f$0.finishReplay(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, this.f$21, this.f$22);
    }
}
