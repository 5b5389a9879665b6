/*
 * Defers a call to WritingModel2Fragment.finishMarkCommentReplay so it can be queued as a
 * Runnable. Its fields and argument order match WritingModel2Inner25Run1Runnable, but the receiver
 * is the fragment rather than a separate step object. The constructor only stores references and
 * values, and run() forwards them unchanged.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.old.OrgSignatureIntroduction;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;

import java.util.List;

public final class WritingModel2MarkCommentRunnable implements Runnable {
    /**
     * The fragment receiving the deferred call. It and every view reference below stay reachable
     * while the task is held.
     */
    public final WritingModel2Fragment fragment;
    public final TextView textView;
    /**
     * Raw List, stored by reference. Edits made to it after construction are visible when run()
     * forwards it.
     */
    public final List list;
    public final LinearLayout linearLayout;
    /**
     * The two SignatureForIntroduction views and the six OrgSignatureIntroduction views go out in
     * their numbered order. The compiler does not catch swapped same-typed arguments.
     */
    public final SignatureForIntroduction signatureForIntroduction;
    public final SignatureForIntroduction signatureForIntroduction2;
    public final OrgSignatureIntroduction orgSignatureIntroduction;
    public final OrgSignatureIntroduction orgSignatureIntroduction2;
    public final OrgSignatureIntroduction orgSignatureIntroduction3;
    public final OrgSignatureIntroduction orgSignatureIntroduction4;
    public final OrgSignatureIntroduction orgSignatureIntroduction5;
    public final OrgSignatureIntroduction orgSignatureIntroduction6;
    public final PlayBackModel playBackModel;
    /**
     * Captured as given. A null Double reaches finishMarkCommentReplay unchanged, and a non-null
     * one cannot change because Double is immutable.
     */
    public final Double d;
    public final Double d2;
    public final Double d3;
    public final Double d4;
    /**
     * Copied by value, so later changes in the creating code do not affect the forwarded numbers.
     */
    public final int i;
    public final int i2;
    public final int i3;
    public final int i4;
    public final ScrollView scrollView;

    /**
     * Every parameter is assigned to its same-named field. This order must match the argument
     * order in run().
     */
    public WritingModel2MarkCommentRunnable(WritingModel2Fragment fragment, TextView textView, List list, LinearLayout linearLayout, SignatureForIntroduction signatureForIntroduction, SignatureForIntroduction signatureForIntroduction2, OrgSignatureIntroduction orgSignatureIntroduction, OrgSignatureIntroduction orgSignatureIntroduction2, OrgSignatureIntroduction orgSignatureIntroduction3, OrgSignatureIntroduction orgSignatureIntroduction4, OrgSignatureIntroduction orgSignatureIntroduction5, OrgSignatureIntroduction orgSignatureIntroduction6, PlayBackModel playBackModel, Double d, Double d2, Double d3, Double d4, int i, int i2, int i3, int i4, ScrollView scrollView) {
        this.fragment = fragment;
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
        // No return value and no try/catch. The fragment method runs on the thread that calls
        // run(), and any exception it throws reaches that caller.
        this.fragment.finishMarkCommentReplay(this.textView, this.list, this.linearLayout, this.signatureForIntroduction, this.signatureForIntroduction2, this.orgSignatureIntroduction, this.orgSignatureIntroduction2, this.orgSignatureIntroduction3, this.orgSignatureIntroduction4, this.orgSignatureIntroduction5, this.orgSignatureIntroduction6, this.playBackModel, this.d, this.d2, this.d3, this.d4, this.i, this.i2, this.i3, this.i4, this.scrollView);
    }
}
