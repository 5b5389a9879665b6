/*
 * Defers one call to WritingModelTestFragment.drawMarkCommentStandardOnThread as a Runnable. The
 * constructor stores twenty-six arguments, among them three AtomicBooleans and two Lists, and run
 * passes all of them back in that same order. The AtomicBooleans and Lists are held by reference,
 * so flags set or lists changed by other code between construction and run are what the fragment
 * method receives. Changes the method makes to them are also visible to every other holder of
 * those objects.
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
 * Nothing here reads or alters the fields after the constructor; each run repeats the identical
 * forward.
 */
public final class MarkCommentDialogRunnable15 implements Runnable {
    public final WritingModelTestFragment writingModelTestFragment;
    /**
     * The field is final, but the flag inside stays mutable, so its value at run time can differ
     * from its value when this object was created.
     */
    public final AtomicBoolean atomicBoolean;
    public final List list;
    public final AtomicBoolean atomicBoolean2;
    public final Double d;
    public final Double d2;
    public final TextView textView;
    public final SignatureView signatureView;
    /**
     * Primitive ints are copied at construction, so later changes to the caller's variables never
     * reach run.
     */
    public final int i;
    public final int i2;
    public final PlayBackModel playBackModel;
    public final int i3;
    public final AtomicBoolean atomicBoolean3;
    public final List list2;
    public final LinearLayout linearLayout;
    public final SignatureView signatureView2;
    public final OrgSignatureView orgSignatureView;
    public final OrgSignatureView orgSignatureView2;
    public final OrgSignatureView orgSignatureView3;
    public final OrgSignatureView orgSignatureView4;
    public final OrgSignatureView orgSignatureView5;
    public final OrgSignatureView orgSignatureView6;
    public final Double d3;
    public final Double d4;
    public final int i4;
    public final int i5;
    public final ScrollView scrollView;

    /**
     * Same-typed neighbours (list and list2, d and d2, i and i2, the three AtomicBooleans) make
     * order mistakes compile silently. For example, passing atomicBoolean2 where atomicBoolean
     * belongs would make the fragment method read and set the wrong shared flag.
     */
    public MarkCommentDialogRunnable15(WritingModelTestFragment writingModelTestFragment, AtomicBoolean atomicBoolean, List list, AtomicBoolean atomicBoolean2, Double d, Double d2, TextView textView, SignatureView signatureView, int i, int i2, PlayBackModel playBackModel, int i3, AtomicBoolean atomicBoolean3, List list2, LinearLayout linearLayout, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, Double d3, Double d4, int i4, int i5, ScrollView scrollView) {
        this.writingModelTestFragment = writingModelTestFragment;
        this.atomicBoolean = atomicBoolean;
        this.list = list;
        this.atomicBoolean2 = atomicBoolean2;
        this.d = d;
        this.d2 = d2;
        this.textView = textView;
        this.signatureView = signatureView;
        this.i = i;
        this.i2 = i2;
        this.playBackModel = playBackModel;
        this.i3 = i3;
        this.atomicBoolean3 = atomicBoolean3;
        this.list2 = list2;
        this.linearLayout = linearLayout;
        this.signatureView2 = signatureView2;
        this.orgSignatureView = orgSignatureView;
        this.orgSignatureView2 = orgSignatureView2;
        this.orgSignatureView3 = orgSignatureView3;
        this.orgSignatureView4 = orgSignatureView4;
        this.orgSignatureView5 = orgSignatureView5;
        this.orgSignatureView6 = orgSignatureView6;
        this.d3 = d3;
        this.d4 = d4;
        this.i4 = i4;
        this.i5 = i5;
        this.scrollView = scrollView;
    }

    /**
     * Any exception thrown by drawMarkCommentStandardOnThread propagates out of run unchanged.
     */
    @Override
    public final void run() {
        writingModelTestFragment.drawMarkCommentStandardOnThread(atomicBoolean, list, atomicBoolean2, d, d2, textView, signatureView, i, i2, playBackModel, i3, atomicBoolean3, list2, linearLayout, signatureView2, orgSignatureView, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, d3, d4, i4, i5, scrollView);
    }
}
