/*
 * Captures the views, list, PlayBackModel, four Doubles and four ints that
 * WritingModel3Fragment.finishNewMarkCommentReplay needs, so that the call can be made later. The
 * constructor only stores each argument. run() passes every field back in the order it was
 * received, so an instance is a call fixed at construction time. The call runs on whichever thread
 * invokes run().
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;

public final class WritingModel3NewMarkCommentRunnable implements Runnable {
    /**
     * Target of the forwarded call. It is not null-checked, so a null owner only shows up as a
     * NullPointerException when run() executes.
     */
    public final WritingModel3Fragment owner;
    public final TextView textView;
    /**
     * Raw List stored by reference, not copied. Additions or removals made to it after
     * construction are what the owner receives when run() fires.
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
     * Boxed Doubles are kept as given, including null. Nothing here unboxes them, so any null
     * handling is left to the owner method.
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
     * Same-typed neighbours, such as the two LinearLayouts or number1 to number4, can be swapped
     * at the call site without a compile error, and the owner then gets them in the wrong roles.
     */
    public WritingModel3NewMarkCommentRunnable(WritingModel3Fragment owner, TextView textView, List list, LinearLayout layout, LinearLayout layout2, SignatureView signatureView, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, PlayBackModel playBackModel, Double doubleValue1, Double doubleValue2, Double doubleValue3, Double doubleValue4, int number1, int number2, int number3, int number4, ScrollView scrollView) {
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
        // Calling run() more than once repeats the owner call with identical arguments, since no
        // field changes after construction.
        owner.finishNewMarkCommentReplay(textView, list, layout, layout2, signatureView, signatureView2, orgSignatureView, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, playBackModel, doubleValue1, doubleValue2, doubleValue3, doubleValue4, number1, number2, number3, number4, scrollView);
    }
}
