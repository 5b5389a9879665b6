/*
 * Listens to speech playback for the mark-comment dialog. start() sets the comment label, and
 * onComp(), the listener's completion callback, picks the label from the fragment's
 * playBackVideoUtils position against the size of playBackText2VoiceBOList. onComp() then clears
 * the six error overlay views and either calls fragment.playVideo again with the same views and
 * geometry it was built with, or stops. The two AtomicBoolean flags are shared with the
 * stroke-replay runnables, which set them while dots are still being drawn, so onComp can tell
 * whether a stroke replay is in progress.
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

/**
 * Reacts to the spoken comment playback: updates the comment label, clears the
 * error overlays and continues with the next playback item.
 */
class WritingExperienceFragmentMarkCommentPlayListener implements KdxfPlayListener {
    final WritingExperienceFragment fragment;
    /**
     * Playback item list; its size minus one is the last index, which is compared with the play
     * position to choose the label.
     */
    final List playBackText2VoiceBOList;
    final TextView tvCommentMark;
    final OrgSignatureView standardSignaErrortureView;
    final OrgSignatureView standardSignaErrortureViewTop;
    final OrgSignatureView signatureErrorView;
    final OrgSignatureView standardSignaErrortureViewButtom;
    final OrgSignatureView signatureErrorViewButtom;
    final OrgSignatureView signatureErrorViewTop;
    /**
     * The replay runnables set isDrawError while drawing user dots and isDrawStand while drawing
     * standard dots; this listener only reads them.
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

    /**
     * Stores references only; no view is touched until start() or onComp() runs, and every value
     * is forwarded unchanged to fragment.playVideo.
     */
    WritingExperienceFragmentMarkCommentPlayListener(WritingExperienceFragment fragment, List playBackText2VoiceBOList,
            TextView tvCommentMark, OrgSignatureView standardSignaErrortureView,
            OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorView,
            OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom,
            OrgSignatureView signatureErrorViewTop, AtomicBoolean isDrawError, AtomicBoolean isDrawStand,
            LinearLayout lvContent, SignatureView standardSignatureView, SignatureView signatureView,
            PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY,
            int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView scrollView) {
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

    @Override
    public void start() {
        // Shows the in-progress label as soon as playback begins; onComp uses the same text for
        // any position before the last.
        tvCommentMark.setText("正在点评");
    }

    @Override
    public void onComp() {
        // When the fragment is no longer in playback mode, speech is stopped and nothing else
        // changes: the label and overlays stay as they are and playVideo is not called.
        if (!fragment.isLoadBackPlay) {
            KDXFUtils.getKdxfUtils().stopPlay();
            return;
        }
        // While isClickDrawable is set, completion is ignored entirely, so the label, the overlays
        // and the play sequence all stay unchanged.
        if (!fragment.isClickDrawable) {
            // Example: with 3 items, positions 2 and above show the replay label and positions 0
            // and 1 show the in-progress one; with an empty list the bound is -1, so any
            // non-negative position shows the replay label.
            if (fragment.playBackVideoUtils.getPlayPosition() >= playBackText2VoiceBOList.size() - 1) {
                tvCommentMark.setText("重听点评");
            } else {
                tvCommentMark.setText("正在点评");
            }
            // All six overlays are cleared before deciding what follows, so whatever they show
            // does not stay on screen into the next playVideo call.
            standardSignaErrortureView.clear();
            standardSignaErrortureViewTop.clear();
            signatureErrorView.clear();
            standardSignaErrortureViewButtom.clear();
            signatureErrorViewButtom.clear();
            signatureErrorViewTop.clear();
            // playVideo is skipped only when a stroke replay is still running and the position is
            // 1 or more; at position 0 it is called even during a replay. Example: position 0 with
            // isDrawError true calls playVideo, position 2 with isDrawStand true returns, and
            // position 2 with both false calls playVideo.
            if ((isDrawError.get() || isDrawStand.get()) && fragment.playBackVideoUtils.getPlayPosition() < 1) {
                fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
            } else {
                // Returning here leaves the next playVideo call to whichever replay runnable
                // finishes last, since each one calls it when the other flag is already false.
                if (isDrawError.get() || isDrawStand.get()) {
                    return;
                }
                // Both flags are false here, so no stroke replay is running and playVideo is
                // called at any position.
                fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
            }
        }
    }
}
