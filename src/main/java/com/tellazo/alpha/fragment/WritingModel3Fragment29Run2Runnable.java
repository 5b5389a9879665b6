/*
 * Packages the arguments for WritingModel3FragmentMarkCommentClickStart.drawUserReplayOnThread and
 * performs that call when run() executes. The constructor assigns each parameter to a public final
 * field, and run() forwards all of them but outer in the same order. The order differs from the
 * fragment-side capture classes: textView and signatureView1 sit among the numeric values, and
 * playBackModel comes before flag3 and the stroke list. The AtomicBooleans and lists are shared by
 * reference, so changes made by the drawing call or by the creator are visible to both.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WritingModel3Fragment29Run2Runnable implements Runnable {
    /**
     * Holding this reference keeps the outer instance, and whatever it references, reachable while
     * this runnable is.
     */
    public final WritingModel3FragmentMarkCommentClickStart outer;
    /**
     * The drawing call receives this AtomicBoolean itself, so a change made on either side is seen
     * by the other.
     */
    public final AtomicBoolean flag1;
    public final List pointList;
    public final AtomicBoolean flag2;
    public final Double doubleValue1;
    public final Double doubleValue2;
    /**
     * intValue1 is separated from intValue2 and intValue3 by textView and signatureView1. Moving
     * an int past those references fails to compile, but swapping adjacent ints does not.
     */
    public final int intValue1;
    public final TextView textView;
    public final SignatureView signatureView1;
    public final int intValue2;
    public final int intValue3;
    /**
     * Placed before flag3 here, unlike the fragment runnables, where the playback model follows
     * the six OrgSignatureIntroduction fields.
     */
    public final PlayBackModel playBackModel;
    public final AtomicBoolean flag3;
    public final List strokeList;
    public final LinearLayout layout;
    public final SignatureView signatureView2;
    public final OrgSignatureView orgSignatureView1;
    public final OrgSignatureView orgSignatureView2;
    public final OrgSignatureView orgSignatureView3;
    public final OrgSignatureView orgSignatureView4;
    public final OrgSignatureView orgSignatureView5;
    public final OrgSignatureView orgSignatureView6;
    /**
     * doubleValue3, doubleValue4, intValue4 and intValue5 form the trailing numeric block,
     * forwarded just before scrollView.
     */
    public final Double doubleValue3;
    public final Double doubleValue4;
    public final int intValue4;
    public final int intValue5;
    public final ScrollView scrollView;

    /**
     * Stores references unchanged; null parameters are not rejected.
     */
    public WritingModel3Fragment29Run2Runnable(WritingModel3FragmentMarkCommentClickStart outer, AtomicBoolean flag1,
                                               List pointList, AtomicBoolean flag2,
                                               Double doubleValue1, Double doubleValue2, int intValue1, TextView textView,
                                               SignatureView signatureView1, int intValue2, int intValue3,
                                               PlayBackModel playBackModel, AtomicBoolean flag3, List strokeList,
                                               LinearLayout layout, SignatureView signatureView2, OrgSignatureView orgSignatureView1,
                                               OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3,
                                               OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5,
                                               OrgSignatureView orgSignatureView6, Double doubleValue3, Double doubleValue4,
                                               int intValue4, int intValue5, ScrollView scrollView) {
        this.outer = outer;
        this.flag1 = flag1;
        this.pointList = pointList;
        this.flag2 = flag2;
        this.doubleValue1 = doubleValue1;
        this.doubleValue2 = doubleValue2;
        this.intValue1 = intValue1;
        this.textView = textView;
        this.signatureView1 = signatureView1;
        this.intValue2 = intValue2;
        this.intValue3 = intValue3;
        this.playBackModel = playBackModel;
        this.flag3 = flag3;
        this.strokeList = strokeList;
        this.layout = layout;
        this.signatureView2 = signatureView2;
        this.orgSignatureView1 = orgSignatureView1;
        this.orgSignatureView2 = orgSignatureView2;
        this.orgSignatureView3 = orgSignatureView3;
        this.orgSignatureView4 = orgSignatureView4;
        this.orgSignatureView5 = orgSignatureView5;
        this.orgSignatureView6 = orgSignatureView6;
        this.doubleValue3 = doubleValue3;
        this.doubleValue4 = doubleValue4;
        this.intValue4 = intValue4;
        this.intValue5 = intValue5;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // The only statement in run(); any exception from drawUserReplayOnThread propagates to the
        // caller of run().
        outer.drawUserReplayOnThread(
                flag1,pointList,flag2,
                doubleValue1,doubleValue2,intValue1,
                textView,signatureView1,intValue2,intValue3,playBackModel,flag3,
                strokeList,layout,signatureView2,
                orgSignatureView1,orgSignatureView2,orgSignatureView3,orgSignatureView4,
                orgSignatureView5,orgSignatureView6,
                doubleValue3,doubleValue4,intValue4,intValue5,scrollView
        );
    }
}
