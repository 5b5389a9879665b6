/*
 * Listens to the speech engine while spoken comments are played back. start sets the comment label
 * to "正在点评", and onComp runs each time a spoken item completes. On completion it either stops
 * playback outright, or updates the label, clears all six error overlay views and decides whether
 * to call playVideo for the next step. It reads the shared replay flags isDrawError and
 * isDrawStand and the fragment's playback position to decide that.
 */
package com.tellazo.alpha.fragment;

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

class WritingModel5FragmentMarkCommentVoiceListener implements KdxfPlayListener {
    final WritingModel5Fragment fragment;
    final List playBackText2VoiceBOList;
    final TextView tvCommentMark;
    final OrgSignatureView standardSignaErrortureView;
    final OrgSignatureView standardSignaErrortureViewTop;
    final OrgSignatureView signatureErrorView;
    final OrgSignatureView standardSignaErrortureViewButtom;
    final OrgSignatureView signatureErrorViewButtom;
    final OrgSignatureView signatureErrorViewTop;
    final AtomicBoolean isDrawError;
    final AtomicBoolean isDrawStand;
    final LinearLayout lvContent;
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

    WritingModel5FragmentMarkCommentVoiceListener(WritingModel5Fragment fragment, List playBackText2VoiceBOList, TextView tvCommentMark, OrgSignatureView standardSignaErrortureView, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView signatureErrorViewTop, AtomicBoolean isDrawError, AtomicBoolean isDrawStand, LinearLayout lvContent, SignatureView standardSignatureView, SignatureView signatureView, PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView scrollView) {
        this.fragment = fragment;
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

    /**
     * Called when a spoken item starts; only the label changes.
     */
    public void start() {
        this.tvCommentMark.setText("正在点评");
    }

    /**
     * Nothing happens when the fragment is loading back play but isClickDrawable is set.
     */
    public void onComp() {
        // When isLoadBackPlay is false, the listener only stops the speech engine and leaves the
        // label and views untouched.
        if (!fragment.isLoadBackPlay) {
            KDXFUtils.getKdxfUtils().stopPlay();
        } else if (!fragment.isClickDrawable) {
            // The label switches to "重听点评" only at or past the last item. Example: with 4 items,
            // position 3 is at least 3, so it switches; position 2 keeps "正在点评".
            if (this.fragment.playBackVideoUtils.getPlayPosition() >= this.playBackText2VoiceBOList.size() - 1) {
                this.tvCommentMark.setText("重听点评");
            } else {
                this.tvCommentMark.setText("正在点评");
            }

            // The error overlays for the finished item are wiped before anything else is drawn.
            this.standardSignaErrortureView.clear();
            this.standardSignaErrortureViewTop.clear();
            this.signatureErrorView.clear();
            this.standardSignaErrortureViewButtom.clear();
            this.signatureErrorViewButtom.clear();
            this.signatureErrorViewTop.clear();
            // In effect, playVideo runs unless a replay is still drawing and the position is at
            // least 1. Example: both flags false gives playVideo; isDrawError true at position 2
            // gives nothing, and that replay calls playVideo itself when it ends; isDrawStand true
            // at position 0 takes the else branch.
            if (!this.isDrawError.get() && !this.isDrawStand.get() || fragment.playBackVideoUtils.getPlayPosition() >= 1) {
                if (!this.isDrawError.get() && !this.isDrawStand.get()) {
                    this.fragment.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
                }

            } else {
                // At position 0, playback continues even while a replay is drawing, so the first
                // item is not held up by the stroke replays.
                this.fragment.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
            }
        }
    }
}
