/*
 * Replays the user's strokes in a blocking loop instead of handler re-posts. Each pass reads the
 * point at the activity's userStandDrawPositon, sleeps for that dot's delay, then posts addDot to
 * the UI thread through tvCheckBack. The loop continues only while replay is switched on, points
 * remain and the activity's markCommentDialog is showing, so closing the dialog stops it with the
 * position left where it was. isDrawError marks this replay busy. On completion, if the standard
 * replay is idle and the dialog is still shown, a posted block sets the replay label and may start
 * playBackVideoUtils.playVideo.
 */
package com.tellazo.alpha.stage.activity;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * run sleeps between dots, so it has to execute off the UI thread; every view change below is
 * posted instead of made directly.
 */
class SelfTestResultNewDetailActivityPlayBackUserCanvasDrawThread implements Runnable {
    final SelfTestResultNewDetailActivity activity;
    /**
     * Checked before each dot; turning it off ends the loop and clears the canvas.
     */
    final AtomicBoolean isInitFrist;
    final AtomicBoolean isDrawStand;
    final TextView tvCheckBack;
    final OrgSignatureView standardSignaErrortureViewButtom;
    final OrgSignatureView standardSignaErrortureViewTop;
    final OrgSignatureView standardSignaErrortureView;
    final OrgSignatureView signatureErrorView;
    final OrgSignatureView signatureErrorViewButtom;
    final SignatureView standardSignatureView;
    final OrgSignatureView signatureErrorViewTop;
    final int standWidth;
    final Double standTopY;
    final Double standTopX;
    final LinearLayout lvContent;
    final int standHeight;
    final AtomicBoolean isDrawError;
    final Double userTopY;
    final Double userTopX;
    final PlayBackModel playBackModel;
    final int userDataWidht;
    /**
     * Milliseconds slept before an ordinary dot is posted; type 2 dots sleep 200 ms.
     */
    final int newDrawUserPaintTime;
    final ScrollView scrollView;
    final SignatureView signatureView;
    final int userDataHeight;
    final List userWorkPointList;
    final List playBackText2VoiceBOList;

    SelfTestResultNewDetailActivityPlayBackUserCanvasDrawThread(SelfTestResultNewDetailActivity selfTestResultNewDetailActivity,
                                       AtomicBoolean isInitFrist,
                                       List userWorkPointList, AtomicBoolean isDrawError, Double userTopX, Double userTopY,
                                       int newDrawUserPaintTime, TextView tvCheckBack, SignatureView signatureView, int userDataWidht,
                                       int userDataHeight, PlayBackModel playBackModel,
                                       AtomicBoolean isDrawStand, List playBackText2VoiceBOList, LinearLayout lvContent,
                                       SignatureView standardSignatureView, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView,
                                       OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop,
                                       OrgSignatureView signatureErrorViewTop, Double standTopX, Double standTopY,
                                       int standWidth, int standHeight, ScrollView scrollView) {
        this.activity = selfTestResultNewDetailActivity;
        this.isInitFrist = isInitFrist;
        this.userWorkPointList = userWorkPointList;
        this.isDrawError = isDrawError;
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.newDrawUserPaintTime = newDrawUserPaintTime;
        this.tvCheckBack = tvCheckBack;
        this.signatureView = signatureView;
        this.userDataWidht = userDataWidht;
        this.userDataHeight = userDataHeight;
        this.playBackModel = playBackModel;
        this.isDrawStand = isDrawStand;
        this.playBackText2VoiceBOList = playBackText2VoiceBOList;
        this.lvContent = lvContent;
        this.standardSignatureView = standardSignatureView;
        this.standardSignaErrortureView = standardSignaErrortureView;
        this.signatureErrorView = signatureErrorView;
        this.standardSignaErrortureViewButtom = standardSignaErrortureViewButtom;
        this.signatureErrorViewButtom = signatureErrorViewButtom;
        this.standardSignaErrortureViewTop = standardSignaErrortureViewTop;
        this.signatureErrorViewTop = signatureErrorViewTop;
        this.standTopX = standTopX;
        this.standTopY = standTopY;
        this.standWidth = standWidth;
        this.standHeight = standHeight;
        this.scrollView = scrollView;
    }

    /**
     * Example with three points, newDrawUserPaintTime 40 and the second dot of type 2: sleep 40 ms
     * then post dot 0, sleep 200 ms then post dot 1, sleep 40 ms then post dot 2. The size check
     * then fails and the finishing steps run.
     */
    public void run() {
        // The null check guards the isShowing call, and all four conditions are read again on
        // every pass.
        while (this.isInitFrist.get() && this.activity.userStandDrawPositon < this.userWorkPointList.size() && this.activity.markCommentDialog != null && this.activity.markCommentDialog.isShowing()) {
            this.isDrawError.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) this.userWorkPointList.get(this.activity.userStandDrawPositon);
            // Advances the position shared with the handler-based replay, so whichever replay
            // reads it next continues after this item.
            this.activity.userStandDrawPositon = this.activity.userStandDrawPositon + 1;
            AFDot wordPointDataItem2AFDot = DrawBusinessUtils.WordPointDataItem2AFDot(this.userTopX, this.userTopY, wordPointDataItem);
            // The sleep comes before the post, so each dot appears after its delay rather than
            // before it.
            try {
                if (wordPointDataItem2AFDot.type == 2) {
                    Thread.sleep(200);
                } else {
                    Thread.sleep((long) this.newDrawUserPaintTime);
                }
            } catch (Exception e) {
            }
            // The lambda captures this pass's dot, and the view is touched only when the post runs
            // on the UI thread.
            this.tvCheckBack.post(() -> this.signatureView.addDot(wordPointDataItem2AFDot, this.userDataWidht, this.userDataHeight, this.playBackModel.getPen_version()));
        }
        // The loop also ends when the dialog closes or the points run out; only the switched-off
        // case clears the canvas and returns, and it does so before isDrawError is reset.
        if (!this.isInitFrist.get()) {
            this.tvCheckBack.post(new Runnable() {
                public void run() {
                    SelfTestResultNewDetailActivityPlayBackUserCanvasDrawThread.this.signatureView.clear();
                }
            });
            return;
        }
        // Cleared so that a standard replay finishing later sees this side idle.
        this.isDrawError.set(false);
        // The dialog is checked again because the loop may have ended by the dialog closing, in
        // which case nothing is posted.
        if (!this.isDrawStand.get() && this.activity.markCommentDialog != null && this.activity.markCommentDialog.isShowing()) {
            this.tvCheckBack.post(() -> {
                this.tvCheckBack.setText("重新回放");
                // These checks run when the posted block executes on the UI thread, not when it
                // was queued.
                if (!KDXFUtils.getKdxfUtils().isPlay() && !this.activity.showMoreComment) {
                    this.activity.playBackVideoUtils.playVideo(this.playBackText2VoiceBOList,
                            this.lvContent, this.standardSignatureView,
                            this.signatureView, this.standardSignaErrortureView,
                            this.signatureErrorView,
                            this.standardSignaErrortureViewButtom,
                            this.signatureErrorViewButtom,
                            this.standardSignaErrortureViewTop,
                            this.signatureErrorViewTop,
                            this.playBackModel,
                            this.userTopX,
                            this.userTopY,
                            this.standTopX,
                            this.standTopY,
                            this.userDataWidht,
                            this.userDataHeight,
                            this.standWidth,
                            this.standHeight,
                            this.scrollView);
                }
            });
        }
    }
}
