/*
 * Playback-end listener for the mark-comment screen. When onComp is called, it wipes the six error
 * overlays and, if neither handwriting replay is still drawing, calls fragment.playVideo again
 * with the views, model, offsets and sizes it was built with. The user and standard replays set
 * isDrawError and isDrawStand while they draw. A replay still in progress therefore blocks this
 * restart, and that replay's own finish branch makes the call instead. When
 * fragment.isClickDrawable is true, onComp does nothing.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tellazo.alpha.lister.KdxfPlayListener;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.old.OrgSignatureIntroduction;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class WritingModel2FragmentNewMarkCommentVoiceEndListener implements KdxfPlayListener {
    final WritingModel2Fragment fragment;
    final OrgSignatureIntroduction standardSignaErrortureView;
    final OrgSignatureIntroduction standardSignaErrortureViewTop;
    final OrgSignatureIntroduction signatureErrorView;
    final OrgSignatureIntroduction standardSignaErrortureViewButtom;
    final OrgSignatureIntroduction signatureErrorViewButtom;
    final OrgSignatureIntroduction signatureErrorViewTop;
    /**
     * Only read here. The user replay sets it while drawing.
     */
    final AtomicBoolean isDrawError;
    /**
     * Only read here. The standard replay sets it while drawing.
     */
    final AtomicBoolean isDrawStand;
    /**
     * Carried only to be passed unchanged to fragment.playVideo, together with the views, model,
     * offsets and sizes below.
     */
    final List playBackText2VoiceBOList;
    final LinearLayout lvContent;
    final LinearLayout lvContent1;
    final SignatureForIntroduction standardSignatureView;
    final SignatureForIntroduction signatureView;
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

    WritingModel2FragmentNewMarkCommentVoiceEndListener(WritingModel2Fragment fragment, OrgSignatureIntroduction standardSignaErrortureView, OrgSignatureIntroduction standardSignaErrortureViewTop
            , OrgSignatureIntroduction signatureErrorView, OrgSignatureIntroduction standardSignaErrortureViewButtom
            , OrgSignatureIntroduction signatureErrorViewButtom, OrgSignatureIntroduction signatureErrorViewTop, AtomicBoolean isDrawError
            , AtomicBoolean isDrawStand, List playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1
            , SignatureForIntroduction standardSignatureView, SignatureForIntroduction signatureView, PlayBackModel playBackModel
            , Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView scrollView) {
        this.fragment = fragment;
        this.standardSignaErrortureView = standardSignaErrortureView;
        this.standardSignaErrortureViewTop = standardSignaErrortureViewTop;
        this.signatureErrorView = signatureErrorView;
        this.standardSignaErrortureViewButtom = standardSignaErrortureViewButtom;
        this.signatureErrorViewButtom = signatureErrorViewButtom;
        this.signatureErrorViewTop = signatureErrorViewTop;
        this.isDrawError = isDrawError;
        this.isDrawStand = isDrawStand;
        this.playBackText2VoiceBOList = playBackText2VoiceBOList;
        this.lvContent = lvContent;
        this.lvContent1 = lvContent1;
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
     * The overlays are cleared before the call, so the next playVideo step starts on empty error
     * views. standardSignatureView and signatureView are not cleared here and keep their strokes.
     */
    @Override
    public void onComp() {
        //isClickDrawable 为真时直接return
        if (fragment.isClickDrawable) {
            return;
        }
        standardSignaErrortureView.clear();
        standardSignaErrortureViewTop.clear();
        signatureErrorView.clear();
        standardSignaErrortureViewButtom.clear();
        signatureErrorViewButtom.clear();
        signatureErrorViewTop.clear();
        // Example: the user replay is done (isDrawError false) but the standard replay is still
        // drawing (isDrawStand true), so there is no call here. The standard replay's end branch
        // calls playVideo when its points run out.
        if (!isDrawError.get() && !isDrawStand.get()) {
            fragment.playVideo(playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView
                    , standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom
                    , standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY
                    , standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
        }
    }
}
