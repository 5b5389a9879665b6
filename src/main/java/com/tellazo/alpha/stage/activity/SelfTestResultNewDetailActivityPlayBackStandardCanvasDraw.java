/*
 * Replays the recorded standard pen strokes one dot at a time by re-posting itself on the
 * activity's drawHanler, so each run draws one dot and schedules the next. The position is kept in
 * the activity's standarDrawPositon, so it survives between runs and can be reset from outside.
 * isDrawStand marks this replay as busy, and isDrawError is read as the user-stroke replay's busy
 * flag. Whichever replay finishes last sees the other one idle, sets the replay label and passes
 * every view, offset and size to playBackVideoUtils.playVideo to start the commented playback.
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

class SelfTestResultNewDetailActivityPlayBackStandardCanvasDraw implements Runnable {
    final SelfTestResultNewDetailActivity activity;
    /**
     * True while standard dots remain to be drawn; the user-stroke replay reads it to decide
     * whether it is the last one to finish.
     */
    final AtomicBoolean isDrawStand;
    /**
     * Busy flag of the user-stroke replay; this runnable starts playback only when it is false.
     */
    final AtomicBoolean isDrawError;
    final OrgSignatureView standardSignaErrortureViewButtom;
    /**
     * Shared on/off switch: when it is false, the next run clears the canvas and stops instead of
     * drawing.
     */
    final AtomicBoolean isInitFrist;
    final OrgSignatureView standardSignaErrortureView;
    final OrgSignatureView standardSignaErrortureViewTop;
    final TextView tvCheckBack;
    final OrgSignatureView signatureErrorView;
    final OrgSignatureView signatureErrorViewButtom;
    final SignatureView standardSignatureView;
    final OrgSignatureView signatureErrorViewTop;
    final int standWidth;
    final Double standTopY;
    final Double standTopX;
    final int standHeight;
    final Double userTopY;
    final Double userTopX;
    final int userDataWidht;
    /**
     * Delay in milliseconds after an ordinary dot; dots of type 2 use a fixed 200 ms instead.
     */
    final int newSrawStandarPaintTime;
    final LinearLayout lvContent;
    final int userDataHeight;
    final ScrollView scrollView;
    final SignatureView signatureView;
    final List playBackText2VoiceBOList;
    /**
     * Items are cast to AreaPointModel.WordPointDataItem when read, so any other element type
     * throws ClassCastException.
     */
    final List standarWorkPointList;
    final PlayBackModel playBackModel;

    SelfTestResultNewDetailActivityPlayBackStandardCanvasDraw(SelfTestResultNewDetailActivity selfTestResultNewDetailActivity,
                                       AtomicBoolean isInitFrist,
                                       SignatureView standardSignatureView, List standarWorkPointList,
                                       AtomicBoolean isDrawStand, Double standTopX, Double standTopY, int standWidth,
                                       int standHeight, PlayBackModel playBackModel,
                                       int newSrawStandarPaintTime, AtomicBoolean isDrawError,
                                       TextView tvCheckBack, List playBackText2VoiceBOList, LinearLayout lvContent,
                                       SignatureView signatureView, OrgSignatureView standardSignaErrortureView,
                                       OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom,
                                       OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop,
                                       OrgSignatureView signatureErrorViewTop,
                                       Double userTopX, Double userTopY, int userDataWidht, int userDataHeight, ScrollView scrollView) {
        this.activity = selfTestResultNewDetailActivity;
        this.isInitFrist = isInitFrist;
        this.standardSignatureView = standardSignatureView;
        this.standarWorkPointList = standarWorkPointList;
        this.isDrawStand = isDrawStand;
        this.standTopX = standTopX;
        this.standTopY = standTopY;
        this.standWidth = standWidth;
        this.standHeight = standHeight;
        this.playBackModel = playBackModel;
        this.newSrawStandarPaintTime = newSrawStandarPaintTime;
        this.isDrawError = isDrawError;
        this.tvCheckBack = tvCheckBack;
        this.playBackText2VoiceBOList = playBackText2VoiceBOList;
        this.lvContent = lvContent;
        this.signatureView = signatureView;
        this.standardSignaErrortureView = standardSignaErrortureView;
        this.signatureErrorView = signatureErrorView;
        this.standardSignaErrortureViewButtom = standardSignaErrortureViewButtom;
        this.signatureErrorViewButtom = signatureErrorViewButtom;
        this.standardSignaErrortureViewTop = standardSignaErrortureViewTop;
        this.signatureErrorViewTop = signatureErrorViewTop;
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.userDataWidht = userDataWidht;
        this.userDataHeight = userDataHeight;
        this.scrollView = scrollView;
    }

    /**
     * Each call does exactly one step: stop, draw one dot, or finish. Example with
     * newSrawStandarPaintTime 30 and three points whose second dot has type 2: successive runs
     * draw dot 0 and wait 30 ms, draw dot 1 and wait 200 ms, then draw dot 2 and wait 30 ms. The
     * fourth run finds the position equal to the size and takes the finishing branch.
     */
    public void run() {
        if (!this.isInitFrist.get()) {
            this.standardSignatureView.clear();
            // Drops any pending post of this runnable, so no queued step draws onto the view that
            // was just cleared.
            this.activity.drawHanler.removeCallbacks(this);
        } else if (this.activity.standarDrawPositon < this.standarWorkPointList.size()) {
            this.isDrawStand.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) this.standarWorkPointList.get(this.activity.standarDrawPositon);
            // The position moves before the dot is drawn, so the next post reads the following
            // item.
            this.activity.standarDrawPositon = this.activity.standarDrawPositon + 1;
            // Converts the item to an AFDot using the standard area's top X and Y, not the user
            // ones.
            AFDot wordPointDataItem2AFDot = DrawBusinessUtils.WordPointDataItem2AFDot(this.standTopX, this.standTopY, wordPointDataItem);
            this.standardSignatureView.addDot(wordPointDataItem2AFDot, this.standWidth, this.standHeight, this.playBackModel.getStand_pen_version());
            // The delay is chosen after drawing, from the type of the dot just added.
            if (wordPointDataItem2AFDot.type == 2) {
                this.activity.drawHanler.postDelayed(this, 200);
            } else {
                this.activity.drawHanler.postDelayed(this, (long) this.newSrawStandarPaintTime);
            }
        } else {
            // Reached once the position passes the last point. The flag is cleared before the user
            // flag is checked, so a user replay that finishes later sees this side idle.
            this.isDrawStand.set(false);
            // If the user replay is still busy, nothing more happens here, and that replay will
            // start playback when it ends.
            if (!this.isDrawError.get()) {
                this.tvCheckBack.setText("重新回放");
                // Playback is skipped while the KDXF player reports playing or the activity's
                // showMoreComment flag is set; in that case only the label changes.
                if (!KDXFUtils.getKdxfUtils().isPlay() && !this.activity.showMoreComment) {
                    // Standard and user offsets and sizes are interleaved in playVideo's argument
                    // order, so the user and standard values must not be swapped.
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
            }
        }
    }
}
