/*
 * Clears all six OrgSignatureView overlays and then decides whether to call fragment.playVideo
 * with the argument set captured at construction. playVideo runs when neither isDrawError nor
 * isDrawStand is set, or when drawing is still active but playBackVideoUtils reports a play
 * position below 1; otherwise run ends after clearing. Views, model, offsets and sizes are fixed
 * at construction, so later changes to the grandparent's fields do not reach this call. The two
 * flags are read at run time through the stored AtomicBoolean references, so set() calls on those
 * same objects by the draw step or thread are seen.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class WritingModel3FragmentNewMarkCommentRestartVoiceEnd implements Runnable {
    final /* synthetic */ WritingModel3FragmentNewMarkCommentRestartStartStep owner;
    final /* synthetic */ OrgSignatureView standardSignaErrortureView;
    final /* synthetic */ OrgSignatureView signatureErrorView;
    final /* synthetic */ OrgSignatureView standardSignaErrortureViewButtom;
    final /* synthetic */ OrgSignatureView signatureErrorViewButtom;
    final /* synthetic */ OrgSignatureView standardSignaErrortureViewTop;
    final /* synthetic */ OrgSignatureView signatureErrorViewTop;
    final /* synthetic */ AtomicBoolean isDrawError;
    final /* synthetic */ AtomicBoolean isDrawStand;
    final /* synthetic */ List playBackText2VoiceBOList;
    final /* synthetic */ LinearLayout lvContent;
    final /* synthetic */ LinearLayout lvContent1;
    final /* synthetic */ SignatureView standardSignatureView;
    final /* synthetic */ SignatureView signatureView;
    final /* synthetic */ PlayBackModel playBackModel;
    final /* synthetic */ Double userTopX;
    final /* synthetic */ Double userTopY;
    final /* synthetic */ Double standTopX;
    final /* synthetic */ Double standTopY;
    final /* synthetic */ int userDataWidht;
    final /* synthetic */ int userDataHeight;
    final /* synthetic */ int standWidth;
    final /* synthetic */ int standHeight;
    final /* synthetic */ ScrollView n;

    /**
     * Many parameters share a type, and assignment is purely positional, so swapping two
     * OrgSignatureView, Double or int arguments still compiles but routes values to the wrong
     * slots. The six overlay views come first, then isDrawError, then isDrawStand.
     */
    WritingModel3FragmentNewMarkCommentRestartVoiceEnd(WritingModel3FragmentNewMarkCommentRestartStartStep owner, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, AtomicBoolean atomicBoolean, AtomicBoolean atomicBoolean2, List list, LinearLayout linearLayout, LinearLayout linearLayout2, SignatureView signatureView, SignatureView signatureView2, PlayBackModel playBackModel, Double d, Double d2, Double d3, Double d4, int i, int i2, int i3, int i4, ScrollView scrollView) {
        this.owner = owner;
        this.standardSignaErrortureView = orgSignatureView;
        this.signatureErrorView = orgSignatureView2;
        this.standardSignaErrortureViewButtom = orgSignatureView3;
        this.signatureErrorViewButtom = orgSignatureView4;
        this.standardSignaErrortureViewTop = orgSignatureView5;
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
        this.n = scrollView;
    }

    public void run() {
        // The overlays are cleared before any check, so they are emptied even when playVideo is
        // not called.
        this.standardSignaErrortureView.clear();
        this.signatureErrorView.clear();
        this.standardSignaErrortureViewButtom.clear();
        this.signatureErrorViewButtom.clear();
        this.standardSignaErrortureViewTop.clear();
        this.signatureErrorViewTop.clear();
        // For example, both flags false means playVideo runs. With isDrawStand true and a play
        // position of 0, playVideo also runs through the second branch. With isDrawStand true and
        // a position of 3, only the clearing happens.
        if (!this.isDrawError.get() && !this.isDrawStand.get()) {
            // The argument order matches the calls made by the draw step and the standard thread.
            this.owner.parent.grandparent.fragment.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.lvContent1, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.n);
        } else if (this.owner.parent.grandparent.fragment.playBackVideoUtils.getPlayPosition() < 1) {
            // still drawing, but playback has not advanced yet
            this.owner.parent.grandparent.fragment.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.lvContent1, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.n);
        }
    }
}
