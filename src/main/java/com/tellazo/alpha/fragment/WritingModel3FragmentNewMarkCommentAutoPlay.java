/*
 * Holds twenty-seven arguments and, on run(), passes them to autoPlayNewMarkComment on the
 * captured WritingModel3Fragment. The field sequence mirrors that method's parameter list
 * one-for-one, so the constructor and run() must change together whenever the method's signature
 * changes. Shared mutable objects (three Lists, three AtomicBoolean flags, views and a
 * PlayBackModel) are referenced, not duplicated, so their state at run time rather than at
 * construction is what the method receives.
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
public final /* synthetic */ class WritingModel3FragmentNewMarkCommentAutoPlay implements Runnable {
    /**
     * Receiver; a null value here is kept and only fails when run() calls through it.
     */
    public final /* synthetic */ WritingModel3Fragment f$0;
    public final /* synthetic */ TextView f$1;
    public final /* synthetic */ List f$2;
    public final /* synthetic */ List f$3;
    public final /* synthetic */ AtomicBoolean f$4;
    public final /* synthetic */ SignatureView f$5;
    /**
     * This flag, f$4 and f$12 are all AtomicBoolean, so their relative order can only be checked
     * against autoPlayNewMarkComment's signature, not by the compiler.
     */
    public final /* synthetic */ AtomicBoolean f$6;
    public final /* synthetic */ Double f$7;
    public final /* synthetic */ Double f$8;
    public final /* synthetic */ int f$9;
    public final /* synthetic */ int f$10;
    public final /* synthetic */ PlayBackModel f$11;
    public final /* synthetic */ AtomicBoolean f$12;
    public final /* synthetic */ List f$13;
    /**
     * Two LinearLayouts in a row, f$14 and f$15. Swapping them compiles cleanly but hands each
     * layout to the other's parameter.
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
    public final /* synthetic */ Double f$23;
    public final /* synthetic */ Double f$24;
    /**
     * Ints captured by value at construction; the Double fields beside them are object references
     * and may be null.
     */
    public final /* synthetic */ int f$25;
    public final /* synthetic */ int f$26;
    public final /* synthetic */ ScrollView f$27;

    /**
     * Assigns each argument to the field of the same position without checks.
     */
    public WritingModel3FragmentNewMarkCommentAutoPlay(WritingModel3Fragment writingModel3Fragment, TextView textView, List list, List list2, AtomicBoolean atomicBoolean, SignatureView signatureView, AtomicBoolean atomicBoolean2, Double d, Double d2, int i, int i2, PlayBackModel playBackModel, AtomicBoolean atomicBoolean3, List list3, LinearLayout linearLayout, LinearLayout linearLayout2, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, Double d3, Double d4, int i3, int i4, ScrollView scrollView) {
        this.f$0 = writingModel3Fragment;
        this.f$1 = textView;
        this.f$2 = list;
        this.f$3 = list2;
        this.f$4 = atomicBoolean;
        this.f$5 = signatureView;
        this.f$6 = atomicBoolean2;
        this.f$7 = d;
        this.f$8 = d2;
        this.f$9 = i;
        this.f$10 = i2;
        this.f$11 = playBackModel;
        this.f$12 = atomicBoolean3;
        this.f$13 = list3;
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
        this.f$25 = i3;
        this.f$26 = i4;
        this.f$27 = scrollView;
    }

    @Override
    public final void run() {
        // Forwards f$1 through f$27 in field order. The final fields mean every run() invocation
        // passes identical references and values.
        this.f$0.autoPlayNewMarkComment(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, this.f$21, this.f$22, this.f$23, this.f$24, this.f$25, this.f$26, this.f$27);
    }
}
