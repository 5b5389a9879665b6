/*
 * Handles the end of each voice clip during a stroke replay and decides whether the next playback
 * step should start. If isLoadBackPlay is off it only stops KDXF playback. Otherwise, unless
 * isClickDrawable is set, it clears the six error overlay views and may call
 * playBackVideoUtils.playVideo again. Whether it continues depends on the isDrawError and
 * isDrawStand flags, which the two canvas runners hold true while drawing, and on the current play
 * position, so later steps wait until both runners finish.
 */
package com.tellazo.alpha.stage.activity;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tellazo.alpha.lister.KdxfPlayListener;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.KDXFUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class SelfTestResultNewDetailActivityAnimationVoiceListener implements KdxfPlayListener {
    final SelfTestResultNewDetailActivity activity;
    final OrgSignatureView standardSignaErrortureView;
    final OrgSignatureView standardSignaErrortureViewTop;
    final OrgSignatureView signatureErrorView;
    final OrgSignatureView standardSignaErrortureViewButtom;
    final OrgSignatureView signatureErrorViewButtom;
    final OrgSignatureView signatureErrorViewTop;
    /**
     * Shared with the user-canvas runner; true while that canvas is still drawing.
     */
    final AtomicBoolean isDrawError;
    /**
     * Shared with the standard-canvas runner; true while that canvas is still drawing.
     */
    final AtomicBoolean isDrawStand;
    final List playBackText2VoiceBOList;
    final LinearLayout lvContent;
    final LinearLayout lvContent1;
    final SignatureView standardSignatureView;
    final SignatureView signatureView;
    final PlayBackModel playBackModel;
    final Double userTopX;
    final Double userTopY;
    final Double standTopX;
    final Double standTopY;
    final int userDataWidht;
    final int userDataHeight;
    final int standWidth;
    final int standHeight;
    final ScrollView scrollView;

    /**
     * The parameter order differs from the field order (standSigTop comes second, before sig), so
     * callers must pass the views by position exactly as listed.
     */
    SelfTestResultNewDetailActivityAnimationVoiceListener(SelfTestResultNewDetailActivity activity, OrgSignatureView standSig, OrgSignatureView standSigTop, OrgSignatureView sig, OrgSignatureView standSigButtom, OrgSignatureView sigButtom, OrgSignatureView sigTop, AtomicBoolean isDrawError, AtomicBoolean isDrawStand, List text2VoiceBO, LinearLayout layoutContent, LinearLayout layoutContent1, SignatureView standardSignatureView, SignatureView signatureView, PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standDouble1, Double standDouble2, int userW, int userH, int standW, int StandH, ScrollView scrollView) {
        this.activity = activity;
        this.standardSignaErrortureView = standSig;
        this.standardSignaErrortureViewTop = standSigTop;
        this.signatureErrorView = sig;
        this.standardSignaErrortureViewButtom = standSigButtom;
        this.signatureErrorViewButtom = sigButtom;
        this.signatureErrorViewTop = sigTop;
        this.isDrawError = isDrawError;
        this.isDrawStand = isDrawStand;
        this.playBackText2VoiceBOList = text2VoiceBO;
        this.lvContent = layoutContent;
        this.lvContent1 = layoutContent1;
        this.standardSignatureView = standardSignatureView;
        this.signatureView = signatureView;
        this.playBackModel = playBackModel;
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.standTopX = standDouble1;
        this.standTopY = standDouble2;
        this.userDataWidht = userW;
        this.userDataHeight = userH;
        this.standWidth = standW;
        this.standHeight = StandH;
        this.scrollView = scrollView;
    }

    @Override
    public void onComp() {
        // Replay mode off: the end of a clip only stops the speech engine and nothing is redrawn.
        if (!this.activity.isLoadBackPlay) {
            KDXFUtils.getKdxfUtils().stopPlay();
        } else if (!this.activity.isClickDrawable) {
            // Overlays from the previous step are wiped before the next step draws its own.
            this.standardSignaErrortureView.clear();
            this.standardSignaErrortureViewTop.clear();
            this.signatureErrorView.clear();
            this.standardSignaErrortureViewButtom.clear();
            this.signatureErrorViewButtom.clear();
            this.signatureErrorViewTop.clear();
            // While strokes are still drawing, only the first playback step continues here
            if ((this.isDrawError.get() || this.isDrawStand.get()) && this.activity.playBackVideoUtils.getPlayPosition() < 1) {
                this.activity.playBackVideoUtils.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.lvContent1, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
            } else if (!this.isDrawError.get() && !this.isDrawStand.get()) {
                this.activity.playBackVideoUtils.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.lvContent1, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
            }
        }
    }
}
