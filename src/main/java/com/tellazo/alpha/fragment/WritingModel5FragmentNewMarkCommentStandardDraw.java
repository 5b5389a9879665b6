/*
 * Packs a WritingModel5Fragment and 27 arguments so that drawNewMarkCommentStandardOnThread can be
 * called later through Runnable, and run forwards f$1 to f$27 to f$0 in that order. Compared with
 * the replay Runnable, the arguments begin with an AtomicBoolean and a List rather than a
 * TextView. They also include a second LinearLayout and a fifth int, and end with the ScrollView
 * with no trailing TextView. The two classes therefore cannot be built from one argument list.
 * Shared objects are held by reference, so flags set or lists filled by other code before run
 * executes are visible to the call.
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

/**
 * Runnable that captures 27 values and forwards them to
 * WritingModel5Fragment.drawNewMarkCommentStandardOnThread when run. The
 * fields are numbered in capture order, not in declaration order, so f$N here matches constructor
 * argument N.
 */
public final class WritingModel5FragmentNewMarkCommentStandardDraw implements Runnable {
    /**
     * Target of the call, not one of its arguments.
     */
    public final WritingModel5Fragment f$0;
    public final AtomicBoolean f$1;
    public final PlayBackModel f$10;
    public final int f$11;
    public final AtomicBoolean f$12;
    public final List f$13;
    public final LinearLayout f$14;
    /**
     * Second LinearLayout, the fifteenth constructor argument; the replay Runnable carries only
     * one.
     */
    public final LinearLayout f$15;
    public final SignatureView f$16;
    public final OrgSignatureView f$17;
    public final OrgSignatureView f$18;
    public final OrgSignatureView f$19;
    public final List f$2;
    public final OrgSignatureView f$20;
    public final OrgSignatureView f$21;
    public final OrgSignatureView f$22;
    public final Double f$23;
    public final Double f$24;
    public final int f$25;
    public final int f$26;
    public final ScrollView f$27;
    public final AtomicBoolean f$3;
    public final Double f$4;
    public final Double f$5;
    public final TextView f$6;
    public final SignatureView f$7;
    public final int f$8;
    public final int f$9;

    /**
     * Three AtomicBooleans, six OrgSignatureViews, four Doubles and five ints share types, so any
     * reordering among them compiles but changes what the drawing method receives.
     */
    public WritingModel5FragmentNewMarkCommentStandardDraw(WritingModel5Fragment writingModel5Fragment, AtomicBoolean atomicBoolean, List list, AtomicBoolean atomicBoolean2, Double d, Double d2, TextView textView, SignatureView signatureView, int i, int i2, PlayBackModel playBackModel, int i3, AtomicBoolean atomicBoolean3, List list2, LinearLayout linearLayout, LinearLayout linearLayout2, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, Double d3, Double d4, int i4, int i5, ScrollView scrollView) {
        this.f$0 = writingModel5Fragment;
        this.f$1 = atomicBoolean;
        this.f$2 = list;
        this.f$3 = atomicBoolean2;
        this.f$4 = d;
        this.f$5 = d2;
        this.f$6 = textView;
        this.f$7 = signatureView;
        this.f$8 = i;
        this.f$9 = i2;
        this.f$10 = playBackModel;
        this.f$11 = i3;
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

    @Override // java.lang.Runnable
    public final void run() {
        // Forwards on the current thread; if f$0 is null this throws NullPointerException.
        this.f$0.drawNewMarkCommentStandardOnThread(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, this.f$21, this.f$22, this.f$23, this.f$24, this.f$25, this.f$26, this.f$27);
    }
}
