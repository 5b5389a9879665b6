/*
 * Replays the user's recorded strokes on signatureView one dot per run, re-posting itself on the
 * activity's drawHanler with a delay chosen for each dot. The read position lives in the
 * activity's userStandDrawPositon, the same counter the thread-based replay advances. isDrawError
 * is this replay's busy flag and isDrawStand is the standard replay's flag. When the user points
 * run out and the standard side is idle, the replay label is shown and, unless voice is playing or
 * more comments are shown, playBackVideoUtils.playVideo starts the commented playback with all
 * views and geometry.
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

class SelfTestResultNewDetailActivityPlayBackUserCanvasDraw implements Runnable {
    final SelfTestResultNewDetailActivity activity;
    /**
     * Busy flag of this replay: set on each drawn dot and cleared when the list is exhausted.
     */
    final AtomicBoolean isDrawError;
    /**
     * When it is false, the next run clears the user canvas and does not re-post.
     */
    final AtomicBoolean isInitFrist;
    final OrgSignatureView standardSignaErrortureViewButtom;
    final OrgSignatureView standardSignaErrortureViewTop;
    final OrgSignatureView standardSignaErrortureView;
    /**
     * Busy flag of the standard replay; this runnable triggers playback only when it is false.
     */
    final AtomicBoolean isDrawStand;
    final TextView tvCheckBack;
    final OrgSignatureView signatureErrorView;
    final OrgSignatureView signatureErrorViewButtom;
    final SignatureView standardSignatureView;
    final OrgSignatureView signatureErrorViewTop;
    final int standWidth;
    final Double standTopY;
    final Double standTopX;
    final int standHeight;
    final PlayBackModel playBackModel;
    final Double userTopY;
    final Double userTopX;
    final int userDataHeight;
    final int userDataWidht;
    /**
     * Milliseconds to wait after an ordinary dot before the next run; type 2 dots wait 200 ms.
     */
    final int newDrawUserPaintTime;
    final LinearLayout lvContent;
    final ScrollView scrollView;
    final SignatureView signatureView;
    /**
     * Elements are cast to AreaPointModel.WordPointDataItem when read.
     */
    final List userWorkPointList;
    final List playBackText2VoiceBOList;

    SelfTestResultNewDetailActivityPlayBackUserCanvasDraw(SelfTestResultNewDetailActivity selfTestResultNewDetailActivity,
                                       AtomicBoolean isInitFrist,
                                       SignatureView signatureView, List userWorkPointList,
                                       AtomicBoolean isDrawError, Double userTopX, Double userTopY, int userDataWidht,
                                       int userDataHeight, PlayBackModel playBackModel, int newDrawUserPaintTime,
                                       AtomicBoolean isDrawStand, TextView tvCheckBack, List playBackText2VoiceBOList,
                                       LinearLayout lvContent, SignatureView standardSignatureView,
                                       OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView,
                                       OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom,
                                       OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop, Double standTopX, Double standTopY,
                                       int standWidth, int standHeight, ScrollView scrollView) {
        this.activity = selfTestResultNewDetailActivity;
        this.isInitFrist = isInitFrist;
        this.signatureView = signatureView;
        this.userWorkPointList = userWorkPointList;
        this.isDrawError = isDrawError;
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.userDataWidht = userDataWidht;
        this.userDataHeight = userDataHeight;
        this.playBackModel = playBackModel;
        this.newDrawUserPaintTime = newDrawUserPaintTime;
        this.isDrawStand = isDrawStand;
        this.tvCheckBack = tvCheckBack;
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
     * One dot per call. Example with two points, newDrawUserPaintTime 50 and neither dot of type
     * 2: run 1 draws dot 0 and posts again after 50 ms, and run 2 draws dot 1 and posts after 50
     * ms. Run 3 sees position 2 equal to size 2 and finishes.
     */
    public void run() {
        if (!this.isInitFrist.get()) {
            // Clears the canvas and does not post again, which ends the chain; posts already
            // queued still run and also land here while the switch stays off.
            this.signatureView.clear();
        } else if (this.activity.userStandDrawPositon < this.userWorkPointList.size()) {
            this.isDrawError.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) this.userWorkPointList.get(this.activity.userStandDrawPositon);
            // The shared position moves first, so the next run, or the thread variant, reads the
            // following item.
            this.activity.userStandDrawPositon = this.activity.userStandDrawPositon + 1;
            // Uses the user area's top X and Y rather than the standard ones.
            AFDot wordPointDataItem2AFDot = DrawBusinessUtils.WordPointDataItem2AFDot(this.userTopX, this.userTopY, wordPointDataItem);
            // Drawn with the model's user pen version, not the standard pen version.
            this.signatureView.addDot(wordPointDataItem2AFDot, this.userDataWidht, this.userDataHeight, this.playBackModel.getPen_version());
            if (wordPointDataItem2AFDot.type == 2) {
                this.activity.drawHanler.postDelayed(this, 200);
            } else {
                this.activity.drawHanler.postDelayed(this, (long) this.newDrawUserPaintTime);
            }
        } else {
            // Cleared before isDrawStand is read, so a standard replay that finishes later sees
            // this side idle and starts playback itself.
            this.isDrawError.set(false);
            if (!this.isDrawStand.get()) {
                this.tvCheckBack.setText("重新回放");
                // Playback is skipped while the KDXF player reports playing or showMoreComment is
                // set.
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
            }
        }
    }
}
