/*
 * Defers a call to the owner's finishReplay so it can be queued and run later. The constructor
 * captures the owner and its replay arguments, including several introduction signature views.
 * run() passes them back in unchanged order, so this task adds no logic of its own. Any effect
 * comes from finishReplay, executed on the thread that calls run().
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.old.OrgSignatureIntroduction;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;

import java.util.List;

/**
 * Holds the arguments for the first deferred step of WritingModel2FragmentMarkCommentClickDrawStep, so it can be
 * queued as a Runnable. All fields are final and set only in the constructor. Objects they refer
 * to, such as the list, can still change before the task runs.
 */
public final class WritingModel2Inner25Run1Runnable implements Runnable {
    /**
     * Receives the finishReplay call. The task keeps it and the views below reachable until the
     * task itself is dropped.
     */
    public final WritingModel2FragmentMarkCommentClickDrawStep owner;
    public final TextView textView;
    public final List list;
    public final LinearLayout linearLayout;
    /**
     * Two SignatureForIntroduction references travel together. Their order matters because run()
     * passes the first, then the second, in fixed positions.
     */
    public final SignatureForIntroduction signatureForIntroduction;
    public final SignatureForIntroduction signatureForIntroduction2;
    /**
     * The six OrgSignatureIntroduction fields are forwarded in numeric order. A caller that
     * supplies them out of order changes which view finishReplay treats as which, and the compiler
     * cannot catch it.
     */
    public final OrgSignatureIntroduction orgSignatureIntroduction;
    public final OrgSignatureIntroduction orgSignatureIntroduction2;
    public final OrgSignatureIntroduction orgSignatureIntroduction3;
    public final OrgSignatureIntroduction orgSignatureIntroduction4;
    public final OrgSignatureIntroduction orgSignatureIntroduction5;
    public final OrgSignatureIntroduction orgSignatureIntroduction6;
    public final PlayBackModel playBackModel;
    /**
     * Double objects are immutable, so their values are fixed once stored. A null is forwarded as
     * is, because this class never unboxes.
     */
    public final Double d;
    public final Double d2;
    public final Double d3;
    public final Double d4;
    /**
     * The ints are copied at construction, so later changes in the creating code do not affect
     * this task.
     */
    public final int i;
    public final int i2;
    public final int i3;
    public final int i4;
    public final ScrollView scrollView;

    /**
     * Each parameter maps one-to-one onto the field of the same name, and the fields are passed on
     * in the same order.
     */
    public WritingModel2Inner25Run1Runnable(WritingModel2FragmentMarkCommentClickDrawStep owner, TextView textView, List list, LinearLayout linearLayout, SignatureForIntroduction signatureForIntroduction, SignatureForIntroduction signatureForIntroduction2, OrgSignatureIntroduction orgSignatureIntroduction, OrgSignatureIntroduction orgSignatureIntroduction2, OrgSignatureIntroduction orgSignatureIntroduction3, OrgSignatureIntroduction orgSignatureIntroduction4, OrgSignatureIntroduction orgSignatureIntroduction5, OrgSignatureIntroduction orgSignatureIntroduction6, PlayBackModel playBackModel, Double d, Double d2, Double d3, Double d4, int i, int i2, int i3, int i4, ScrollView scrollView) {
        this.owner = owner;
        this.textView = textView;
        this.list = list;
        this.linearLayout = linearLayout;
        this.signatureForIntroduction = signatureForIntroduction;
        this.signatureForIntroduction2 = signatureForIntroduction2;
        this.orgSignatureIntroduction = orgSignatureIntroduction;
        this.orgSignatureIntroduction2 = orgSignatureIntroduction2;
        this.orgSignatureIntroduction3 = orgSignatureIntroduction3;
        this.orgSignatureIntroduction4 = orgSignatureIntroduction4;
        this.orgSignatureIntroduction5 = orgSignatureIntroduction5;
        this.orgSignatureIntroduction6 = orgSignatureIntroduction6;
        this.playBackModel = playBackModel;
        this.d = d;
        this.d2 = d2;
        this.d3 = d3;
        this.d4 = d4;
        this.i = i;
        this.i2 = i2;
        this.i3 = i3;
        this.i4 = i4;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // Executes on the calling thread and returns nothing. Any exception from finishReplay
        // propagates to the caller of run().
        this.owner.finishReplay(this.textView, this.list, this.linearLayout, this.signatureForIntroduction, this.signatureForIntroduction2, this.orgSignatureIntroduction, this.orgSignatureIntroduction2, this.orgSignatureIntroduction3, this.orgSignatureIntroduction4, this.orgSignatureIntroduction5, this.orgSignatureIntroduction6, this.playBackModel, this.d, this.d2, this.d3, this.d4, this.i, this.i2, this.i3, this.i4, this.scrollView);
    }
}
