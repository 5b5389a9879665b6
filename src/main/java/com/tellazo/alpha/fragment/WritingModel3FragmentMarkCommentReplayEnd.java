/*
 * Defers a call to finishMarkCommentReplay on a WritingModel3Fragment, capturing its twenty-one
 * arguments at construction and passing them on unchanged whenever run() is invoked. It carries no
 * AtomicBoolean flags and only one List. The rest is views, one PlayBackModel, four Doubles, four
 * ints and a ScrollView, each stored by reference or, for ints, by value.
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
public final /* synthetic */ class WritingModel3FragmentMarkCommentReplayEnd implements Runnable {
    /**
     * Target of run(); a null value is accepted here and only fails, with NullPointerException,
     * when run() executes.
     */
    public final /* synthetic */ WritingModel3Fragment f$0;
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
     * The four Doubles are boxed and stored as passed, so a null Double stays null and is handed
     * to finishMarkCommentReplay as is.
     */
    public final /* synthetic */ Double f$13;
    public final /* synthetic */ Double f$14;
    public final /* synthetic */ Double f$15;
    public final /* synthetic */ Double f$16;
    /**
     * The four ints form one block after the Doubles, and their position is the only thing tying
     * each one to its parameter.
     */
    public final /* synthetic */ int f$17;
    public final /* synthetic */ int f$18;
    public final /* synthetic */ int f$19;
    public final /* synthetic */ int f$20;
    public final /* synthetic */ ScrollView f$21;

    /**
     * Assigns each argument to the field at the matching position, without validation or copying
     * of the referenced objects.
     */
    public WritingModel3FragmentMarkCommentReplayEnd(WritingModel3Fragment writingModel3Fragment, TextView textView, List list, LinearLayout linearLayout, SignatureView signatureView, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, PlayBackModel playBackModel, Double d, Double d2, Double d3, Double d4, int i, int i2, int i3, int i4, ScrollView scrollView) {
        this.f$0 = writingModel3Fragment;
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

    @Override
    public final void run() {
        // Passes f$1 through f$21 in field order. The fragment is the receiver, not an argument.
        this.f$0.finishMarkCommentReplay(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, this.f$21);
    }
}
