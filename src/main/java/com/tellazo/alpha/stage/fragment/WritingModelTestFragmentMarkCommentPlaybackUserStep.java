/*
 * Replays the user's strokes one point per run on signatureView, reposting itself on the
 * fragment's drawHanler with a delay. Progress lives in the fragment's userStandDrawPositon, the
 * same counter the worker-thread loop advances, and isDrawError stays true while points remain.
 * When the list runs out and the standard drawing is no longer active, it switches the label to
 * replay and may hand control to the fragment's playVideo.
 */
package com.tellazo.alpha.stage.fragment;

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

class WritingModelTestFragmentMarkCommentPlaybackUserStep implements Runnable {
   final WritingModelTestFragment outer;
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
   final AtomicBoolean isDrawStand;
   final TextView tvCheckBack;
   final List playBackText2VoiceBOList;
   final LinearLayout lvContent;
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

   WritingModelTestFragmentMarkCommentPlaybackUserStep(WritingModelTestFragment fragment, AtomicBoolean isInitFrist, SignatureView signatureView, List userWorkPointList, AtomicBoolean isDrawError, Double userTopX, Double userTopY, int userDataWidht, int userDataHeight, PlayBackModel playBackModel, int newDrawUserPaintTime, AtomicBoolean isDrawStand, TextView tvCheckBack, List playBackText2VoiceBOList, LinearLayout lvContent, SignatureView standardSignatureView, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop, Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView scrollView) {
      this.outer = fragment;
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

   public void run() {
      // Cancel path: clears the user view and drops any pending repost of this runnable, which
      // ends the chain.
      if (!this.isInitFrist.get()) {
         this.signatureView.clear();
         this.outer.drawHanler.removeCallbacks(this);
      } else if (this.outer.userStandDrawPositon < this.userWorkPointList.size()) {
         this.isDrawError.set(true);
         AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem)this.userWorkPointList.get(this.outer.userStandDrawPositon);
         WritingModelTestFragment fragment = this.outer;
         // The counter is advanced before the dot is drawn. Once it equals the list size, every
         // later run takes the finishing branch, so replaying from the start needs it reset to 0.
         // Example: 2 points draw at positions 0 and 1, and the third run finishes.
         ++fragment.userStandDrawPositon;
         // Uses the user offsets, canvas size and pen version, where the standard runnable uses
         // the stand values and the stand pen version.
         AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.userTopX, this.userTopY, item);
         this.signatureView.addDot(dot, this.userDataWidht, this.userDataHeight, this.playBackModel.getPen_version());
         // Unlike the loop variant, the dot is drawn at once and the wait follows: 200 ms after a
         // type 2 dot, otherwise newDrawUserPaintTime ms.
         if (dot.type == 2) {
            this.outer.drawHanler.postDelayed(this, 200L);
         } else {
            this.outer.drawHanler.postDelayed(this, this.newDrawUserPaintTime);
         }
      } else {
         // The flag is cleared first so that a standard drawing still running sees it false when
         // it completes and does the follow-up itself. An empty list reaches here on the first run
         // without ever setting isDrawError true.
         this.isDrawError.set(false);
         if (!this.isDrawStand.get()) {
            this.tvCheckBack.setText("重新回放");
            // No new playVideo starts while the player is busy or showMoreComment is set; the
            // replay label is set regardless.
            if (!KDXFUtils.getKdxfUtils().isPlay() && !this.outer.showMoreComment) {
               this.outer.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
            }
         }
      }

   }
}
