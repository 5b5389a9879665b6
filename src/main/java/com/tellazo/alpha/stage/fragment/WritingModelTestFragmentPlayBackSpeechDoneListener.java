/*
 * Reacts to the end of a speech playback by clearing the six error overlay views and then possibly
 * starting the next playVideo step with the views, offsets and sizes it was built with. It holds
 * only final references captured at construction, so each instance replays one fixed set of views.
 * It returns without clearing anything when back-play loading is off, stopping speech instead, or
 * when isClickDrawable is set. The stroke flags isDrawError and isDrawStand, shared with the
 * stroke replay runners, decide together with the video position whether playVideo runs now or is
 * left to those runners.
 */
package com.tellazo.alpha.stage.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tellazo.alpha.lister.KdxfPlayListener;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.KDXFUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class WritingModelTestFragmentPlayBackSpeechDoneListener implements KdxfPlayListener {
    final OrgSignatureView standardSignaErrortureView;
    final OrgSignatureView standardSignaErrortureViewButtom;
    final OrgSignatureView standardSignaErrortureViewTop;
    final OrgSignatureView signatureErrorView;
    final OrgSignatureView signatureErrorViewButtom;
    final OrgSignatureView signatureErrorViewTop;
    final AtomicBoolean isDrawError;
    final AtomicBoolean isDrawStand;
    final List playBackText2VoiceBOList;
    final PlayBackModel playBackModel;
    final int standHeight;
    final LinearLayout lvContent;
    final LinearLayout lvContent1;
    final Double standTopX;
    final Double standTopY;
    final int standWidth;
    final SignatureView standardSignatureView;
    final ScrollView scrollView;
    final WritingModelTestFragment fragment;
    final SignatureView signatureView;
    final int userDataHeight;
    final int userDataWidht;
    final Double userTopX;
    final Double userTopY;

    /**
     * Arguments do not follow field order: the second, fourth and sixth views become the standard
     * top, standard bottom and user top views, so callers must pass views in this constructor's
     * own order.
     */
    WritingModelTestFragmentPlayBackSpeechDoneListener(WritingModelTestFragment writingModelTestFragment, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, AtomicBoolean atomicBoolean, AtomicBoolean atomicBoolean2, List list, LinearLayout linearLayout, LinearLayout linearLayout2, SignatureView signatureView, SignatureView signatureView2, PlayBackModel playBackModel, Double d, Double d2, Double d3, Double d4, int i, int i2, int i3, int i4, ScrollView scrollView) {
        this.fragment = writingModelTestFragment;
        this.standardSignaErrortureView = orgSignatureView;
        this.standardSignaErrortureViewTop = orgSignatureView2;
        this.signatureErrorView = orgSignatureView3;
        this.standardSignaErrortureViewButtom = orgSignatureView4;
        this.signatureErrorViewButtom = orgSignatureView5;
        this.signatureErrorViewTop = orgSignatureView6;
        this.isDrawError = atomicBoolean;
        this.isDrawStand = atomicBoolean2;
        this.playBackText2VoiceBOList = list;
        this.lvContent = linearLayout;
        this.lvContent1 = linearLayout2;
        this.standardSignatureView = signatureView;
        this.signatureView = signatureView2;
        this.playBackModel = playBackModel;
        this.userTopX = d;
        this.userTopY = d2;
        this.standTopX = d3;
        this.standTopY = d4;
        this.userDataWidht = i;
        this.userDataHeight = i2;
        this.standWidth = i3;
        this.standHeight = i4;
        this.scrollView = scrollView;
    }

    @Override // com.tellazo.alpha.lister.KdxfPlayListener
    public void onComp() {
        // With back-play loading off, speech is stopped and the overlays stay as they are.
        if (!this.fragment.isLoadBackPlay) {
            KDXFUtils.getKdxfUtils().stopPlay();
            return;
        }
        if (this.fragment.isClickDrawable) {
            return;
        }
        // Overlays are cleared before playVideo is called, so a new segment starts with them
        // empty.
        this.standardSignaErrortureView.clear();
        this.standardSignaErrortureViewTop.clear();
        this.signatureErrorView.clear();
        this.standardSignaErrortureViewButtom.clear();
        this.signatureErrorViewButtom.clear();
        this.signatureErrorViewTop.clear();
        // Net effect: playVideo runs unless a stroke replay is still active and the video position
        // is at least 1. Examples: with neither flag set and position 5, this test passes, the
        // inner check passes and playVideo runs. With isDrawError set and position 0, this test
        // fails and playVideo runs at the bottom. With isDrawStand set and position 2, this test
        // passes and the inner check returns, leaving the stroke runner to continue.
        if ((!this.isDrawError.get() && !this.isDrawStand.get()) || this.fragment.playBackVideoUtils.getPlayPosition() >= 1) {
            if (this.isDrawError.get() || this.isDrawStand.get()) {
                return;
            }
            this.fragment.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.lvContent1, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
            return;
        }
        this.fragment.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.lvContent1, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
    }
}
