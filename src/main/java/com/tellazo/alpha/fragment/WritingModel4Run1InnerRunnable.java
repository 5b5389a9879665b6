/*
 * Stores the arguments for WritingModel4FragmentNewMarkCommentDrawRunBase.finishReplay and makes
 * that call when run() executes. The owner here is the draw-run base, not a fragment, and the
 * field list matches WritingModel3NewMarkCommentRunnable apart from the owner type. Nothing is
 * computed in between, so finishReplay receives the values given at construction and the current
 * state of any object they reference.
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
 * Holds the values for the first deferred step of WritingModel4FragmentNewMarkCommentDrawRunBase. It matches the
 * WritingModel4FragmentMarkCommentDrawRunBase variant except that it adds a second LinearLayout, layout2.
 */
public final class WritingModel4Run1InnerRunnable implements Runnable {
    /**
     * Owner whose finishReplay overload takes two LinearLayouts. WritingModel4Run1Runnable calls a
     * finishReplay of the same name on a different owner class, and that one takes a single
     * LinearLayout.
     */
    public final WritingModel4FragmentNewMarkCommentDrawRunBase owner;
    public final TextView textView;
    /**
     * Held by reference, so edits made to the list after this object is built reach finishReplay.
     */
    public final List list;
    public final LinearLayout layout;
    public final LinearLayout layout2;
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
     * These boxed values can be null, and they are forwarded without unboxing.
     */
    public final Double doubleValue1;
    public final Double doubleValue2;
    public final Double doubleValue3;
    public final Double doubleValue4;
    public final int number1;
    public final int number2;
    public final int number3;
    public final int number4;
    public final ScrollView scrollView;

    /**
     * Argument order must match finishReplay's. layout and layout2, signatureView and
     * signatureView2, and the numbered Doubles and ints are each runs of the same type, so they
     * compile in any order.
     */
    public WritingModel4Run1InnerRunnable(WritingModel4FragmentNewMarkCommentDrawRunBase owner, TextView textView, List list, LinearLayout layout, LinearLayout layout2, SignatureView signatureView, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, PlayBackModel playBackModel, Double doubleValue1, Double doubleValue2, Double doubleValue3, Double doubleValue4, int number1, int number2, int number3, int number4, ScrollView scrollView) {
        this.owner = owner;
        this.textView = textView;
        this.list = list;
        this.layout = layout;
        this.layout2 = layout2;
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
        // Passes every field in declaration order, so run() can be called repeatedly and makes the
        // identical call each time.
        owner.finishReplay(textView, list, layout, layout2, signatureView, signatureView2, orgSignatureView, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, playBackModel, doubleValue1, doubleValue2, doubleValue3, doubleValue4, number1, number2, number3, number4, scrollView);
    }
}
