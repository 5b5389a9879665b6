/*
 * Packs a WritingModel5Fragment and 21 arguments so that finishMarkCommentReplay can be called
 * later through the Runnable interface. The constructor stores argument N in f$N, and run passes
 * f$1 to f$21 back in the same order, with f$0 as receiver. Its parameter order differs from the
 * replay Runnable even where types match: here the List comes second, the two SignatureViews are
 * adjacent, and the PlayBackModel follows the six OrgSignatureViews. Values therefore cannot be
 * copied across between the two by position.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;

/**
 * Runnable that forwards 21 captured values to
 * WritingModel5Fragment.finishMarkCommentReplay. It carries no
 * AtomicBoolean flags, only views, a model, four Doubles and four ints.
 */
public final class WritingModel5FragmentMarkCommentReplayEnd implements Runnable {
    public final WritingModel5Fragment f$0;
    public final TextView f$1;
    /**
     * Declared in name order, not argument order; f$10 and f$11 are the fifth and sixth
     * OrgSignatureView arguments.
     */
    public final OrgSignatureView f$10;
    public final OrgSignatureView f$11;
    public final PlayBackModel f$12;
    public final Double f$13;
    public final Double f$14;
    public final Double f$15;
    public final Double f$16;
    public final int f$17;
    public final int f$18;
    public final int f$19;
    public final List f$2;
    public final int f$20;
    public final ScrollView f$21;
    public final LinearLayout f$3;
    public final SignatureView f$4;
    public final SignatureView f$5;
    public final OrgSignatureView f$6;
    public final OrgSignatureView f$7;
    public final OrgSignatureView f$8;
    public final OrgSignatureView f$9;

    /**
     * Four Doubles and then four ints arrive back to back, so a swap inside either group compiles
     * silently but reaches finishMarkCommentReplay in the wrong slot.
     */
    public WritingModel5FragmentMarkCommentReplayEnd(WritingModel5Fragment writingModel5Fragment, TextView textView, List list, LinearLayout linearLayout, SignatureView signatureView, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, PlayBackModel playBackModel, Double d, Double d2, Double d3, Double d4, int i, int i2, int i3, int i4, ScrollView scrollView) {
        this.f$0 = writingModel5Fragment;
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
        // The call happens on whatever thread runs this Runnable; nothing here switches threads.
        this.f$0.finishMarkCommentReplay(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, this.f$21);
    }
}
