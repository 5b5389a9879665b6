/*
 * Replays the user's own stroke points onto signatureView one point per run, re-posting itself on
 * the fragment's draw handler with a delay after each dot. It shares the cursor
 * userStandDrawPositon with the fragment and two flags with the standard replay: it raises
 * isDrawError while drawing and lowers it at the end, and it only calls playVideo if isDrawStand
 * shows the standard replay has also finished. A false isInitFrist on any run wipes the view and
 * ends the chain. Many of the captured views and sizes are only forwarded to playVideo.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class WritingModel5FragmentNewMarkCommentUserStep implements Runnable {
    final WritingModel5Fragment fragment;
    /**
     * Run switch read at the start of every step; setting it false cancels the replay at its next
     * run.
     */
    final AtomicBoolean isInitFrist;
    final SignatureView signatureView;
    final List userWorkPointList;
    final AtomicBoolean isDrawError;
    final Double userTopX;
    final Double userTopY;
    final int userDataWidht;
    final int userDataHeight;
    final PlayBackModel playBackModel;
    final int newDrawUserPaintTime;
    /**
     * Raised by the standard replay while it draws; checked so that only the replay that finishes
     * last advances playback.
     */
    final AtomicBoolean isDrawStand;
    final TextView tvCheckBack;
    final List playBackText2VoiceBOList;
    final LinearLayout lvContent;
    final LinearLayout lvContent1;
    final SignatureView standardSignatureView;
    final OrgSignatureView standardSignaErrortureView;
    final OrgSignatureView signatureErrorView;
    final OrgSignatureView standardSignaErrortureViewButtom;
    final OrgSignatureView signatureErrorViewButtom;
    final OrgSignatureView standardSignaErrortureViewTop;
    final OrgSignatureView signatureErrorViewTop;
    final Double standTopX;
    final Double standTopY;
    final int standWidth;
    final int standHeight;
    final ScrollView scrollView;

	WritingModel5FragmentNewMarkCommentUserStep(WritingModel5Fragment Fragment, AtomicBoolean isInitFrist, SignatureView signatureView, List userWorkPointList, AtomicBoolean isDrawError, Double userTopX, Double userTopY, int userDataWidht, int userDataHeight, PlayBackModel playBackModel, int newDrawUserPaintTime, AtomicBoolean isDrawStand, TextView tvCheckBack, List playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1, SignatureView standardSignatureView, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop, Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView scrollView) {
		this.fragment = Fragment;
		this.isInitFrist = isInitFrist;
		this.signatureView = signatureView;
		this.userWorkPointList = userWorkPointList;
		this.isDrawError = isDrawError;
		this.userTopX = userTopX;
		this.userTopY = userTopY;
		this.userDataWidht = userDataWidht;
		this.userDataHeight = userDataHeight;
		this.playBackModel = playBackModel;
		this.newDrawUserPaintTime = newDrawUserPaintTime;
		this.isDrawStand = isDrawStand;
		this.tvCheckBack = tvCheckBack;
		this.playBackText2VoiceBOList = playBackText2VoiceBOList;
		this.lvContent = lvContent;
		this.lvContent1 = lvContent1;
		this.standardSignatureView = standardSignatureView;
		this.standardSignaErrortureView = standardSignaErrortureView;
		this.signatureErrorView = signatureErrorView;
		this.standardSignaErrortureViewButtom = standardSignaErrortureViewButtom;
		this.signatureErrorViewButtom = signatureErrorViewButtom;
		this.standardSignaErrortureViewTop = standardSignaErrortureViewTop;
		this.signatureErrorViewTop = signatureErrorViewTop;
		this.standTopX = standTopX;
		this.standTopY = standTopY;
		this.standWidth = standWidth;
		this.standHeight = standHeight;
		this.scrollView = scrollView;
	}

	// Replays the user's strokes one dot per step; when done, continues with the next playback item.
	@Override // java.lang.Runnable
	public void run() {
		// Clears the drawn dots and removes any pending post of this runnable from the handler, so
		// no further step runs.
		if (!this.isInitFrist.get()) {
			this.signatureView.clear();
			this.fragment.drawHanler.removeCallbacks(this);
		} else if (this.fragment.userStandDrawPositon < this.userWorkPointList.size()) {
			// Set on every drawing step, not only the first, so the flag stays true until the last
			// point has been drawn.
			this.isDrawError.set(true);
			AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) this.userWorkPointList.get(this.fragment.userStandDrawPositon);
			this.fragment.userStandDrawPositon++;
			AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.userTopX, this.userTopY, wordPointDataItem);
			// The dot is drawn before the delay, so the first point appears at once; the pen
			// version comes from getPen_version, not the standard one.
			this.signatureView.addDot(dot, this.userDataWidht, this.userDataHeight, this.playBackModel.getPen_version());
			// Example: with newDrawUserPaintTime 40, an ordinary dot is followed by a 40 ms wait
			// and a type-2 dot by 200 ms.
			if (dot.type == 2) {
				this.fragment.drawHanler.postDelayed(this, 200L);
			} else {
				this.fragment.drawHanler.postDelayed(this, this.newDrawUserPaintTime);
			}
		} else {
			// Cleared only once every point is drawn; the standard replay's finish branch reads
			// it.
			this.isDrawError.set(false);
			// If the standard replay is still drawing, its own finish branch later sees
			// isDrawError false and calls playVideo instead.
			if (!this.isDrawStand.get()) {
				this.tvCheckBack.setText("重新回放");
				// Unlike the standard step, this path does not check the fragment's isRuning flag.
				if (!KDXFUtils.getKdxfUtils().isPlay() && !this.fragment.showMoreComment) {
					this.fragment.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.lvContent1, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
				}
			}
		}
	}
}
