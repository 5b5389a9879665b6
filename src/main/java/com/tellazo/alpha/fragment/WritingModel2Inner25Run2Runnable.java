/*
 * Carries the arguments for one call to the owner's drawUserReplayOnThread and makes it runnable
 * later. Besides views and numbers it holds two lists and three AtomicBoolean objects. Because
 * these are shared references, the task and the code that built it can observe each other's
 * changes. run() forwards every field in the constructor's parameter order, and the task adds no
 * logic of its own.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.old.OrgSignatureIntroduction;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Snapshot of the arguments for the second deferred step inside WritingModel2FragmentMarkCommentClickDrawStep. It
 * carries three AtomicBoolean objects as well as the values. Their references are final, but their
 * contents can change between construction and run(). The flags are shared with the code that
 * created this task.
 */
public final class WritingModel2Inner25Run2Runnable implements Runnable {
    /**
     * Receives drawUserReplayOnThread when run() executes.
     */
    public final WritingModel2FragmentMarkCommentClickDrawStep owner;
    /**
     * The three AtomicBoolean fields sit at separate positions in the argument list (first, third
     * and twelfth). Passing them in a different order gives the callee the wrong flag without any
     * compile error. AtomicBoolean get and set are visible across threads, so the callee can read
     * a value set by another thread.
     */
    public final AtomicBoolean atomicBoolean;
    /**
     * Two raw List fields, list and list2, are both held by reference. They have the same type, so
     * mixing them up at a call site compiles but swaps which list the callee reads.
     */
    public final List list;
    public final AtomicBoolean atomicBoolean2;
    /**
     * Doubles appear in two groups: d and d2 early in the argument list, d3 and d4 near the end. A
     * null in any of them is passed on unchanged.
     */
    public final Double d;
    public final Double d2;
    /**
     * The five ints are split across the argument list: i first, then i2 and i3, then i4 and i5.
     * Each is copied when the task is built.
     */
    public final int i;
    public final TextView textView;
    public final SignatureForIntroduction signatureForIntroduction;
    public final int i2;
    public final int i3;
    public final AtomicBoolean atomicBoolean3;
    public final List list2;
    public final LinearLayout linearLayout;
    public final SignatureForIntroduction signatureForIntroduction2;
    public final OrgSignatureIntroduction orgSignatureIntroduction;
    public final OrgSignatureIntroduction orgSignatureIntroduction2;
    public final OrgSignatureIntroduction orgSignatureIntroduction3;
    public final OrgSignatureIntroduction orgSignatureIntroduction4;
    public final OrgSignatureIntroduction orgSignatureIntroduction5;
    public final OrgSignatureIntroduction orgSignatureIntroduction6;
    public final PlayBackModel playBackModel;
    public final Double d3;
    public final Double d4;
    public final int i4;
    public final int i5;
    public final ScrollView scrollView;

    /**
     * The parameter order is interleaved by type rather than grouped. The constructor, the field
     * list and run() must keep exactly this sequence. Adding or moving a parameter means changing
     * all three together.
     */
    public WritingModel2Inner25Run2Runnable(WritingModel2FragmentMarkCommentClickDrawStep owner, AtomicBoolean atomicBoolean, List list, AtomicBoolean atomicBoolean2, Double d, Double d2, int i, TextView textView, SignatureForIntroduction signatureForIntroduction, int i2, int i3, AtomicBoolean atomicBoolean3, List list2, LinearLayout linearLayout, SignatureForIntroduction signatureForIntroduction2, OrgSignatureIntroduction orgSignatureIntroduction, OrgSignatureIntroduction orgSignatureIntroduction2, OrgSignatureIntroduction orgSignatureIntroduction3, OrgSignatureIntroduction orgSignatureIntroduction4, OrgSignatureIntroduction orgSignatureIntroduction5, OrgSignatureIntroduction orgSignatureIntroduction6, PlayBackModel playBackModel, Double d3, Double d4, int i4, int i5, ScrollView scrollView) {
        this.owner = owner;
        this.atomicBoolean = atomicBoolean;
        this.list = list;
        this.atomicBoolean2 = atomicBoolean2;
        this.d = d;
        this.d2 = d2;
        this.i = i;
        this.textView = textView;
        this.signatureForIntroduction = signatureForIntroduction;
        this.i2 = i2;
        this.i3 = i3;
        this.atomicBoolean3 = atomicBoolean3;
        this.list2 = list2;
        this.linearLayout = linearLayout;
        this.signatureForIntroduction2 = signatureForIntroduction2;
        this.orgSignatureIntroduction = orgSignatureIntroduction;
        this.orgSignatureIntroduction2 = orgSignatureIntroduction2;
        this.orgSignatureIntroduction3 = orgSignatureIntroduction3;
        this.orgSignatureIntroduction4 = orgSignatureIntroduction4;
        this.orgSignatureIntroduction5 = orgSignatureIntroduction5;
        this.orgSignatureIntroduction6 = orgSignatureIntroduction6;
        this.playBackModel = playBackModel;
        this.d3 = d3;
        this.d4 = d4;
        this.i4 = i4;
        this.i5 = i5;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // Runs on the thread that calls run(). Changes the callee makes to the shared
        // AtomicBoolean objects or lists remain visible to the creator afterwards.
        this.owner.drawUserReplayOnThread(this.atomicBoolean, this.list, this.atomicBoolean2, this.d, this.d2, this.i, this.textView, this.signatureForIntroduction, this.i2, this.i3, this.atomicBoolean3, this.list2, this.linearLayout, this.signatureForIntroduction2, this.orgSignatureIntroduction, this.orgSignatureIntroduction2, this.orgSignatureIntroduction3, this.orgSignatureIntroduction4, this.orgSignatureIntroduction5, this.orgSignatureIntroduction6, this.playBackModel, this.d3, this.d4, this.i4, this.i5, this.scrollView);
    }
}
