/*
 * Defers one call to WritingBaseFragment.finishFastStandardReplayTwoRows by packaging its
 * arguments as a Runnable. The constructor copies each argument into a public final field, and
 * run() hands them back to the same fragment in the same order. No drawing or view work happens at
 * construction; all of it happens in the fragment method, on whichever thread calls run().
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;

public final class WritingBaseSpeedinessPlay1Runnable implements Runnable {
    /**
     * The fragment that receives the call. If run() executes more than once, the fragment gets the
     * identical argument set each time.
     */
    public final WritingBaseFragment fragment;
    public final TextView textView;
    /**
     * A primitive, so its value is fixed when the task is built. Later changes to the caller's
     * variable do not reach this task.
     */
    public final boolean flag;
    /**
     * A raw List, stored by reference rather than copied. Anything added to or removed from it
     * elsewhere before run() is what the fragment method sees.
     */
    public final List list;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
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
     * The boxed values are stored exactly as given, including null. This class never unboxes them,
     * so a null arrives in the fragment method unchanged.
     */
    public final Double d;
    public final Double d2;
    public final Double d3;
    public final Double d4;
    public final int i;
    public final int i2;
    public final int i3;
    public final int i4;
    public final ScrollView scrollView;

    /**
     * Parameters are stored in the order that run() passes them on. Swapping two of the same type
     * at a call site would still compile but put values in the wrong slots, for example d with d2,
     * linearLayout with linearLayout2, or orgSignatureView with orgSignatureView2.
     */
    public WritingBaseSpeedinessPlay1Runnable(WritingBaseFragment fragment, TextView textView, boolean flag, List list, LinearLayout linearLayout, LinearLayout linearLayout2, SignatureView signatureView, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, PlayBackModel playBackModel, Double d, Double d2, Double d3, Double d4, int i, int i2, int i3, int i4, ScrollView scrollView) {
        this.fragment = fragment;
        this.textView = textView;
        this.flag = flag;
        this.list = list;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.signatureView = signatureView;
        this.signatureView2 = signatureView2;
        this.orgSignatureView = orgSignatureView;
        this.orgSignatureView2 = orgSignatureView2;
        this.orgSignatureView3 = orgSignatureView3;
        this.orgSignatureView4 = orgSignatureView4;
        this.orgSignatureView5 = orgSignatureView5;
        this.orgSignatureView6 = orgSignatureView6;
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
        // Any thread that the fragment method needs for its views must be the one that calls
        // run(), because this line runs on the caller's thread.
        this.fragment.finishFastStandardReplayTwoRows(this.textView, this.flag, this.list, this.linearLayout, this.linearLayout2, this.signatureView, this.signatureView2, this.orgSignatureView, this.orgSignatureView2, this.orgSignatureView3, this.orgSignatureView4, this.orgSignatureView5, this.orgSignatureView6, this.playBackModel, this.d, this.d2, this.d3, this.d4, this.i, this.i2, this.i3, this.i4, this.scrollView);
    }
}
