/*
 * Replays the user's stored points into signatureView one dot per tick on fragment.drawHanler. It
 * mirrors the standard replay with the roles swapped: the cursor is fragment.userStandDrawPositon,
 * isDrawError marks this replay as running, and isDrawStand is checked to see whether the standard
 * replay has finished. The one of the two that ends last sets the label and calls
 * fragment.playVideo. Clearing isInitFrist stops the chain on its next run, and the cursor must be
 * set before the first post because the replay starts from its current value.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.old.OrgSignatureIntroduction;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class WritingModel2FragmentMarkCommentUserReplay implements Runnable {
    final WritingModel2Fragment fragment;
    final AtomicBoolean isInitFrist;
    final SignatureForIntroduction signatureView;
    /**
     * Raw list of AreaPointModel.WordPointDataItem; it is cast on each read.
     */
    final List userWorkPointList;
    final AtomicBoolean isDrawError;
    final Double userTopX;
    final Double userTopY;
    final int userDataWidht;
    final int userDataHeight;
    /**
     * Milliseconds between ordinary dots; dots of type 2 wait 200 ms instead.
     */
    final int newDrawUserPaintTime;
    final AtomicBoolean isDrawStand;
    final TextView tvCheckBack;
    final List playBackText2VoiceBOList;
    final LinearLayout lvContent;
    final SignatureForIntroduction standardSignatureView;
    final OrgSignatureIntroduction standardSignaErrortureView;
    final OrgSignatureIntroduction signatureErrorView;
    final OrgSignatureIntroduction standardSignaErrortureViewButtom;
    final OrgSignatureIntroduction signatureErrorViewButtom;
    final OrgSignatureIntroduction standardSignaErrortureViewTop;
    final OrgSignatureIntroduction signatureErrorViewTop;
    final PlayBackModel playBackModel;
    final Double standTopX;
    final Double standTopY;
    final int standWidth;
    final int standHeight;
    final ScrollView scrollView;

    WritingModel2FragmentMarkCommentUserReplay(WritingModel2Fragment fragment, AtomicBoolean isInitFrist, SignatureForIntroduction signatureView, List userWorkPointList, AtomicBoolean isDrawError, Double userTopX, Double userTopY, int userDataWidht, int userDataHeight, int newDrawUserPaintTime, AtomicBoolean isDrawStand, TextView tvCheckBack, List playBackText2VoiceBOList, LinearLayout lvContent, SignatureForIntroduction standardSignatureView, OrgSignatureIntroduction standardSignaErrortureView, OrgSignatureIntroduction signatureErrorView, OrgSignatureIntroduction standardSignaErrortureViewButtom, OrgSignatureIntroduction signatureErrorViewButtom, OrgSignatureIntroduction standardSignaErrortureViewTop, OrgSignatureIntroduction signatureErrorViewTop, PlayBackModel playBackModel, Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView scrollView) {
        this.fragment = fragment;
        this.isInitFrist = isInitFrist;
        this.signatureView = signatureView;
        this.userWorkPointList = userWorkPointList;
        this.isDrawError = isDrawError;
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.userDataWidht = userDataWidht;
        this.userDataHeight = userDataHeight;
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
        this.playBackModel = playBackModel;
        this.standTopX = standTopX;
        this.standTopY = standTopY;
        this.standWidth = standWidth;
        this.standHeight = standHeight;
        this.scrollView = scrollView;
    }

    public void run() {
        // Cancelled: the user view is wiped and pending posts of this instance are removed, and no
        // repost follows.
        if (!this.isInitFrist.get()) {
            this.signatureView.clear();
            this.fragment.drawHanler.removeCallbacks(this);
            return;
        }
        if (this.fragment.userStandDrawPositon < this.userWorkPointList.size()) {
            // Here isDrawError flags that the user replay is in progress, which the standard
            // replay checks before starting playback.
            this.isDrawError.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) this.userWorkPointList.get(this.fragment.userStandDrawPositon);
            // The shared cursor moves before drawing, so each point is drawn once per pass.
            this.fragment.userStandDrawPositon++;
            // Offsets the point by the user area's top-left corner.
            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(this.userTopX, this.userTopY, wordPointDataItem);
            // The dot is scaled to the user view's size.
            this.signatureView.addDot(afDot, this.userDataWidht, this.userDataHeight);
            // longer pause after a pen lift
            if (afDot.type == 2) {
                this.fragment.drawHanler.postDelayed(this, 200);
            } else {
                // Example: 10 points at 20 ms with one dot of type 2 take about 9*20 + 200 = 380
                // ms before the finishing run.
                this.fragment.drawHanler.postDelayed(this, this.newDrawUserPaintTime);
            }
        } else {
            // Reset first so the standard replay, if it ends later, sees this one done and starts
            // playback itself.
            this.isDrawError.set(false);
            // Only the replay that finishes last goes on, so playback is started at most once per
            // pair of replays.
            if (!this.isDrawStand.get()) {
                this.tvCheckBack.setText("重新回放");
                // Playback is not started while the KDXF player is playing or showMoreComment is
                // set.
                if (!KDXFUtils.getKdxfUtils().isPlay() && !this.fragment.showMoreComment) {

                 // Same argument order as the standard replay's call, so both finishing paths
                 // start playback identically.
                 this.fragment.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
                }
            }
        }
    }
}
