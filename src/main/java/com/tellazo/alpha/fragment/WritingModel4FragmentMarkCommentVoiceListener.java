/*
 * Listens for speech-playback events on the mark-comment text and holds every view, flag, offset
 * and size that `fragment.playVideo` needs. `start` sets the label to the in-progress text.
 * `onComp` runs on each completion. It stops speech if back-playback is not loaded, and does
 * nothing if a drawable was clicked. Otherwise it updates the label from the playback position,
 * clears all six error views, and calls `playVideo` again unless the stroke drawings are still
 * running past the first item.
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

class WritingModel4FragmentMarkCommentVoiceListener implements KdxfPlayListener {
    /**
     * The constructor's argument order differs from `playVideo`'s order. The six OrgSignatureView
     * arguments go, in order, to standard, standard-top, error, standard-bottom, error-bottom and
     * error-top, so callers must pass them in this order.
     */
    WritingModel4FragmentMarkCommentVoiceListener(WritingModel4Fragment writingModel4Fragment, List list, TextView textView,
                             OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView1,
                             OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3,
                             OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5,
                             AtomicBoolean atomicBoolean, AtomicBoolean atomicBoolean1, LinearLayout linearLayout,
                             SignatureView signatureView, SignatureView signatureView1, PlayBackModel playBackModel,
                             Double double1, Double double2, Double double3, Double double4, int i,
                             int i1, int i2, int i3, ScrollView scrollView) {
        fragment = writingModel4Fragment;
        playBackText2VoiceBOList = list;
        tvCommentMark = textView;
        standardSignaErrortureView = orgSignatureView;
        standardSignaErrortureViewTop = orgSignatureView1;
        signatureErrorView = orgSignatureView2;
        standardSignaErrortureViewButtom = orgSignatureView3;
        signatureErrorViewButtom = orgSignatureView4;
        signatureErrorViewTop = orgSignatureView5;
        isDrawError = atomicBoolean;
        isDrawStand = atomicBoolean1;
        lvContent = linearLayout;
        standardSignatureView = signatureView;
        this.signatureView = signatureView1;
        this.playBackModel = playBackModel;
        userTopX = double1;
        userTopY = double2;
        standTopX = double3;
        standTopY = double4;
        userDataWidht = i;
        userDataHeight = i1;
        standWidth = i2;
        standHeight = i3;
        n = scrollView;
    }

    final WritingModel4Fragment fragment;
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
    final ScrollView n;



    @Override
    public void start() {
        tvCommentMark.setText("正在点评");
    }

    @Override
    public void onComp() {
        // When back-playback is not loaded, the completion only stops speech and leaves the label
        // and views as they are.
        if (fragment.isLoadBackPlay) {
            if (fragment.isClickDrawable) {
                // A clicked drawable causes an early return, before the label changes and before
                // any view is cleared.
                return;
            }
            // With 5 items, a position of 4 or more shows "重听点评" and position 3 shows "正在点评". With
            // an empty list, the bound is -1, so every position shows "重听点评".
            if (fragment.playBackVideoUtils.getPlayPosition() >= playBackText2VoiceBOList.size() - 1) {
                tvCommentMark.setText("重听点评");
            } else {
                tvCommentMark.setText("正在点评");
            }
            // All six error views are cleared before the decision below, even on the paths that
            // then return.
            standardSignaErrortureView.clear();
            standardSignaErrortureViewTop.clear();
            signatureErrorView.clear();
            standardSignaErrortureViewButtom.clear();
            signatureErrorViewButtom.clear();
            signatureErrorViewTop.clear();
            // While either stroke drawing is running, `playVideo` is called again only at play
            // position 0 or below. From position 1 onward the method returns and waits.
            if (isDrawError.get() || isDrawStand.get()) {
                if (fragment.playBackVideoUtils.getPlayPosition() >= 1) {
                    return;
                } else {
                    fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView,
                            standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom,
                            signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop,
                            playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht,
                            userDataHeight, standWidth, standHeight, n);
                    return;
                }
            }

            if (isDrawError.get() || isDrawStand.get()) {
                return;
            }

            // Neither drawing is running, so comment playback continues with the stored set of
            // views and geometry.
            fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView,
                    standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom,
                    signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel,
                    userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight,
                    n);
        } else {
            // A completion outside loaded back-playback halts the shared speech player.
            KDXFUtils.getKdxfUtils().stopPlay();
        }
    }
}
