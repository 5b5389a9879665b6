/*
 * Defers WritingModel4FragmentMarkCommentDrawRunBase.drawUserReplayOnThread: the constructor
 * records twenty-six arguments and run() passes them back unchanged. It is
 * WritingModel4Run2InnerRunnable without layout2 and with a different owner type. The flags and
 * lists are shared references, so the owner receives their state as it is when run() executes, not
 * as it was at construction.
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
 * Holds the values for the second deferred step of WritingModel4FragmentMarkCommentDrawRunBase. Its field order
 * differs from WritingModel4Run1Runnable and follows the owner method's parameter list, not a
 * grouping by type.
 */
public final class WritingModel4Run2Runnable implements Runnable {
    public final WritingModel4FragmentMarkCommentDrawRunBase owner;
    /**
     * Three AtomicBoolean flags, at call positions one, three and twelve. Each is the same object
     * its creator holds, so set() calls made elsewhere are visible to the owner.
     */
    public final AtomicBoolean atomicBoolean1;
    /**
     * list1 and list2 are stored, not copied, so their contents when run() fires are what reaches
     * the owner.
     */
    public final List list1;
    public final AtomicBoolean atomicBoolean2;
    public final Double doubleValue1;
    public final Double doubleValue2;
    /**
     * number1, number2 and number3 are ints at positions six, nine and ten. number2 and number3
     * are adjacent, so passing (a, b) where (b, a) was meant compiles without warning.
     */
    public final int number1;
    public final TextView textView;
    public final SignatureView signatureView;
    public final int number2;
    public final int number3;
    public final PlayBackModel playBackModel;
    public final AtomicBoolean atomicBoolean3;
    public final List list2;
    /**
     * layout is directly followed by signatureView2 here, because this variant carries a single
     * LinearLayout.
     */
    public final LinearLayout layout;
    public final SignatureView signatureView2;
    public final OrgSignatureView orgSignatureView;
    public final OrgSignatureView orgSignatureView2;
    public final OrgSignatureView orgSignatureView3;
    public final OrgSignatureView orgSignatureView4;
    public final OrgSignatureView orgSignatureView5;
    public final OrgSignatureView orgSignatureView6;
    public final Double doubleValue3;
    public final Double doubleValue4;
    /**
     * number4 and number5 follow doubleValue3 and doubleValue4 near the end of the call, just
     * before scrollView.
     */
    public final int number4;
    public final int number5;
    public final ScrollView scrollView;

    /**
     * Assigns each argument to its field with no checks, so null views, flags or Doubles are
     * accepted.
     */
    public WritingModel4Run2Runnable(WritingModel4FragmentMarkCommentDrawRunBase owner, AtomicBoolean atomicBoolean1, List list1, AtomicBoolean atomicBoolean2, Double doubleValue1, Double doubleValue2, int number1, TextView textView, SignatureView signatureView, int number2, int number3, PlayBackModel playBackModel, AtomicBoolean atomicBoolean3, List list2, LinearLayout layout, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, Double doubleValue3, Double doubleValue4, int number4, int number5, ScrollView scrollView) {
        this.owner = owner;
        this.atomicBoolean1 = atomicBoolean1;
        this.list1 = list1;
        this.atomicBoolean2 = atomicBoolean2;
        this.doubleValue1 = doubleValue1;
        this.doubleValue2 = doubleValue2;
        this.number1 = number1;
        this.textView = textView;
        this.signatureView = signatureView;
        this.number2 = number2;
        this.number3 = number3;
        this.playBackModel = playBackModel;
        this.atomicBoolean3 = atomicBoolean3;
        this.list2 = list2;
        this.layout = layout;
        this.signatureView2 = signatureView2;
        this.orgSignatureView = orgSignatureView;
        this.orgSignatureView2 = orgSignatureView2;
        this.orgSignatureView3 = orgSignatureView3;
        this.orgSignatureView4 = orgSignatureView4;
        this.orgSignatureView5 = orgSignatureView5;
        this.orgSignatureView6 = orgSignatureView6;
        this.doubleValue3 = doubleValue3;
        this.doubleValue4 = doubleValue4;
        this.number4 = number4;
        this.number5 = number5;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        // Every call of run() repeats the same owner call, because the fields are final and never
        // reassigned.
        owner.drawUserReplayOnThread(atomicBoolean1, list1, atomicBoolean2, doubleValue1, doubleValue2, number1, textView, signatureView, number2, number3, playBackModel, atomicBoolean3, list2, layout, signatureView2, orgSignatureView, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, doubleValue3, doubleValue4, number4, number5, scrollView);
    }
}
