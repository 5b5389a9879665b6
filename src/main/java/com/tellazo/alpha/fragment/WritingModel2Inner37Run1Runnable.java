/*
 * Packages the owner's finishReplay call with its full argument set so it can run later as a
 * Runnable. The owner here is WritingModel2FragmentNewMarkCommentRestartDrawStepActions. Its
 * finishReplay takes two LinearLayouts ahead of the introduction signature views. The constructor
 * stores every argument, and run() forwards all of them in the same order. Nothing is computed or
 * checked in this class.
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
 * Holds the arguments for the first deferred step of WritingModel2FragmentNewMarkCommentRestartDrawStepActions. It matches the
 * $25 variant except for an extra second LinearLayout. All fields are final and are fixed when the
 * task is built. A referenced list can still be changed elsewhere before the task runs.
 */
public final class WritingModel2Inner37Run1Runnable implements Runnable {
    /**
     * The object whose finishReplay is invoked. It stays referenced for as long as the task
     * exists.
     */
    public final WritingModel2FragmentNewMarkCommentRestartDrawStepActions owner;
    public final TextView textView;
    public final List list;
    /**
     * linearLayout and linearLayout2 share a type and sit next to each other. Swapping them at the
     * call site compiles but gives finishReplay its two layouts in the wrong positions.
     */
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    /**
     * The two SignatureForIntroduction views are forwarded first and second, in that order.
     */
    public final SignatureForIntroduction signatureForIntroduction;
    public final SignatureForIntroduction signatureForIntroduction2;
    /**
     * The six OrgSignatureIntroduction references are passed in their numbered order. An
     * out-of-order argument produces no compile error, only different behaviour in finishReplay.
     */
    public final OrgSignatureIntroduction orgSignatureIntroduction;
    public final OrgSignatureIntroduction orgSignatureIntroduction2;
    public final OrgSignatureIntroduction orgSignatureIntroduction3;
    public final OrgSignatureIntroduction orgSignatureIntroduction4;
    public final OrgSignatureIntroduction orgSignatureIntroduction5;
    public final OrgSignatureIntroduction orgSignatureIntroduction6;
    public final PlayBackModel playBackModel;
    /**
     * A null Double passes straight through, since this class never unboxes. A non-null value
     * cannot change after capture because Double is immutable.
     */
    public final Double d;
    public final Double d2;
    public final Double d3;
    public final Double d4;
    /**
     * The int values are frozen at construction time.
     */
    public final int i;
    public final int i2;
    public final int i3;
    public final int i4;
    public final ScrollView scrollView;

    /**
     * The constructor, fields and run() all use one argument order. A new parameter must be added
     * at the same position in all three places.
     */
    public WritingModel2Inner37Run1Runnable(WritingModel2FragmentNewMarkCommentRestartDrawStepActions owner, TextView textView, List list, LinearLayout linearLayout, LinearLayout linearLayout2, SignatureForIntroduction signatureForIntroduction, SignatureForIntroduction signatureForIntroduction2, OrgSignatureIntroduction orgSignatureIntroduction, OrgSignatureIntroduction orgSignatureIntroduction2, OrgSignatureIntroduction orgSignatureIntroduction3, OrgSignatureIntroduction orgSignatureIntroduction4, OrgSignatureIntroduction orgSignatureIntroduction5, OrgSignatureIntroduction orgSignatureIntroduction6, PlayBackModel playBackModel, Double d, Double d2, Double d3, Double d4, int i, int i2, int i3, int i4, ScrollView scrollView) {
        this.owner = owner;
        this.textView = textView;
        this.list = list;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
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
        // No exception handling and no return value. Whatever finishReplay does happens on the
        // thread calling run(), and its exceptions reach that caller.
        this.owner.finishReplay(this.textView, this.list, this.linearLayout, this.linearLayout2, this.signatureForIntroduction, this.signatureForIntroduction2, this.orgSignatureIntroduction, this.orgSignatureIntroduction2, this.orgSignatureIntroduction3, this.orgSignatureIntroduction4, this.orgSignatureIntroduction5, this.orgSignatureIntroduction6, this.playBackModel, this.d, this.d2, this.d3, this.d4, this.i, this.i2, this.i3, this.i4, this.scrollView);
    }
}
