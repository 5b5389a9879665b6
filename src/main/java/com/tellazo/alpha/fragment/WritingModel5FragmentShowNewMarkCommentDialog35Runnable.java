/*
 * Defers one call to fragment.replayNewMarkComment with twenty-seven stored arguments. Three
 * AtomicBoolean holders and three Lists are passed by reference, so changes made by the fragment
 * method or by the task's creator are visible to both. The offsets, the canvas sizes and the views
 * are fixed references or values captured at construction. The constructor, the fields and the
 * call share one order, which must stay in step across all three.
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

public final class WritingModel5FragmentShowNewMarkCommentDialog35Runnable implements Runnable {
    /**
     * Receiver of the call. Holding it keeps the fragment reachable until this task runs or is
     * dropped.
     */
    public final WritingModel5Fragment fragment;
    public final TextView tvMideTips;
    /**
     * userPoints and standardPoints are adjacent raw Lists, and userPoints is always passed first.
     * Swapping them compiles without error.
     */
    public final List userPoints;
    public final List standardPoints;
    /**
     * isPlaying, standardDrawing and userDrawing are shared AtomicBoolean holders. A set() on one
     * is seen by every holder of that object, and their order is not checked by the compiler.
     */
    public final AtomicBoolean isPlaying;
    public final SignatureView standardSignatureView;
    public final AtomicBoolean standardDrawing;
    /**
     * These boxed Doubles may be null and are forwarded as they are.
     */
    public final Double standardXOffset;
    public final Double standardYOffset;
    /**
     * The standard canvas size is passed before playBackModel, while the user canvas size comes
     * near the end of the call. Both pairs are ints, so mixing them up still compiles.
     */
    public final int standardCanvasWidth;
    public final int standardCanvasHeight;
    public final PlayBackModel playBackModel;
    public final AtomicBoolean userDrawing;
    public final List text2videoDtos;
    public final LinearLayout middleTips;
    public final LinearLayout middleBack;
    public final SignatureView userSignatureView;
    public final OrgSignatureView orgSignatureView1;
    public final OrgSignatureView orgSignatureView2;
    public final OrgSignatureView orgSignatureView3;
    public final OrgSignatureView orgSignatureView4;
    public final OrgSignatureView orgSignatureView5;
    public final OrgSignatureView orgSignatureView6;
    public final Double userXOffset;
    public final Double userYOffset;
    public final int userCanvasWidth;
    public final int userCanvasHeight;
    public final ScrollView scrollView;

    /**
     * Assigns each parameter to the field with the same name. Nothing is copied, so each List and
     * view is shared with the caller.
     */
    public WritingModel5FragmentShowNewMarkCommentDialog35Runnable(WritingModel5Fragment fragment, TextView tvMideTips, List userPoints, List standardPoints, AtomicBoolean isPlaying, SignatureView standardSignatureView, AtomicBoolean standardDrawing, Double standardXOffset, Double standardYOffset, int standardCanvasWidth, int standardCanvasHeight, PlayBackModel playBackModel, AtomicBoolean userDrawing, List text2videoDtos, LinearLayout middleTips, LinearLayout middleBack, SignatureView userSignatureView, OrgSignatureView orgSignatureView1, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, Double userXOffset, Double userYOffset, int userCanvasWidth, int userCanvasHeight, ScrollView scrollView) {
        this.fragment = fragment;
        this.tvMideTips = tvMideTips;
        this.userPoints = userPoints;
        this.standardPoints = standardPoints;
        this.isPlaying = isPlaying;
        this.standardSignatureView = standardSignatureView;
        this.standardDrawing = standardDrawing;
        this.standardXOffset = standardXOffset;
        this.standardYOffset = standardYOffset;
        this.standardCanvasWidth = standardCanvasWidth;
        this.standardCanvasHeight = standardCanvasHeight;
        this.playBackModel = playBackModel;
        this.userDrawing = userDrawing;
        this.text2videoDtos = text2videoDtos;
        this.middleTips = middleTips;
        this.middleBack = middleBack;
        this.userSignatureView = userSignatureView;
        this.orgSignatureView1 = orgSignatureView1;
        this.orgSignatureView2 = orgSignatureView2;
        this.orgSignatureView3 = orgSignatureView3;
        this.orgSignatureView4 = orgSignatureView4;
        this.orgSignatureView5 = orgSignatureView5;
        this.orgSignatureView6 = orgSignatureView6;
        this.userXOffset = userXOffset;
        this.userYOffset = userYOffset;
        this.userCanvasWidth = userCanvasWidth;
        this.userCanvasHeight = userCanvasHeight;
        this.scrollView = scrollView;
    }

    /**
     * Calls the fragment on whichever thread invokes run(). Repeated runs pass the same captured
     * values again.
     */
    @Override
    public final void run() {
        fragment.replayNewMarkComment(tvMideTips, userPoints, standardPoints, isPlaying, standardSignatureView, standardDrawing, standardXOffset, standardYOffset, standardCanvasWidth, standardCanvasHeight, playBackModel, userDrawing, text2videoDtos, middleTips, middleBack, userSignatureView, orgSignatureView1, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, userXOffset, userYOffset, userCanvasWidth, userCanvasHeight, scrollView);
    }
}
