/*
 * Replays the user's stroke points in a blocking loop that sleeps per point and hands each
 * converted dot to signatureView through tvCheckBack.post, so the view itself is only changed on
 * the UI thread. The loop runs only while isInitFrist is true, points remain at the fragment's
 * shared cursor userStandDrawPositon, and markCommentDialog is non-null and showing. Afterwards, a
 * false isInitFrist wipes the view; otherwise isDrawError is lowered and, if the standard replay
 * is done and the dialog still shows, the label is reset and playVideo is called on the UI thread.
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

class WritingModel5FragmentNewMarkCommentUserThreadDraw implements Runnable {
    final WritingModel5Fragment fragment;
    final AtomicBoolean isInitFrist;
    final List userWorkPointList;
    final AtomicBoolean isDrawError;
    final Double userTopX;
    final Double userTopY;
    final int newDrawUserPaintTime;
    final TextView tvCheckBack;
    final SignatureView signatureView;
    final int userDataWidht;
    final int userDataHeight;
    final PlayBackModel playBackModel;
    final AtomicBoolean isDrawStand;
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

	WritingModel5FragmentNewMarkCommentUserThreadDraw(WritingModel5Fragment Fragment, AtomicBoolean isInitFrist, List userWorkPointList, AtomicBoolean isDrawError, Double userTopX, Double userTopY, int newDrawUserPaintTime, TextView tvCheckBack, SignatureView signatureView, int userDataWidht, int userDataHeight, PlayBackModel playBackModel, AtomicBoolean isDrawStand, List playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1, SignatureView standardSignatureView, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop, Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView scrollView) {
		this.fragment = Fragment;
		this.isInitFrist = isInitFrist;
		this.userWorkPointList = userWorkPointList;
		this.isDrawError = isDrawError;
		this.userTopX = userTopX;
		this.userTopY = userTopY;
		this.newDrawUserPaintTime = newDrawUserPaintTime;
		this.tvCheckBack = tvCheckBack;
		this.signatureView = signatureView;
		this.userDataWidht = userDataWidht;
		this.userDataHeight = userDataHeight;
		this.playBackModel = playBackModel;
		this.isDrawStand = isDrawStand;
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

	// Runs off the UI thread: sleeps between dots and posts each dot to the view while the comment dialog is shown.
	@Override
	public void run() {
		// All four conditions are checked before each point; dismissing the dialog or clearing
		// isInitFrist ends the loop only after the point already taken has been posted.
		while (this.isInitFrist.get() && this.fragment.userStandDrawPositon < this.userWorkPointList.size() && this.fragment.markCommentDialog != null && this.fragment.markCommentDialog.isShowing()) {
			this.isDrawError.set(true);
			AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) this.userWorkPointList.get(this.fragment.userStandDrawPositon);
			// Advanced before the sleep, so a point counts as consumed even if the loop exits on
			// the next check.
			this.fragment.userStandDrawPositon++;
			AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.userTopX, this.userTopY, wordPointDataItem);
			// The sleep comes before the post, so each dot appears one delay after it is taken,
			// e.g. 200 ms for a type-2 dot; any exception from sleep is ignored and the dot is
			// still posted.
			try {
				if (dot.type == 2) {
					Thread.sleep(200L);
				} else {
					Thread.sleep(this.newDrawUserPaintTime);
				}
			} catch (Exception unused) {
			}
			// View.post queues addDot onto the UI thread; each iteration captures its own dot, so
			// the dots are drawn in the order they were taken.
			this.tvCheckBack.post(() -> signatureView.addDot(dot, userDataWidht, userDataHeight, playBackModel.getPen_version()));
		}
		// Checked again here because the loop can also end on a closed dialog or an exhausted
		// list.
		if (!this.isInitFrist.get()) {
			// The clear is posted rather than run directly, because Android views are changed on
			// the UI thread.
			this.tvCheckBack.post(new Runnable() {
				@Override
				public void run() {
					signatureView.clear();
				}
			});
			// isDrawError is left untouched on this path.
			return;
		}
		// Reached both when every point was drawn and when the dialog closed first.
		this.isDrawError.set(false);
		// Same last-finisher rule as the handler-driven steps: proceed only if the standard replay
		// is done.
		if (!this.isDrawStand.get()) {
			// The dialog is checked on this thread; the posted block does not check it again.
			if (this.fragment.markCommentDialog != null && this.fragment.markCommentDialog.isShowing()) {
				TextView textView = this.tvCheckBack;
				textView.post(() -> {
					textView.setText("重新回放");
					// These conditions are evaluated when the posted block runs on the UI thread,
					// not when it is queued.
					if (!KDXFUtils.getKdxfUtils().isPlay() && !fragment.showMoreComment) {
						fragment.playVideo(playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
					}
				});
			}
		}
	}
}
