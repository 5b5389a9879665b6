/*
 * Wraps a single call to WritingBaseFragment.finishFastStandardReplay in a Runnable so it can run
 * later. Its argument list is the same as the two-row sibling's except that it carries one
 * LinearLayout, and it targets the single-row method. Each constructor argument goes into a public
 * final field, and run() forwards every field in declaration order to the stored fragment.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;

public final class WritingBaseSpeedinessPlay4Runnable implements Runnable {
    /**
     * The receiver of the deferred call. It is held for the life of the task, along with every
     * view reference below.
     */
    public final WritingBaseFragment fragment;
    public final TextView textView;
    /**
     * Captured by value at construction, so the fragment gets the flag as it stood when the task
     * was created.
     */
    public final boolean flag;
    /**
     * Shared by reference: the task stores the caller's list object, so its contents at run() time
     * are what get forwarded.
     */
    public final List list;
    public final LinearLayout linearLayout;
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
     * Null is allowed to pass through here. This class does no unboxing or arithmetic on the
     * Double fields.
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
     * The field, parameter and run() argument order all match. Same-typed neighbours such as
     * signatureView and signatureView2, or i through i4, swapped by a caller would compile
     * silently and change which value the fragment receives.
     */
    public WritingBaseSpeedinessPlay4Runnable(WritingBaseFragment fragment, TextView textView, boolean flag, List list, LinearLayout linearLayout, SignatureView signatureView, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, PlayBackModel playBackModel, Double d, Double d2, Double d3, Double d4, int i, int i2, int i3, int i4, ScrollView scrollView) {
        this.fragment = fragment;
        this.textView = textView;
        this.flag = flag;
        this.list = list;
        this.linearLayout = linearLayout;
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
        // No result is returned and no exception is caught, so anything finishFastStandardReplay
        // throws propagates to whoever invoked run().
        this.fragment.finishFastStandardReplay(this.textView, this.flag, this.list, this.linearLayout, this.signatureView, this.signatureView2, this.orgSignatureView, this.orgSignatureView2, this.orgSignatureView3, this.orgSignatureView4, this.orgSignatureView5, this.orgSignatureView6, this.playBackModel, this.d, this.d2, this.d3, this.d4, this.i, this.i2, this.i3, this.i4, this.scrollView);
    }
}
