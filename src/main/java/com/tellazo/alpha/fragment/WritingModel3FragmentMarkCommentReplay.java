/*
 * Packages twenty-seven arguments into a Runnable so that a later run() calls replayMarkComment on
 * the captured WritingModel3Fragment with exactly those values. The constructor stores each
 * argument in a final field, and run() reads the fields back in the same order. Whoever schedules
 * the task decides when the replay step executes, but the argument list is fixed when the task is
 * created. Lists, AtomicBoolean flags and views are held by reference, so changes made to those
 * objects after construction are visible when run() fires.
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
public final /* synthetic */ class WritingModel3FragmentMarkCommentReplay implements Runnable {
    /**
     * Receiver of the forwarded call. The constructor does not check it, so a null here surfaces
     * only when run() throws NullPointerException.
     */
    public final /* synthetic */ WritingModel3Fragment f$0;
    public final /* synthetic */ TextView f$1;
    public final /* synthetic */ List f$2;
    public final /* synthetic */ List f$3;
    /**
     * This field, f$6 and f$12 hold the very AtomicBoolean instances the caller passed in, so a
     * flag flipped elsewhere before run() executes changes what replayMarkComment sees.
     */
    public final /* synthetic */ AtomicBoolean f$4;
    public final /* synthetic */ SignatureView f$5;
    public final /* synthetic */ AtomicBoolean f$6;
    public final /* synthetic */ Double f$7;
    public final /* synthetic */ Double f$8;
    /**
     * The int fields are copied by value at construction, so later changes to the creator's
     * variables cannot reach them.
     */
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
    public final /* synthetic */ TextView f$27;

    /**
     * Parameter order must match field order, and both must match replayMarkComment's signature.
     * Several neighbours share a type (three Lists, Double pairs, int pairs, six
     * OrgSignatureViews), so swapping two of them still compiles but sends values to the wrong
     * slots.
     */
    public WritingModel3FragmentMarkCommentReplay(WritingModel3Fragment writingModel3Fragment, TextView textView, List list, List list2, AtomicBoolean atomicBoolean, SignatureView signatureView, AtomicBoolean atomicBoolean2, Double d, Double d2, int i, int i2, PlayBackModel playBackModel, AtomicBoolean atomicBoolean3, List list3, LinearLayout linearLayout, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, Double d3, Double d4, int i3, int i4, ScrollView scrollView, TextView textView2) {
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
        this.f$15 = signatureView2;
        this.f$16 = orgSignatureView;
        this.f$17 = orgSignatureView2;
        this.f$18 = orgSignatureView3;
        this.f$19 = orgSignatureView4;
        this.f$20 = orgSignatureView5;
        this.f$21 = orgSignatureView6;
        this.f$22 = d3;
        this.f$23 = d4;
        this.f$24 = i3;
        this.f$25 = i4;
        this.f$26 = scrollView;
        this.f$27 = textView2;
    }

    @Override
    public final void run() {
        // Forwards f$1 through f$27 in order. Because the fields are final, running the task twice
        // repeats the call with identical arguments.
        this.f$0.replayMarkComment(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, this.f$21, this.f$22, this.f$23, this.f$24, this.f$25, this.f$26, this.f$27);
    }
}
