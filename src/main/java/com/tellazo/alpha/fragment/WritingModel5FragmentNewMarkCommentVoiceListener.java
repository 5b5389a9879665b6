/*
 * When its onComp callback fires, it clears the six error overlay views and decides whether to
 * advance playback by calling the fragment's playVideo with the captured views, offsets and sizes.
 * It reads the isDrawError and isDrawStand flags that the replay runnables set, so advancing can
 * be left to a replay that is still drawing. A false isLoadBackPlay on the fragment only stops
 * KDXFUtils playback, and a set isClickDrawable makes the callback do nothing.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tellazo.alpha.lister.KdxfPlayListener;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.KDXFUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class WritingModel5FragmentNewMarkCommentVoiceListener implements KdxfPlayListener {
    final WritingModel5Fragment fragment;
    final OrgSignatureView standardSignaErrortureView;
    final OrgSignatureView standardSignaErrortureViewTop;
    final OrgSignatureView signatureErrorView;
    final OrgSignatureView standardSignaErrortureViewButtom;
    final OrgSignatureView signatureErrorViewButtom;
    final OrgSignatureView signatureErrorViewTop;
    /**
     * Set true by the user replay runnables while they draw and false when they finish.
     */
    final AtomicBoolean isDrawError;
    /**
     * Set true by the standard replay step while it draws and false when it finishes.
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

	WritingModel5FragmentNewMarkCommentVoiceListener(WritingModel5Fragment Fragment, OrgSignatureView standardSignaErrortureView, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView signatureErrorViewTop, AtomicBoolean isDrawError, AtomicBoolean isDrawStand, List playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1, SignatureView standardSignatureView, SignatureView signatureView, PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView scrollView) {
		this.fragment = Fragment;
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

	@Override // com.tellazo.alpha.lister.KdxfPlayListener
	public void onComp() {
		// With back-play not loaded, KDXFUtils playback is stopped and no view is touched.
		if (!this.fragment.isLoadBackPlay) {
			KDXFUtils.getKdxfUtils().stopPlay();
			return;
		}
		// Returns before clearing, so the error overlays keep their content.
		if (this.fragment.isClickDrawable) {
			return;
		}
		// All six error overlays are cleared before deciding whether to advance.
		this.standardSignaErrortureView.clear();
		this.standardSignaErrortureViewTop.clear();
		this.signatureErrorView.clear();
		this.standardSignaErrortureViewButtom.clear();
		this.signatureErrorViewButtom.clear();
		this.signatureErrorViewTop.clear();
		// Net effect: playVideo runs when both replays are idle or when playPosition is below 1,
		// and it is skipped only when a replay is drawing and playPosition is at least 1. Example:
		// isDrawError true with position 2 returns here, leaving the finishing replay step to call
		// playVideo; the same flags with position 0 fall through to the final call.
		if ((!this.isDrawError.get() && !this.isDrawStand.get()) || this.fragment.playBackVideoUtils.getPlayPosition() >= 1) {
			if (!this.isDrawError.get() && !this.isDrawStand.get()) {
				this.fragment.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.lvContent1, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
				return;
			}
			// A replay is still drawing and playPosition is at least 1, so nothing more is done.
			return;
		}
		// Reached only with a replay still drawing and playPosition below 1.
		this.fragment.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.lvContent1, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
	}
}
