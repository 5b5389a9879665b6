/*
 * Defers a call to WritingModel4Fragment.restartMarkCommentReplay by storing its arguments at
 * construction and replaying them from run(). Compared with the WritingModel3 runnable it carries
 * three lists, three AtomicBoolean flags and a second TextView, but only one LinearLayout. Lists
 * and flags are held by reference, so this object shares their state with its creator and with the
 * owner. The only order it imposes is that construction comes before run().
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

public final class WritingModel4MarkCommentRunnable implements Runnable {

    public final WritingModel4Fragment owner;
    public final TextView textView;
    /**
     * list1, list2 and list3 are passed in that order but are split around atomicBoolean1, so the
     * owner pairs them by position, not by name.
     */
    public final List list1;
    public final List list2;
    /**
     * AtomicBoolean flags are shared objects. A set() by any other holder before or during run()
     * is seen by the owner through this same reference.
     */
    public final AtomicBoolean atomicBoolean1;
    public final List list3;
    public final LinearLayout layout;
    public final SignatureView signatureView;
    public final SignatureView signatureView2;
    public final OrgSignatureView orgSignatureView;
    public final OrgSignatureView orgSignatureView2;
    public final OrgSignatureView orgSignatureView3;
    public final OrgSignatureView orgSignatureView4;
    public final OrgSignatureView orgSignatureView5;
    public final OrgSignatureView orgSignatureView6;
    public final PlayBackModel playBackModel;
    public final Double doubleValue1;
    public final Double doubleValue2;
    public final Double doubleValue3;
    public final Double doubleValue4;
    public final int number1;
    public final int number2;
    public final int number3;
    public final int number4;
    public final ScrollView scrollView;
    public final AtomicBoolean atomicBoolean2;
    public final AtomicBoolean atomicBoolean3;
    /**
     * textView2 is the final argument, while textView comes first. Both are plain TextViews, so
     * exchanging them at the call site compiles.
     */
    public final TextView textView2;

    /**
     * Stores its arguments without checks. Nulls, empty lists and any Double values are passed
     * through unchanged to run().
     */
    public WritingModel4MarkCommentRunnable(WritingModel4Fragment owner, TextView textView, List list1, List list2, AtomicBoolean atomicBoolean1, List list3, LinearLayout layout, SignatureView signatureView, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, PlayBackModel playBackModel, Double doubleValue1, Double doubleValue2, Double doubleValue3, Double doubleValue4, int number1, int number2, int number3, int number4, ScrollView scrollView, AtomicBoolean atomicBoolean2, AtomicBoolean atomicBoolean3, TextView textView2) {
        this.owner = owner;
        this.textView = textView;
        this.list1 = list1;
        this.list2 = list2;
        this.atomicBoolean1 = atomicBoolean1;
        this.list3 = list3;
        this.layout = layout;
        this.signatureView = signatureView;
        this.signatureView2 = signatureView2;
        this.orgSignatureView = orgSignatureView;
        this.orgSignatureView2 = orgSignatureView2;
        this.orgSignatureView3 = orgSignatureView3;
        this.orgSignatureView4 = orgSignatureView4;
        this.orgSignatureView5 = orgSignatureView5;
        this.orgSignatureView6 = orgSignatureView6;
        this.playBackModel = playBackModel;
        this.doubleValue1 = doubleValue1;
        this.doubleValue2 = doubleValue2;
        this.doubleValue3 = doubleValue3;
        this.doubleValue4 = doubleValue4;
        this.number1 = number1;
        this.number2 = number2;
        this.number3 = number3;
        this.number4 = number4;
        this.scrollView = scrollView;
        this.atomicBoolean2 = atomicBoolean2;
        this.atomicBoolean3 = atomicBoolean3;
        this.textView2 = textView2;
    }

    @Override
    public final void run() {
        // Repeats the constructor's argument order exactly. A change to restartMarkCommentReplay's
        // parameter list needs the same change in the fields, the constructor and this call.
        owner.restartMarkCommentReplay(textView, list1, list2, atomicBoolean1, list3, layout, signatureView, signatureView2, orgSignatureView, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, playBackModel, doubleValue1, doubleValue2, doubleValue3, doubleValue4, number1, number2, number3, number4, scrollView, atomicBoolean2, atomicBoolean3, textView2);
    }
}
