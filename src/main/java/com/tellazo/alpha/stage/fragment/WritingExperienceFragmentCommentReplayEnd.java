/*
 * Packs twenty-one values at construction and, when run, passes them unchanged to finishReplay on
 * the WritingExperienceFragmentCommentReplayRun held in f$0. The fields are final and the
 * constructor is their only writer, so every run forwards the same references. Only references are
 * stored, so the list and views can still change between construction and run. Parameter order,
 * field index and argument order line up one to one.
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
 * Runnable that holds every value the callback needs and hands them, in a fixed order, to
 * finishReplay on f$0 when run.
 */
public final /* synthetic */ class WritingExperienceFragmentCommentReplayEnd implements Runnable {
    /**
     * Target of the forwarded call; it receives every other field but is not itself passed as an
     * argument.
     */
    public final /* synthetic */ WritingExperienceFragmentCommentReplayRun f$0;
    public final /* synthetic */ TextView f$1;
    public final /* synthetic */ List f$2;
    public final /* synthetic */ LinearLayout f$3;
    public final /* synthetic */ SignatureView f$4;
    public final /* synthetic */ SignatureView f$5;
    public final /* synthetic */ OrgSignatureView f$6;
    public final /* synthetic */ OrgSignatureView f$7;
    public final /* synthetic */ OrgSignatureView f$8;
    public final /* synthetic */ OrgSignatureView f$9;
    public final /* synthetic */ OrgSignatureView f$10;
    public final /* synthetic */ OrgSignatureView f$11;
    public final /* synthetic */ PlayBackModel f$12;
    /**
     * The four Double values f$13 to f$16 are stored as given and share one type, so swapping two
     * of them in run would still compile while handing finishReplay the wrong numbers.
     */
    public final /* synthetic */ Double f$13;
    public final /* synthetic */ Double f$14;
    public final /* synthetic */ Double f$15;
    public final /* synthetic */ Double f$16;
    public final /* synthetic */ int f$17;
    public final /* synthetic */ int f$18;
    public final /* synthetic */ int f$19;
    public final /* synthetic */ int f$20;
    public final /* synthetic */ ScrollView f$21;

    /**
     * Assigns each parameter straight to the field of the same position with no checks or copies,
     * so a null argument is stored and passed on as null.
     */
    public /* synthetic */ WritingExperienceFragmentCommentReplayEnd(WritingExperienceFragmentCommentReplayRun outer, TextView textView, List list, LinearLayout linearLayout, SignatureView signatureView, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, PlayBackModel playBackModel, Double d, Double d2, Double d3, Double d4, int i, int i2, int i3, int i4, ScrollView scrollView) {
        this.f$0 = outer;
        this.f$1 = textView;
        this.f$2 = list;
        this.f$3 = linearLayout;
        this.f$4 = signatureView;
        this.f$5 = signatureView2;
        this.f$6 = orgSignatureView;
        this.f$7 = orgSignatureView2;
        this.f$8 = orgSignatureView3;
        this.f$9 = orgSignatureView4;
        this.f$10 = orgSignatureView5;
        this.f$11 = orgSignatureView6;
        this.f$12 = playBackModel;
        this.f$13 = d;
        this.f$14 = d2;
        this.f$15 = d3;
        this.f$16 = d4;
        this.f$17 = i;
        this.f$18 = i2;
        this.f$19 = i3;
        this.f$20 = i4;
        this.f$21 = scrollView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Argument order must match field order f$1 through f$21; running this Runnable twice
        // calls finishReplay twice with the same values, since nothing here marks it as done.
        this.f$0.finishReplay(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, this.f$21);
    }
}
