/*
 * Defers one call to WritingModelTestFragment.autoPlayNewMarkComment as a Runnable. The
 * constructor stores twenty-seven arguments, among them three Lists, three AtomicBooleans and two
 * LinearLayouts, and run passes them back in exactly that order. Lists and flags are shared
 * references, so values another holder sets before run are what the fragment method gets. Updates
 * that method makes are visible to the creator afterwards.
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
 * Contains no logic but the forward; run may be called repeatedly and makes the same call each
 * time.
 */
public final class NewMarkCommentDialogRunnable21 implements Runnable {
    public final WritingModelTestFragment writingModelTestFragment;
    public final TextView textView;
    /**
     * Raw List, so the element type is not enforced here.
     */
    public final List list;
    public final List list2;
    /**
     * The reference is final, but the boolean it wraps stays mutable through any other holder.
     */
    public final AtomicBoolean atomicBoolean;
    public final SignatureView signatureView;
    public final AtomicBoolean atomicBoolean2;
    /**
     * Boxed Double; null is possible and is forwarded without unboxing.
     */
    public final Double d;
    public final Double d2;
    public final int i;
    public final int i2;
    public final PlayBackModel playBackModel;
    public final AtomicBoolean atomicBoolean3;
    public final List list3;
    public final LinearLayout linearLayout;
    /**
     * Same type as linearLayout, so exchanging them compiles but gives autoPlayNewMarkComment each
     * layout in the other's place.
     */
    public final LinearLayout linearLayout2;
    public final SignatureView signatureView2;
    public final OrgSignatureView orgSignatureView;
    public final OrgSignatureView orgSignatureView2;
    public final OrgSignatureView orgSignatureView3;
    public final OrgSignatureView orgSignatureView4;
    public final OrgSignatureView orgSignatureView5;
    public final OrgSignatureView orgSignatureView6;
    public final Double d3;
    public final Double d4;
    public final int i3;
    public final int i4;
    public final ScrollView scrollView;

    /**
     * Positions must match autoPlayNewMarkComment. With three Lists side by side in type, passing
     * list3 where list belongs compiles and only misbehaves at run time, when the method reads the
     * wrong collection.
     */
    public NewMarkCommentDialogRunnable21(WritingModelTestFragment writingModelTestFragment, TextView textView, List list, List list2, AtomicBoolean atomicBoolean, SignatureView signatureView, AtomicBoolean atomicBoolean2, Double d, Double d2, int i, int i2, PlayBackModel playBackModel, AtomicBoolean atomicBoolean3, List list3, LinearLayout linearLayout, LinearLayout linearLayout2, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, Double d3, Double d4, int i3, int i4, ScrollView scrollView) {
        this.writingModelTestFragment = writingModelTestFragment;
        this.textView = textView;
        this.list = list;
        this.list2 = list2;
        this.atomicBoolean = atomicBoolean;
        this.signatureView = signatureView;
        this.atomicBoolean2 = atomicBoolean2;
        this.d = d;
        this.d2 = d2;
        this.i = i;
        this.i2 = i2;
        this.playBackModel = playBackModel;
        this.atomicBoolean3 = atomicBoolean3;
        this.list3 = list3;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.signatureView2 = signatureView2;
        this.orgSignatureView = orgSignatureView;
        this.orgSignatureView2 = orgSignatureView2;
        this.orgSignatureView3 = orgSignatureView3;
        this.orgSignatureView4 = orgSignatureView4;
        this.orgSignatureView5 = orgSignatureView5;
        this.orgSignatureView6 = orgSignatureView6;
        this.d3 = d3;
        this.d4 = d4;
        this.i3 = i3;
        this.i4 = i4;
        this.scrollView = scrollView;
    }

    /**
     * Exceptions raised by autoPlayNewMarkComment are not handled here and reach the code that
     * runs this object.
     */
    @Override
    public final void run() {
        writingModelTestFragment.autoPlayNewMarkComment(textView, list, list2, atomicBoolean, signatureView, atomicBoolean2, d, d2, i, i2, playBackModel, atomicBoolean3, list3, linearLayout, linearLayout2, signatureView2, orgSignatureView, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, d3, d4, i3, i4, scrollView);
    }
}
