/*
 * Handles the KDXF voice player's events during comment playback: start shows the in-progress
 * comment label, and onComp decides what happens when a voice clip ends. On completion it stops
 * the player if the activity is not in loaded playback, and does nothing if isClickDrawable is
 * set. Otherwise it updates the label from playBackVideoUtils' position, clears the six overlay
 * views and may call playVideo again with the same views and geometry. The isDrawError and
 * isDrawStand flags are shared with the stroke replays, which start playback themselves once both
 * are idle.
 */
package com.tellazo.alpha.stage.activity;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.lister.KdxfPlayListener;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.KDXFUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the same views, offsets and sizes that the stroke replays pass to playVideo, so playback
 * continues with identical arguments.
 */
class SelfTestResultNewDetailActivityPlayBackVoiceListener implements KdxfPlayListener {
    final SelfTestResultNewDetailActivity activity;
    final AtomicBoolean isDrawStand;
    final AtomicBoolean isDrawError;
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
    final int standHeight;
    final Double userTopY;
    final Double userTopX;
    final PlayBackModel playBackModel;
    final int userDataWidht;
    final LinearLayout lvContent;
    final int userDataHeight;
    final ScrollView scrollView;
    /**
     * Label that both callbacks update.
     */
    final TextView tvCommentMark;
    final SignatureView signatureView;
    final List playBackText2VoiceBOList;

    SelfTestResultNewDetailActivityPlayBackVoiceListener(SelfTestResultNewDetailActivity selfTestResultNewDetailActivity,
                                       List playBackText2VoiceBOList, TextView tvCommentMark, OrgSignatureView standardSignaErrortureView,
                                       OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom,
                                       OrgSignatureView signatureErrorViewButtom, OrgSignatureView signatureErrorViewTop,
                                       AtomicBoolean isDrawError, AtomicBoolean isDrawStand, LinearLayout lvContent,
                                       SignatureView standardSignatureView, SignatureView signatureView, PlayBackModel playBackModel,
                                       Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userDataWidht, int userDataHeight,
                                       int standWidth, int standHeight, ScrollView scrollView) {
        this.activity = selfTestResultNewDetailActivity;
        this.playBackText2VoiceBOList = playBackText2VoiceBOList;
        this.tvCommentMark = tvCommentMark;
        this.standardSignaErrortureView = standardSignaErrortureView;
        this.standardSignaErrortureViewTop = standardSignaErrortureViewTop;
        this.signatureErrorView = signatureErrorView;
        this.standardSignaErrortureViewButtom = standardSignaErrortureViewButtom;
        this.signatureErrorViewButtom = signatureErrorViewButtom;
        this.signatureErrorViewTop = signatureErrorViewTop;
        this.isDrawError = isDrawError;
        this.isDrawStand = isDrawStand;
        this.lvContent = lvContent;
        this.standardSignatureView = standardSignatureView;
        this.signatureView = signatureView;
        this.playBackModel = playBackModel;
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.standTopX = standTopX;
        this.standTopY = standTopY;
        this.userDataWidht = userDataWidht;
        this.userDataHeight = userDataHeight;
        this.standWidth = standWidth;
        this.standHeight = standHeight;
        this.scrollView = scrollView;
    }

    public void start() {
        // Called by the player when playing starts, so this label is what shows while voice plays.
        this.tvCommentMark.setText("正在点评");
    }

    /**
     * Label example with three clips: getPlayPosition 1 gives the in-progress label, and 2 gives
     * the listen-again label because 2 >= 3 - 1.
     */
    public void onComp() {
        // Outside loaded playback, the player is stopped and nothing else changes.
        if (!this.activity.isLoadBackPlay) {
            KDXFUtils.getKdxfUtils().stopPlay();
        } else if (!this.activity.isClickDrawable) {
            // With an empty list the bound is -1, so any position shows the listen-again label.
            if (this.activity.playBackVideoUtils.getPlayPosition() >= this.playBackText2VoiceBOList.size() - 1) {
                this.tvCommentMark.setText("重听点评");
            } else {
                this.tvCommentMark.setText("正在点评");
            }
            // The overlays are cleared before the next item, so nothing drawn on them stays on
            // screen when it plays.
            this.standardSignaErrortureView.clear();
            this.standardSignaErrortureViewTop.clear();
            this.signatureErrorView.clear();
            this.standardSignaErrortureViewButtom.clear();
            this.signatureErrorViewButtom.clear();
            this.signatureErrorViewTop.clear();
            // Outcomes: with both replays idle, the next item plays; with a replay busy at
            // position 1 or more, this returns and that replay starts playback when it ends; with
            // a replay busy at position 0, the check falls through and the next item still plays.
            if ((!this.isDrawError.get() && !this.isDrawStand.get()) || this.activity.playBackVideoUtils.getPlayPosition() >= 1) {
                // True here only when both replays are idle; otherwise the position test alone
                // brought control into this block.
                if (!this.isDrawError.get() && !this.isDrawStand.get()) {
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
                    return;
                }
                // A stroke replay is still running, so the replay that finishes last calls
                // playVideo.
                return;
            }
            // Reached only at position 0 while a stroke replay is still busy.
            this.activity.playBackVideoUtils.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
        }
    }
}
