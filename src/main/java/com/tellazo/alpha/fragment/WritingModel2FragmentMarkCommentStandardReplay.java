/*
 * Replays the standard word's stored points into standardSignatureView one dot per tick on
 * fragment.drawHanler, reposting itself until the list is used up. The cursor is
 * fragment.standarDrawPositon, so a replay starts wherever that cursor stands and it must be set
 * before the first post. isDrawStand marks this replay as running and isDrawError marks the user
 * replay, which a sibling task drives the same way. Whichever of the two finishes last sets the
 * label and starts voice playback through fragment.playVideo. Clearing isInitFrist cancels the
 * chain on its next tick.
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

class WritingModel2FragmentMarkCommentStandardReplay implements Runnable {
    final WritingModel2Fragment fragment;
    final AtomicBoolean isInitFrist;
    final SignatureForIntroduction standardSignatureView;
    /**
     * Raw list whose items are cast to AreaPointModel.WordPointDataItem when read.
     */
    final List standarWorkPointList;
    final AtomicBoolean isDrawStand;
    final Double standTopX;
    final Double standTopY;
    final int standWidth;
    final int standHeight;
    /**
     * Delay in milliseconds between ordinary dots; dots of type 2 wait 200 ms instead.
     */
    final int newSrawStandarPaintTime;
    final AtomicBoolean isDrawError;
    final TextView tvCheckBack;
    final List playBackText2VoiceBOList;
    final LinearLayout lvContent;
    final SignatureForIntroduction signatureView;
    final OrgSignatureIntroduction standardSignaErrortureView;
    final OrgSignatureIntroduction signatureErrorView;
    final OrgSignatureIntroduction standardSignaErrortureViewButtom;
    final OrgSignatureIntroduction signatureErrorViewButtom;
    final OrgSignatureIntroduction standardSignaErrortureViewTop;
    final OrgSignatureIntroduction signatureErrorViewTop;
    final PlayBackModel playBackModel;
    final Double userTopX;
    final Double userTopY;
    final int userDataWidht;
    final int userDataHeight;
    final ScrollView scrollView;

    WritingModel2FragmentMarkCommentStandardReplay(WritingModel2Fragment fragment, AtomicBoolean isInitFrist, SignatureForIntroduction standardSignatureView, List standarWorkPointList, AtomicBoolean isDrawStand, Double standTopX, Double standTopY, int standWidth, int standHeight, int newSrawStandarPaintTime, AtomicBoolean isDrawError, TextView tvCheckBack, List playBackText2VoiceBOList, LinearLayout lvContent, SignatureForIntroduction signatureView, OrgSignatureIntroduction standardSignaErrortureView, OrgSignatureIntroduction signatureErrorView, OrgSignatureIntroduction standardSignaErrortureViewButtom, OrgSignatureIntroduction signatureErrorViewButtom, OrgSignatureIntroduction standardSignaErrortureViewTop, OrgSignatureIntroduction signatureErrorViewTop, PlayBackModel playBackModel, Double userTopX, Double userTopY, int userDataWidht, int userDataHeight, ScrollView scrollView) {
        this.fragment = fragment;
        this.isInitFrist = isInitFrist;
        this.standardSignatureView = standardSignatureView;
        this.standarWorkPointList = standarWorkPointList;
        this.isDrawStand = isDrawStand;
        this.standTopX = standTopX;
        this.standTopY = standTopY;
        this.standWidth = standWidth;
        this.standHeight = standHeight;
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
        this.playBackModel = playBackModel;
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.userDataWidht = userDataWidht;
        this.userDataHeight = userDataHeight;
        this.scrollView = scrollView;
    }

    public void run() {
        // Cancelled: the view is wiped, pending posts of this task are dropped, and nothing is
        // reposted, so the chain ends here.
        if (!this.isInitFrist.get()) {
            this.standardSignatureView.clear();
            this.fragment.drawHanler.removeCallbacks(this);
            return;
        }
        if (this.fragment.standarDrawPositon < this.standarWorkPointList.size()) {
            // Set on every tick while dots remain, so the user replay sees this one still drawing
            // and leaves playback to it.
            this.isDrawStand.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) this.standarWorkPointList.get(this.fragment.standarDrawPositon);
            // Advanced before drawing, so each point is drawn once even if the same instance is
            // posted again.
            this.fragment.standarDrawPositon++;
            // Point coordinates are offset by the standard area's top-left corner before drawing.
            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(this.standTopX, this.standTopY, wordPointDataItem);
            // The dot is scaled to the standard view's width and height.
            this.standardSignatureView.addDot(afDot, this.standWidth, this.standHeight);
            // longer pause after a pen lift
            if (afDot.type == 2) {
                this.fragment.drawHanler.postDelayed(this, 200);
            } else {
                // Example: 3 points at 30 ms each, none of type 2, are drawn on ticks 1 to 3, and
                // tick 4 finds the cursor equal to the size and takes the finishing branch.
                this.fragment.drawHanler.postDelayed(this, this.newSrawStandarPaintTime);
            }
        } else {
            // Cleared before the check below, so a user replay still running will see this one
            // done when it finishes.
            this.isDrawStand.set(false);
            // If the user replay is still drawing, it sets the label and starts playback itself
            // when it ends, so nothing happens here.
            if (!this.isDrawError.get()) {
                this.tvCheckBack.setText("重新回放");
                // Playback is skipped while the KDXF player is already playing or while the
                // fragment's showMoreComment is set.
                if (!KDXFUtils.getKdxfUtils().isPlay() && !this.fragment.showMoreComment) {

                   // Passes every view and the geometry of both drawing areas on, so playback can
                   // draw into the same views.
                   this.fragment.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
                }
            }
        }
    }
}
