/*
 * Captures twenty-eight values and, on run(), calls drawUserReplayOnThread on a
 * WritingModel3FragmentNewMarkCommentRestartStartStep with everything except the receiver. The
 * argument order differs from the fragment-based drawing tasks: two flags, a List and a Double
 * pair come before the TextView and SignatureView. Any reordering of fields must therefore be
 * checked against this method's own signature. Flags, lists and views are held by reference, so
 * their state when run() executes is what reaches the call.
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
public final /* synthetic */ class WritingModel3FragmentReplayUserDraw implements Runnable {
    /**
     * Receiver of the forwarded call; it is stored without a null check.
     */
    public final /* synthetic */ WritingModel3FragmentNewMarkCommentRestartStartStep f$0;
    /**
     * First AtomicBoolean, stored by reference like f$3 and f$12, so the caller's later updates
     * are seen at run time.
     */
    public final /* synthetic */ AtomicBoolean f$1;
    public final /* synthetic */ List f$2;
    public final /* synthetic */ AtomicBoolean f$3;
    public final /* synthetic */ Double f$4;
    public final /* synthetic */ Double f$5;
    /**
     * A lone int placed before the TextView, and separate from the int pair at f$9/f$10. Its
     * position alone ties it to the right parameter.
     */
    public final /* synthetic */ int f$6;
    public final /* synthetic */ TextView f$7;
    public final /* synthetic */ SignatureView f$8;
    public final /* synthetic */ int f$9;
    public final /* synthetic */ int f$10;
    public final /* synthetic */ PlayBackModel f$11;
    public final /* synthetic */ AtomicBoolean f$12;
    public final /* synthetic */ List f$13;
    /**
     * Adjacent LinearLayouts, which can be swapped without a compile error.
     */
    public final /* synthetic */ LinearLayout f$14;
    public final /* synthetic */ LinearLayout f$15;
    public final /* synthetic */ SignatureView f$16;
    public final /* synthetic */ OrgSignatureView f$17;
    public final /* synthetic */ OrgSignatureView f$18;
    public final /* synthetic */ OrgSignatureView f$19;
    public final /* synthetic */ OrgSignatureView f$20;
    public final /* synthetic */ OrgSignatureView f$21;
    public final /* synthetic */ OrgSignatureView f$22;
    /**
     * Second Double pair and int pair, matching the types of f$4/f$5 and f$9/f$10, so a misplaced
     * pair would still compile.
     */
    public final /* synthetic */ Double f$23;
    public final /* synthetic */ Double f$24;
    public final /* synthetic */ int f$25;
    public final /* synthetic */ int f$26;
    public final /* synthetic */ ScrollView f$27;

    /**
     * Assigns each argument to its matching field in order; ints are copied by value, the rest
     * keep the caller's references.
     */
    public WritingModel3FragmentReplayUserDraw(WritingModel3FragmentNewMarkCommentRestartStartStep writingModel3Fragment$41$1$1, AtomicBoolean atomicBoolean, List list, AtomicBoolean atomicBoolean2, Double d, Double d2, int i, TextView textView, SignatureView signatureView, int i2, int i3, PlayBackModel playBackModel, AtomicBoolean atomicBoolean3, List list2, LinearLayout linearLayout, LinearLayout linearLayout2, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, Double d3, Double d4, int i4, int i5, ScrollView scrollView) {
        this.f$0 = writingModel3Fragment$41$1$1;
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
        this.f$15 = linearLayout2;
        this.f$16 = signatureView2;
        this.f$17 = orgSignatureView;
        this.f$18 = orgSignatureView2;
        this.f$19 = orgSignatureView3;
        this.f$20 = orgSignatureView4;
        this.f$21 = orgSignatureView5;
        this.f$22 = orgSignatureView6;
        this.f$23 = d3;
        this.f$24 = d4;
        this.f$25 = i4;
        this.f$26 = i5;
        this.f$27 = scrollView;
    }

    @Override
    public final void run() {
        // Forwards f$1 through f$27 in field order; repeated run() calls repeat the same call.
        this.f$0.drawUserReplayOnThread(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, this.f$21, this.f$22, this.f$23, this.f$24, this.f$25, this.f$26, this.f$27);
    }
}
