/*
 * Defers one call to WritingModelTestFragment.finishNewMarkCommentReplay as a Runnable. The
 * constructor stores twenty-two values, including two LinearLayouts, and run returns them to the
 * fragment method in the same positions. Views, the list and the model are held by reference, so
 * their state when run fires is what the fragment sees. Ints are copied when the object is built.
 */
package com.tellazo.alpha.stage.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;

/**
 * Holds no mutable fields of its own; running it several times repeats one identical call.
 */
public final class NewMarkCommentDialogRunnable19 implements Runnable {
    public final WritingModelTestFragment writingModelTestFragment;
    public final TextView textView;
    /**
     * Raw List, so nothing here checks what kind of elements it carries.
     */
    public final List list;
    public final LinearLayout linearLayout;
    /**
     * Second LinearLayout of the same type as linearLayout; exchanging the two compiles but hands
     * each layout's role to the other.
     */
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
     * Boxed Double, possibly null, forwarded as a reference without unboxing.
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
     * Order must stay aligned with finishNewMarkCommentReplay. Among the four ints, building with
     * i = 1 and i2 = 2 but reordering them in run would make the fragment receive 2 first, with no
     * compile error.
     */
    public NewMarkCommentDialogRunnable19(WritingModelTestFragment writingModelTestFragment, TextView textView, List list, LinearLayout linearLayout, LinearLayout linearLayout2, SignatureView signatureView, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, PlayBackModel playBackModel, Double d, Double d2, Double d3, Double d4, int i, int i2, int i3, int i4, ScrollView scrollView) {
        this.writingModelTestFragment = writingModelTestFragment;
        this.textView = textView;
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

    /**
     * Any exception from finishNewMarkCommentReplay escapes run to its caller.
     */
    @Override
    public final void run() {
        writingModelTestFragment.finishNewMarkCommentReplay(textView, list, linearLayout, linearLayout2, signatureView, signatureView2, orgSignatureView, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, playBackModel, d, d2, d3, d4, i, i2, i3, i4, scrollView);
    }
}
