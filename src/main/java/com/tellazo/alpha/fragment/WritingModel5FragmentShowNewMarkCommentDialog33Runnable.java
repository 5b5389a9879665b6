/*
 * Defers one call to fragment.finishNewMarkCommentReplay with twenty-two arguments stored at
 * construction. Every view, the List and the model are held by reference, so the fragment method
 * sees them as they are when run() executes. The Doubles and ints are fixed when the task is
 * built. The constructor, the fields and the call share one order, so any edit must change all
 * three together.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;

public final class WritingModel5FragmentShowNewMarkCommentDialog33Runnable implements Runnable {
    /**
     * Receiver of the call. Dereferenced with no check when run() executes.
     */
    public final WritingModel5Fragment fragment;
    public final TextView tvMidTips;
    /**
     * Raw List held by reference, not copied. Changes made before run() are visible to the
     * fragment method.
     */
    public final List text2videoDtos;
    public final LinearLayout middleTips;
    /**
     * middleTips and middleBack are adjacent LinearLayouts, and middleTips is always passed first.
     * A swap at a call site still compiles.
     */
    public final LinearLayout middleBack;
    public final SignatureView standardSignatureView;
    public final SignatureView userSignatureView;
    /**
     * Six parameters of one type, forwarded as orgSignatureView1 through orgSignatureView6 in that
     * order. Their order can be confirmed only by reading the code.
     */
    public final OrgSignatureView orgSignatureView1;
    public final OrgSignatureView orgSignatureView2;
    public final OrgSignatureView orgSignatureView3;
    public final OrgSignatureView orgSignatureView4;
    public final OrgSignatureView orgSignatureView5;
    public final OrgSignatureView orgSignatureView6;
    public final PlayBackModel playBackModel;
    /**
     * These boxed Doubles may be null and are forwarded unchanged. Whether null is accepted is
     * decided by the fragment method.
     */
    public final Double userXOffset;
    public final Double userYOffset;
    public final Double standardXOffset;
    public final Double standardYOffset;
    /**
     * These four ints are snapshots fixed at construction. Any permutation of them at a call site
     * compiles.
     */
    public final int userCanvasWidth;
    public final int userCanvasHeight;
    public final int standardCanvasWidth;
    public final int standardCanvasHeight;
    public final ScrollView scrollView;

    /**
     * Assigns fields only, with no validation or copying.
     */
    public WritingModel5FragmentShowNewMarkCommentDialog33Runnable(WritingModel5Fragment fragment, TextView tvMidTips, List text2videoDtos, LinearLayout middleTips, LinearLayout middleBack, SignatureView standardSignatureView, SignatureView userSignatureView, OrgSignatureView orgSignatureView1, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, PlayBackModel playBackModel, Double userXOffset, Double userYOffset, Double standardXOffset, Double standardYOffset, int userCanvasWidth, int userCanvasHeight, int standardCanvasWidth, int standardCanvasHeight, ScrollView scrollView) {
        this.fragment = fragment;
        this.tvMidTips = tvMidTips;
        this.text2videoDtos = text2videoDtos;
        this.middleTips = middleTips;
        this.middleBack = middleBack;
        this.standardSignatureView = standardSignatureView;
        this.userSignatureView = userSignatureView;
        this.orgSignatureView1 = orgSignatureView1;
        this.orgSignatureView2 = orgSignatureView2;
        this.orgSignatureView3 = orgSignatureView3;
        this.orgSignatureView4 = orgSignatureView4;
        this.orgSignatureView5 = orgSignatureView5;
        this.orgSignatureView6 = orgSignatureView6;
        this.playBackModel = playBackModel;
        this.userXOffset = userXOffset;
        this.userYOffset = userYOffset;
        this.standardXOffset = standardXOffset;
        this.standardYOffset = standardYOffset;
        this.userCanvasWidth = userCanvasWidth;
        this.userCanvasHeight = userCanvasHeight;
        this.standardCanvasWidth = standardCanvasWidth;
        this.standardCanvasHeight = standardCanvasHeight;
        this.scrollView = scrollView;
    }

    /**
     * Calling run() again repeats the call with the same values.
     */
    @Override
    public final void run() {
        // Invokes the fragment method with all captured values. Because fragment is the fragment, a
        // pending instance keeps the fragment reachable until it has run or been dropped.
        fragment.finishNewMarkCommentReplay(tvMidTips, text2videoDtos, middleTips, middleBack, standardSignatureView, userSignatureView, orgSignatureView1, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, playBackModel, userXOffset, userYOffset, standardXOffset, standardYOffset, userCanvasWidth, userCanvasHeight, standardCanvasWidth, standardCanvasHeight, scrollView);
    }
}
