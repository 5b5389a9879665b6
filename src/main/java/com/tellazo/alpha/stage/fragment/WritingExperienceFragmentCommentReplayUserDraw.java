/*
 * Stores twenty-six values and, when run, hands them in index order to drawUserReplayOnThread on
 * the WritingExperienceFragmentCommentReplayRun in f$0. The three AtomicBoolean fields f$1, f$3
 * and f$12 are kept by reference, so a flag set by other code after construction is what the
 * target sees at run time. The two lists are likewise stored as given, not copied. The body adds
 * no logic of its own: all behaviour lives in the target method.
 */
package com.tellazo.alpha.stage.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runnable that holds the three AtomicBoolean flags, two lists, views and numbers, and forwards
 * them to drawUserReplayOnThread on f$0.
 */
public final /* synthetic */ class WritingExperienceFragmentCommentReplayUserDraw implements Runnable {
    public final /* synthetic */ WritingExperienceFragmentCommentReplayRun f$0;
    /**
     * The flags are interleaved with lists and numbers rather than grouped: f$1 and f$3 sit either
     * side of the list f$2, and f$12 comes just before the second list f$13.
     */
    public final /* synthetic */ AtomicBoolean f$1;
    public final /* synthetic */ List f$2;
    public final /* synthetic */ AtomicBoolean f$3;
    public final /* synthetic */ Double f$4;
    public final /* synthetic */ Double f$5;
    /**
     * The int values are spread across f$6, f$9, f$10, f$24 and f$25; the adjacent pairs f$9 and
     * f$10, or f$24 and f$25, could be swapped without a compile error, so keep them matched to
     * the constructor order.
     */
    public final /* synthetic */ int f$6;
    public final /* synthetic */ TextView f$7;
    public final /* synthetic */ SignatureView f$8;
    public final /* synthetic */ int f$9;
    public final /* synthetic */ int f$10;
    public final /* synthetic */ PlayBackModel f$11;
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
    public final /* synthetic */ Double f$22;
    public final /* synthetic */ Double f$23;
    public final /* synthetic */ int f$24;
    public final /* synthetic */ int f$25;
    public final /* synthetic */ ScrollView f$26;

    /**
     * Copies each parameter into the field of the same position; no argument is checked, so nulls,
     * including in the Double parameters, reach the target unchanged.
     */
    public /* synthetic */ WritingExperienceFragmentCommentReplayUserDraw(WritingExperienceFragmentCommentReplayRun outer, AtomicBoolean atomicBoolean, List list, AtomicBoolean atomicBoolean2, Double d, Double d2, int i, TextView textView, SignatureView signatureView, int i2, int i3, PlayBackModel playBackModel, AtomicBoolean atomicBoolean3, List list2, LinearLayout linearLayout, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, Double d3, Double d4, int i4, int i5, ScrollView scrollView) {
        this.f$0 = outer;
        this.f$1 = atomicBoolean;
        this.f$2 = list;
        this.f$3 = atomicBoolean2;
        this.f$4 = d;
        this.f$5 = d2;
        this.f$6 = i;
        this.f$7 = textView;
        this.f$8 = signatureView;
        this.f$9 = i2;
        this.f$10 = i3;
        this.f$11 = playBackModel;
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

    @Override // java.lang.Runnable
    public final void run() {
        // Forwards f$1 to f$26 in that exact order; run returns nothing, so no result of the
        // target is kept here.
        this.f$0.drawUserReplayOnThread(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, this.f$21, this.f$22, this.f$23, this.f$24, this.f$25, this.f$26);
    }
}
