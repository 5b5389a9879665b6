/*
 * Holds a WritingModel5Fragment and 27 argument values so that a call to its replayMarkComment can
 * be queued as a Runnable and made later, on whichever thread runs it. The constructor stores
 * argument N in field f$N, and run passes f$1 through f$27 back in that same order, with f$0 as
 * the receiver. Every field is final and assigned once, so the call always uses the values given
 * at construction. The Lists, AtomicBooleans, views and model are the same objects the caller
 * passed, so any changes made to them before run executes are what replayMarkComment sees.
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
 * Runnable that forwards 27 captured values to
 * WritingModel5Fragment.replayMarkComment. Its capture order
 * differs from WritingModel5FragmentNewMarkCommentStandardDraw, so the two field layouts are not interchangeable.
 */
public final class WritingModel5FragmentMarkCommentReplay implements Runnable {
    /**
     * Receiver of the forwarded call; it is never passed as an argument.
     */
    public final WritingModel5Fragment f$0;
    public final TextView f$1;
    /**
     * Fields are declared in text order of their names, so f$10 sits after f$1. Only the number
     * links a field to its constructor argument and to its place in the call.
     */
    public final int f$10;
    public final PlayBackModel f$11;
    public final AtomicBoolean f$12;
    public final List f$13;
    public final LinearLayout f$14;
    public final SignatureView f$15;
    public final OrgSignatureView f$16;
    public final OrgSignatureView f$17;
    public final OrgSignatureView f$18;
    public final OrgSignatureView f$19;
    public final List f$2;
    public final OrgSignatureView f$20;
    public final OrgSignatureView f$21;
    public final Double f$22;
    public final Double f$23;
    public final int f$24;
    public final int f$25;
    public final ScrollView f$26;
    public final TextView f$27;
    public final List f$3;
    public final AtomicBoolean f$4;
    public final SignatureView f$5;
    public final AtomicBoolean f$6;
    public final Double f$7;
    public final Double f$8;
    public final int f$9;

    /**
     * Many parameters share a type: three Lists, three AtomicBooleans, six OrgSignatureViews, four
     * Doubles and four ints. Swapping two of them still compiles but hands replayMarkComment the
     * wrong value, so keep the order the method expects.
     */
    public WritingModel5FragmentMarkCommentReplay(WritingModel5Fragment writingModel5Fragment, TextView textView, List list, List list2, AtomicBoolean atomicBoolean, SignatureView signatureView, AtomicBoolean atomicBoolean2, Double d, Double d2, int i, int i2, PlayBackModel playBackModel, AtomicBoolean atomicBoolean3, List list3, LinearLayout linearLayout, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, Double d3, Double d4, int i3, int i4, ScrollView scrollView, TextView textView2) {
        this.f$0 = writingModel5Fragment;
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

    @Override // java.lang.Runnable
    public final void run() {
        // Runs synchronously on the caller's thread, and any exception from replayMarkComment
        // propagates out of run.
        this.f$0.replayMarkComment(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, this.f$21, this.f$22, this.f$23, this.f$24, this.f$25, this.f$26, this.f$27);
    }
}
