/*
 * Defers WritingModel4FragmentNewMarkCommentDrawRunBase.drawUserReplayOnThread by storing its
 * twenty-seven arguments and passing them back from run(). Compared with
 * WritingModel4Run1InnerRunnable it adds three AtomicBoolean flags, a second list and a fifth int.
 * Its parameter order also interleaves types instead of grouping them. Flags and lists are shared
 * references, so changes other code makes to them while this Runnable waits, or while it runs,
 * reach the owner.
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
 * Holds the values for the second deferred step of WritingModel4FragmentNewMarkCommentDrawRunBase. Fields follow the
 * owner method's parameter order, which mixes flags, lists, numbers and views.
 */
public final class WritingModel4Run2InnerRunnable implements Runnable {
    public final WritingModel4FragmentNewMarkCommentDrawRunBase owner;
    /**
     * atomicBoolean1, atomicBoolean2 and atomicBoolean3 sit at positions one, three and twelve of
     * the owner call. Passing them out of order compiles and swaps their roles.
     */
    public final AtomicBoolean atomicBoolean1;
    public final List list1;
    public final AtomicBoolean atomicBoolean2;
    /**
     * doubleValue1 and doubleValue2 come early in the call, while doubleValue3 and doubleValue4
     * come near the end. The numbering only records position.
     */
    public final Double doubleValue1;
    public final Double doubleValue2;
    /**
     * number1 to number5 are spread over positions six, nine, ten, twenty-five and twenty-six of
     * the owner call.
     */
    public final int number1;
    public final TextView textView;
    /**
     * signatureView appears before the PlayBackModel and signatureView2 appears after layout2,
     * unlike WritingModel4Run1InnerRunnable, where the two are adjacent.
     */
    public final SignatureView signatureView;
    public final int number2;
    public final int number3;
    public final PlayBackModel playBackModel;
    public final AtomicBoolean atomicBoolean3;
    public final List list2;
    public final LinearLayout layout;
    /**
     * layout2 is what distinguishes this class from the WritingModel4FragmentMarkCommentDrawRunBase variant. It must stay between layout
     * and signatureView2.
     */
    public final LinearLayout layout2;
    public final SignatureView signatureView2;
    public final OrgSignatureView orgSignatureView;
    public final OrgSignatureView orgSignatureView2;
    public final OrgSignatureView orgSignatureView3;
    public final OrgSignatureView orgSignatureView4;
    public final OrgSignatureView orgSignatureView5;
    public final OrgSignatureView orgSignatureView6;
    public final Double doubleValue3;
    public final Double doubleValue4;
    public final int number4;
    public final int number5;
    public final ScrollView scrollView;

    /**
     * Stores every argument as given, without null checks or copies, so a null or empty list is
     * forwarded as it is.
     */
    public WritingModel4Run2InnerRunnable(WritingModel4FragmentNewMarkCommentDrawRunBase owner, AtomicBoolean atomicBoolean1, List list1, AtomicBoolean atomicBoolean2, Double doubleValue1, Double doubleValue2, int number1, TextView textView, SignatureView signatureView, int number2, int number3, PlayBackModel playBackModel, AtomicBoolean atomicBoolean3, List list2, LinearLayout layout, LinearLayout layout2, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, Double doubleValue3, Double doubleValue4, int number4, int number5, ScrollView scrollView) {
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
        this.layout2 = layout2;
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
        // Passes the fields in exactly the constructor's order. Any reordering of
        // drawUserReplayOnThread's parameters must be repeated here and in the constructor.
        owner.drawUserReplayOnThread(atomicBoolean1, list1, atomicBoolean2, doubleValue1, doubleValue2, number1, textView, signatureView, number2, number3, playBackModel, atomicBoolean3, list2, layout, layout2, signatureView2, orgSignatureView, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, doubleValue3, doubleValue4, number4, number5, scrollView);
    }
}
