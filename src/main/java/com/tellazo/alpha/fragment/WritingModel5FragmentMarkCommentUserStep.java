/*
 * Replays the user's stroke points one at a time onto signatureView, re-posting itself on the
 * fragment's drawHanler after each point. It mirrors the standard replay but reads the fragment's
 * userStandDrawPositon and marks itself running through isDrawError. isDrawStand tells it whether
 * the standard replay is still going. Only when both replays are finished does the last one to end
 * set the button text and call playVideo. Because the position is stored on the fragment, a new
 * replay starts where the last one stopped unless that counter is reset.
 */
package com.tellazo.alpha.fragment;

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

class WritingModel5FragmentMarkCommentUserStep implements Runnable {
    final WritingModel5Fragment fragment;
    final AtomicBoolean isInitFirst;
    final SignatureView signatureView;
    final List userWorkPointList;
    final AtomicBoolean isDrawError;
    final Double userTopX;
    final Double userTopY;
    final int userDataWidht;
    final int userDataHeight;
    final PlayBackModel playBackModel;
    /**
     * Delay in milliseconds after each dot whose type is not 2.
     */
    final int newDrawUserPaintTime;
    final AtomicBoolean isDrawStand;
    final TextView tvCheckBack;
    final List playBackText2VoiceBOList;
    final LinearLayout lvContent;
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

    WritingModel5FragmentMarkCommentUserStep(WritingModel5Fragment fragment, AtomicBoolean isInitFirst, SignatureView signatureView, List userWorkPointList, AtomicBoolean isDrawError, Double userTopX, Double userTopY, int userDataWidht, int userDataHeight, PlayBackModel playBackModel, int newDrawUserPaintTime, AtomicBoolean isDrawStand, TextView tvCheckBack, List playBackText2VoiceBOList, LinearLayout lvContent, SignatureView standardSignatureView, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop, Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView scrollView) {
        this.fragment = fragment;
        this.isInitFirst = isInitFirst;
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

    public void run() {
        // When isInitFirst has been cleared, the user drawing is wiped and any pending post of
        // this runnable is removed, which ends the chain.
        if (!this.isInitFirst.get()) {
            this.signatureView.clear();
            this.fragment.drawHanler.removeCallbacks(this);
        } else {
            // While points remain, isDrawError stays true so the standard replay will not start
            // playback when it finishes first. Example: 5 points give five drawing runs; the sixth
            // run takes the else branch.
            if (fragment.userStandDrawPositon < this.userWorkPointList.size()) {
                this.isDrawError.set(true);
                // The raw list is cast per element. The shared position is advanced before the dot
                // is drawn so the next post reads the following point.
                AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) this.userWorkPointList.get(fragment.userStandDrawPositon);
                fragment.userStandDrawPositon++;
                // Coordinates are taken relative to the user area origin and drawn with the user
                // area size and the model's user pen version.
                AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.userTopX, this.userTopY, wordPointDataItem);
                this.signatureView.addDot(dot, this.userDataWidht, this.userDataHeight, playBackModel.getPen_version());
                // A type-2 dot always pauses 200 ms; any other type pauses newDrawUserPaintTime.
                if (dot.type == 2) {
                    fragment.drawHanler.postDelayed(this, 200L);
                } else {
                    fragment.drawHanler.postDelayed(this, this.newDrawUserPaintTime);
                }
            } else {
                // The user replay is marked done so that the standard replay can start playback if
                // it ends later.
                this.isDrawError.set(false);
                // If the standard replay is still running, it starts playback itself when it ends.
                if (!this.isDrawStand.get()) {
                    this.tvCheckBack.setText("重新回放");
                    // Playback is skipped while speech is already playing or while more comments
                    // are showing.
                    if (!KDXFUtils.getKdxfUtils().isPlay() && !fragment.showMoreComment) {
                        this.fragment.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
                    }
                }
            }

        }
    }
}
