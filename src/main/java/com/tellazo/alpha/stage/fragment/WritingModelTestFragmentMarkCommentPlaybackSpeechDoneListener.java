/*
 * Reacts to events from the KDXFUtils player while a playback is shown in the comment dialog.
 * start() shows the in-progress label. onComp() checks the fragment's isLoadBackPlay and
 * isClickDrawable flags, updates the label, wipes the six error overlay views and decides whether
 * to hand control back to the fragment's playVideo. The many fields hold no state of their own:
 * they are captured once so the same long argument list can be forwarded to playVideo unchanged.
 */
package com.tellazo.alpha.stage.fragment;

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

class WritingModelTestFragmentMarkCommentPlaybackSpeechDoneListener implements KdxfPlayListener {
    final WritingModelTestFragment outer;
    final List playBackText2VoiceBOList;
    final TextView tvCommentMark;
    final OrgSignatureView standardSignaErrortureView;
    final OrgSignatureView standardSignaErrortureViewTop;
    final OrgSignatureView signatureErrorView;
    final OrgSignatureView standardSignaErrortureViewButtom;
    final OrgSignatureView signatureErrorViewButtom;
    final OrgSignatureView signatureErrorViewTop;
    /**
     * The drawing runnables in this package set flags of these names to true while they still have
     * dots to draw; this listener only reads them.
     */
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

    WritingModelTestFragmentMarkCommentPlaybackSpeechDoneListener(WritingModelTestFragment fragment, List playBackText2VoiceBOList, TextView tvCommentMark, OrgSignatureView standardSignaErrortureView, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView signatureErrorViewTop, AtomicBoolean isDrawError, AtomicBoolean isDrawStand, LinearLayout lvContent, SignatureView standardSignatureView, SignatureView signatureView, PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView scrollView) {
        this.outer = fragment;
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
        this.tvCommentMark.setText("正在点评");
    }

    /**
     * Once the fragment has left playback mode, the player is just stopped. While isClickDrawable
     * is true, nothing happens at all.
     */
    public void onComp() {
        if (!this.outer.isLoadBackPlay) {
            KDXFUtils.getKdxfUtils().stopPlay();
        } else if (!this.outer.isClickDrawable) {
            // The label depends on whether the play position has reached the last entry. With 5
            // entries, position 4 or more shows the replay label, and positions 0 to 3 keep the
            // in-progress one.
            if (this.outer.playBackVideoUtils.getPlayPosition() >= this.playBackText2VoiceBOList.size() - 1) {
                this.tvCommentMark.setText("重听点评");
            } else {
                this.tvCommentMark.setText("正在点评");
            }

            // All six overlays are emptied before deciding on the next step, so marks from the
            // previous entry are gone before playVideo can draw again.
            this.standardSignaErrortureView.clear();
            this.standardSignaErrortureViewTop.clear();
            this.signatureErrorView.clear();
            this.standardSignaErrortureViewButtom.clear();
            this.signatureErrorViewButtom.clear();
            this.signatureErrorViewTop.clear();
            // Net effect of both branches: playVideo runs when neither drawing is active, or when
            // one is active but the position is still below 1. Example: isDrawStand true at
            // position 0 takes the else branch and plays. The same flag at position 2 enters this
            // branch, fails the inner test and does nothing, leaving the drawing runnable to call
            // playVideo itself when it finishes.
            if (!this.isDrawError.get() && !this.isDrawStand.get() || this.outer.playBackVideoUtils.getPlayPosition() >= 1) {
                if (!this.isDrawError.get() && !this.isDrawStand.get()) {
                    this.outer.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
                }
            } else {
                this.outer.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
            }

        }
    }
}
