/*
 * Defers a call to WritingModel2Fragment.restartNewMarkCommentReplay until run() is invoked, with
 * every argument captured up front. The constructor only assigns fields, and run() reads them
 * through this and passes all but fragment in the order they were received. Unlike the
 * neighbouring runnables, it captures no AtomicBoolean, so this call receives no shared flag.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.old.OrgSignatureIntroduction;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;

import java.util.List;

public final class ShowNewMarkCommentDialog21Runnable implements Runnable {
    public final WritingModel2Fragment fragment;
    public final TextView textView;
    /**
     * The only List passed along; it is the caller's instance, so the fragment receives its
     * contents as they are at run time.
     */
    public final List pointList;
    /**
     * layout and contentLayout are both LinearLayout, and layout comes first in both the
     * constructor and the call. That position is all that distinguishes them to the compiler.
     */
    public final LinearLayout layout;
    public final LinearLayout contentLayout;
    public final SignatureForIntroduction signatureIntroduction;
    public final SignatureForIntroduction otherIntroduction;
    public final OrgSignatureIntroduction orgIntroduction1;
    public final OrgSignatureIntroduction orgIntroduction2;
    public final OrgSignatureIntroduction orgIntroduction3;
    public final OrgSignatureIntroduction orgIntroduction4;
    public final OrgSignatureIntroduction orgIntroduction5;
    public final OrgSignatureIntroduction orgIntroduction6;
    public final PlayBackModel playBackModel;
    /**
     * Four Doubles and then four ints are grouped together in the call; a null Double is stored
     * and forwarded without a check.
     */
    public final Double doubleValue1;
    public final Double doubleValue2;
    public final Double doubleValue3;
    public final Double doubleValue4;
    public final int intValue1;
    public final int intValue2;
    public final int intValue3;
    public final int intValue4;
    public final ScrollView scrollView;

    /**
     * Nothing is copied or validated, and a null for any reference parameter is stored as is.
     */
    public ShowNewMarkCommentDialog21Runnable(WritingModel2Fragment fragment, TextView textView, List pointList, LinearLayout layout, LinearLayout contentLayout, SignatureForIntroduction signatureIntroduction, SignatureForIntroduction otherIntroduction, OrgSignatureIntroduction orgIntroduction1, OrgSignatureIntroduction orgIntroduction2, OrgSignatureIntroduction orgIntroduction3, OrgSignatureIntroduction orgIntroduction4, OrgSignatureIntroduction orgIntroduction5, OrgSignatureIntroduction orgIntroduction6, PlayBackModel playBackModel, Double doubleValue1, Double doubleValue2, Double doubleValue3, Double doubleValue4, int intValue1, int intValue2, int intValue3, int intValue4, ScrollView scrollView) {
        this.fragment = fragment;
        this.textView = textView;
        this.pointList = pointList;
        this.layout = layout;
        this.contentLayout = contentLayout;
        this.signatureIntroduction = signatureIntroduction;
        this.otherIntroduction = otherIntroduction;
        this.orgIntroduction1 = orgIntroduction1;
        this.orgIntroduction2 = orgIntroduction2;
        this.orgIntroduction3 = orgIntroduction3;
        this.orgIntroduction4 = orgIntroduction4;
        this.orgIntroduction5 = orgIntroduction5;
        this.orgIntroduction6 = orgIntroduction6;
        this.playBackModel = playBackModel;
        this.doubleValue1 = doubleValue1;
        this.doubleValue2 = doubleValue2;
        this.doubleValue3 = doubleValue3;
        this.doubleValue4 = doubleValue4;
        this.intValue1 = intValue1;
        this.intValue2 = intValue2;
        this.intValue3 = intValue3;
        this.intValue4 = intValue4;
        this.scrollView = scrollView;
    }

    public void run() {
        this.fragment.restartNewMarkCommentReplay(this.textView, this.pointList, this.layout, this.contentLayout, this.signatureIntroduction, this.otherIntroduction, this.orgIntroduction1, this.orgIntroduction2, this.orgIntroduction3, this.orgIntroduction4, this.orgIntroduction5, this.orgIntroduction6, this.playBackModel, this.doubleValue1, this.doubleValue2, this.doubleValue3, this.doubleValue4, this.intValue1, this.intValue2, this.intValue3, this.intValue4, this.scrollView);
    }
}
