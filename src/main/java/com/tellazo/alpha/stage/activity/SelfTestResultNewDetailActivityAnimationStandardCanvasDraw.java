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
 * Handler version of drawDotsAnimation, used by playBackAnimation when the default 15 ms interval
 * applies: it draws the given point list into the given canvas one dot per run, on the shared
 * standarDrawPositon cursor and with the standard pen version, re-posting itself on the
 * activity's drawHanler until the list is used up, then starts voice playback if the other canvas
 * is done too. It takes its arguments in the same order as SelfTestResultNewDetailActivityAnimationUserCanvasDraw,
 * so here signatureView and userTopX..userDataHeight describe the standard canvas, and
 * standardSignatureView and standTopX..standHeight the user canvas.
 */
class SelfTestResultNewDetailActivityAnimationStandardCanvasDraw implements Runnable {
    final SelfTestResultNewDetailActivity activity;
    final AtomicBoolean isInitFrist;
    final SignatureView signatureView;
    final List userWorkPointList;
    final AtomicBoolean isDrawError;
    final Double userTopX;
    final Double userTopY;
    final int userDataWidht;
    final int userDataHeight;
    final PlayBackModel playBackModel;
    final int newDrawUserPaintTime;
    final AtomicBoolean isDrawStand;
    final TextView tvCheckBack;
    final List playBackText2VoiceBOList;
    final LinearLayout lvContent;
    final LinearLayout lvContent1;
    final SignatureView standardSignatureView;
    final OrgSignatureView standardSignaErrortureView;
    final OrgSignatureView signatureErrorView;
    final OrgSignatureView standardSignaErrortureViewButtom;
    final OrgSignatureView signatureErrorViewButtom;
    final OrgSignatureView standardSignaErrortureViewTop;
    final OrgSignatureView signatureErrorViewTop;
    final Double standTopX;
    final Double standTopY;
    final int standWidth;
    final int standHeight;
    final ScrollView scrollView;

    /**
     * Only stores references. The AtomicBooleans and the activity cursor are shared with the user
     * runner and the voice listener, so changes made here are seen by them.
     */
    SelfTestResultNewDetailActivityAnimationStandardCanvasDraw(SelfTestResultNewDetailActivity activity, AtomicBoolean initFrist, SignatureView signatureView, List localList, AtomicBoolean flag, Double double1, Double double2, int width, int height, PlayBackModel playBackModel, int time, AtomicBoolean isDrawStand, TextView checkBackRet, List text2VoiceBO, LinearLayout layoutContent1, LinearLayout layoutContent2, SignatureView standardSignatureView, OrgSignatureView standSig, OrgSignatureView sig, OrgSignatureView standSigButtom, OrgSignatureView sigButtom, OrgSignatureView standSigTop, OrgSignatureView sigTop, Double standDouble1, Double standDouble2, int standW, int StandH, ScrollView scrollView) {
        this.activity = activity;
        this.isInitFrist = initFrist;
        this.signatureView = signatureView;
        this.userWorkPointList = localList;
        this.isDrawError = flag;
        this.userTopX = double1;
        this.userTopY = double2;
        this.userDataWidht = width;
        this.userDataHeight = height;
        this.playBackModel = playBackModel;
        this.newDrawUserPaintTime = time;
        this.isDrawStand = isDrawStand;
        this.tvCheckBack = checkBackRet;
        this.playBackText2VoiceBOList = text2VoiceBO;
        this.lvContent = layoutContent1;
        this.lvContent1 = layoutContent2;
        this.standardSignatureView = standardSignatureView;
        this.standardSignaErrortureView = standSig;
        this.signatureErrorView = sig;
        this.standardSignaErrortureViewButtom = standSigButtom;
        this.signatureErrorViewButtom = sigButtom;
        this.standardSignaErrortureViewTop = standSigTop;
        this.signatureErrorViewTop = sigTop;
        this.standTopX = standDouble1;
        this.standTopY = standDouble2;
        this.standWidth = standW;
        this.standHeight = StandH;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // When isInitFrist is cleared the chain stops here and this canvas is wiped; nothing
        // further is posted.
        if (!this.isInitFrist.get()) {
            this.signatureView.clear();
            return;
        } else if (this.activity.standarDrawPositon < this.userWorkPointList.size()) {
            // isDrawError stays true for the whole replay of this list so the other runner and the
            // play listener know drawing is still in progress.
            this.isDrawError.set(true);
            // This branch runs only while standarDrawPositon is below the list size. A cursor left
            // at the end by an earlier replay goes straight to the final branch, so it must be
            // reset to 0 before the first post to draw anything.
            AreaPointModel.WordPointDataItem standWordDot = (AreaPointModel.WordPointDataItem) this.userWorkPointList.get(this.activity.standarDrawPositon);
            // Advance before posting so the next run reads the following dot; an unchanged cursor
            // would redraw the same dot forever.
            this.activity.standarDrawPositon++;
            // The dot is placed relative to userTopX/userTopY, which here is the standard canvas's
            // offset.
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.userTopX, this.userTopY, standWordDot);
            // Uses the standard pen version, unlike the user runner, which draws with
            // getPen_version.
            this.signatureView.addDot(dot, this.userDataWidht, this.userDataHeight, this.playBackModel.getStand_pen_version());
            // Pen-up dots get a fixed pause before the next stroke
            if (dot.type == 2) {
                // The timing adds up like this. A 100-dot stroke with one pen-up dot at the
                // default 15 ms takes about 99 × 15 + 200 = 1685 ms.
                this.activity.drawHanler.postDelayed(this, 200);
                return;
            } else {
                // Every other dot waits newDrawUserPaintTime ms, so replay speed follows that
                // value; 0 posts with no delay.
                this.activity.drawHanler.postDelayed(this, (long) this.newDrawUserPaintTime);
                return;
            }
        } else {
            // Cleared only once the list is exhausted, which lets the other runner start playback
            // when it finishes.
            this.isDrawError.set(false);
            // If the other canvas is still drawing, that runner starts playback when it ends
            // instead, so it starts once.
            if (!this.isDrawStand.get()) {
                // Switches the check-back button to its replay label once both canvases are done.
                this.tvCheckBack.setText("重新回放");
                // Playback is skipped while audio is already playing or the comment area is
                // expanded.
                if (!KDXFUtils.getKdxfUtils().isPlay() && !this.activity.showMoreComment) {
                    // The canvases and sizes are reordered to match the user runner's call.
                    // playVideo gets the standard canvas first, then the user canvas, but the user
                    // canvas's offset and size before the standard canvas's.
                    this.activity.playBackVideoUtils.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.lvContent1, this.signatureView, this.standardSignatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.standTopX, this.standTopY, this.userTopX, this.userTopY, this.standWidth, this.standHeight, this.userDataWidht, this.userDataHeight, this.scrollView);
                }
            }
        }
    }
}
