/*
 * Replays the user's own trace one point per run on fragment.drawHanler, in step with the
 * standard-trace step. Each run takes the point at fragment.userStandDrawPositon, converts it with
 * the user origin, draws it on signatureView and reposts itself. isDrawError is held true while
 * points remain. isInitFrist is a stop switch shared with the caller: reading false clears the
 * user view and ends the chain. When the points run out and the standard trace is not drawing, it
 * updates tvCheckBack and may start fragment.playVideo.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

// 播放用户原始数据轨迹的
class WritingModel3FragmentNewMarkCommentUserDrawStep implements Runnable{
	
	
	
    AtomicBoolean isDrawError;
    AtomicBoolean isDrawStand;
    /**
     * Read at the start of every run, so setting it false stops the replay on the next tick.
     */
    AtomicBoolean isInitFrist; 
	Double userTopX;
	Double userTopY;
	int userDataWidht;
	int userDataHeight;
	/**
	 * Milliseconds waited after each ordinary dot; type-2 dots wait 200 ms.
	 */
	int newDrawUserPaintTime;
	List userWorkPointList;
	PlayBackModel playBackModel;
	List playBackText2VoiceBOList;
	LinearLayout lvContent;
	LinearLayout lvContent1;
	SignatureView standardSignatureView;
	OrgSignatureView standardSignaErrortureView;
	OrgSignatureView signatureErrorView;
	OrgSignatureView standardSignaErrortureViewButtom;
	OrgSignatureView signatureErrorViewButtom;
	OrgSignatureView standardSignaErrortureViewTop;
	OrgSignatureView signatureErrorViewTop;
	Double standTopX;
	Double standTopY;
	int standWidth;
	int standHeight;
	ScrollView scrollView;
	SignatureView signatureView;
	TextView tvCheckBack;
	final WritingModel3Fragment fragment;

	/**
	 * Takes the same views and geometry as the standard step but in another order: the user view
	 * comes third and the standard geometry near the end.
	 */
	WritingModel3FragmentNewMarkCommentUserDrawStep(WritingModel3Fragment writingmodel3fragment, AtomicBoolean inIsInitFrist, SignatureView inSignatureView, List inUserWorkPointList, AtomicBoolean inIsDrawError, Double inUserTopX, Double inUserTopY, int inUserDataWidht, int inUserDataHeight, PlayBackModel inPlayBackModel, int inNewDrawUserPaintTime, 
			AtomicBoolean inIsDrawStand, TextView inTvCheckBack, List inPlayBackText2VoiceBOList, LinearLayout inLvContent, LinearLayout inLvContent1, SignatureView inStandardSignatureView, OrgSignatureView inStandardSignaErrortureView, OrgSignatureView inSignatureErrorView, 
			OrgSignatureView inStandardSignaErrortureViewButtom, OrgSignatureView inSignatureErrorViewButtom, OrgSignatureView inStandardSignaErrortureViewTop, OrgSignatureView inSignatureErrorViewTop, Double inStandTopX, Double inStandTopY, int inStandWidth, int inStandHeight, 
			ScrollView inScrollView)
	{
		fragment = writingmodel3fragment;
		isInitFrist = inIsInitFrist;
		signatureView = inSignatureView;
		userWorkPointList = inUserWorkPointList;
		isDrawError = inIsDrawError;
		userTopX = inUserTopX;
		userTopY = inUserTopY;
		userDataWidht = inUserDataWidht;
		userDataHeight = inUserDataHeight;
		playBackModel = inPlayBackModel;
		newDrawUserPaintTime = inNewDrawUserPaintTime;
		isDrawStand = inIsDrawStand;
		tvCheckBack = inTvCheckBack;
		playBackText2VoiceBOList = inPlayBackText2VoiceBOList;
		lvContent = inLvContent;
		lvContent1 = inLvContent1;
		standardSignatureView = inStandardSignatureView;
		standardSignaErrortureView = inStandardSignaErrortureView;
		signatureErrorView = inSignatureErrorView;
		standardSignaErrortureViewButtom = inStandardSignaErrortureViewButtom;
		signatureErrorViewButtom = inSignatureErrorViewButtom;
		standardSignaErrortureViewTop = inStandardSignaErrortureViewTop;
		signatureErrorViewTop = inSignatureErrorViewTop;
		standTopX = inStandTopX;
		standTopY = inStandTopY;
		standWidth = inStandWidth;
		standHeight = inStandHeight;
		scrollView = inScrollView;
	}

	public void run(){
		// removeCallbacks drops any other queued copy of this runnable before the view is cleared,
		// so no late dot lands on the cleared view.
		if(isInitFrist.get()==false){
			fragment.drawHanler.removeCallbacks(this);
			signatureView.clear();
			return;
		}
		// The cursor lives on the fragment, so a new replay must reset it there first; an empty
		// list goes straight to the finishing branch.
		if (fragment.userStandDrawPositon < userWorkPointList.size()) {
			isDrawError.set(true);
			AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem)userWorkPointList.get(fragment.userStandDrawPositon);
			fragment.userStandDrawPositon++;
			com.galvero.structure.AFDot pc = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, item);
			// Uses the user geometry and playBackModel's pen version, where the standard step uses
			// the stand pen version.
			signatureView.addDot(pc, userDataWidht, userDataHeight,
					playBackModel.getPen_version());
			// Example: with newDrawUserPaintTime 25, each ordinary dot is followed by 25 ms and a
			// type-2 dot by 200 ms.
			if (pc.type == 2) {
				fragment.drawHanler.postDelayed(this, 200);
			} else {
				fragment.drawHanler.postDelayed(this, newDrawUserPaintTime);
			}
		} else {
			// Cleared first, so a standard step still running will find the user trace done and
			// take over the hand-off.
			isDrawError.set(false);
			if (!isDrawStand.get()) {
				tvCheckBack.setText("重新回放");
				// Same three guards as the standard step; if any fails, only the text changes.
				if (!KDXFUtils.getKdxfUtils().isPlay()&&!fragment.showMoreComment&&fragment.isRuning) { // false就是不在播放
					fragment.playVideo(playBackText2VoiceBOList, lvContent, lvContent1,
							standardSignatureView, signatureView, 
							standardSignaErrortureView, signatureErrorView, 
							standardSignaErrortureViewButtom, signatureErrorViewButtom,standardSignaErrortureViewTop,signatureErrorViewTop,playBackModel,userTopX, userTopY,standTopX,standTopY,userDataWidht,userDataHeight,standWidth, standHeight,scrollView	
					);
				}
			}
		}
		
	}
}
