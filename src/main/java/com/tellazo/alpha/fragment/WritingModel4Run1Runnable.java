/*
 * Defers WritingModel4FragmentMarkCommentDrawRunBase.finishReplay: the constructor records its
 * arguments and run() passes them on unchanged. It is the single-layout counterpart of
 * WritingModel4Run1InnerRunnable, and the two differ only in owner type and layout2. Referenced
 * objects such as the list and views are shared, not snapshotted, so the owner sees their state as
 * it is when run() executes.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;

/**
 * Holds the values needed by the first deferred step of WritingModel4FragmentMarkCommentDrawRunBase, so that step
 * can run later on whatever thread executes it. Every field is final and set once in the
 * constructor.
 */
public final class WritingModel4Run1Runnable implements Runnable {
    /**
     * Receives the call. A null owner fails only when run() executes, not at construction.
     */
    public final WritingModel4FragmentMarkCommentDrawRunBase owner;
    public final TextView textView;
    /**
     * Raw List with an unchecked element type. The owner decides how its contents are used.
     */
    public final List list;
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
    /**
     * doubleValue1 to doubleValue4 reach finishReplay as its thirteenth to sixteenth arguments.
     */
    public final Double doubleValue1;
    public final Double doubleValue2;
    public final Double doubleValue3;
    public final Double doubleValue4;
    /**
     * number1 to number4 are its seventeenth to twentieth arguments, with scrollView last as the
     * twenty-first.
     */
    public final int number1;
    public final int number2;
    public final int number3;
    public final int number4;
    public final ScrollView scrollView;

    /**
     * This has one LinearLayout, where the WritingModel4FragmentNewMarkCommentDrawRunBase and WritingModel3 variants have two. Adjacent
     * parameters of the same type, such as the Doubles, ints and OrgSignatureViews, can be swapped
     * without a compile error.
     */
    public WritingModel4Run1Runnable(WritingModel4FragmentMarkCommentDrawRunBase owner, TextView textView, List list, LinearLayout layout, SignatureView signatureView, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, PlayBackModel playBackModel, Double doubleValue1, Double doubleValue2, Double doubleValue3, Double doubleValue4, int number1, int number2, int number3, int number4, ScrollView scrollView) {
        this.owner = owner;
        this.textView = textView;
        this.list = list;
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
    }

    @Override
    public final void run() {
        // The field order here must stay in step with both the constructor and finishReplay's
        // parameter list. Reordering one without the others still compiles wherever adjacent types
        // match.
        owner.finishReplay(textView, list, layout, signatureView, signatureView2, orgSignatureView, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, playBackModel, doubleValue1, doubleValue2, doubleValue3, doubleValue4, number1, number2, number3, number4, scrollView);
    }
}
