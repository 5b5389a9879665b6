/*
 * Draws the standard character one dot per run, reposting itself on the fragment's drawHanler
 * until every point is drawn. Progress lives in the fragment's standarDrawPositon, so it carries
 * over between runs, and isDrawStand stays true while points remain. Clearing isInitFrist cancels
 * the chain on its next run. When the points run out and the user drawing has ended, it switches
 * the label to replay and may call the fragment's playVideo to continue playback.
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

class WritingModelTestFragmentMarkCommentPlaybackStandardStep implements Runnable {
   final WritingModelTestFragment outer;
   final AtomicBoolean isInitFrist;
   final SignatureView standardSignatureView;
   final List standarWorkPointList;
   final AtomicBoolean isDrawStand;
   final Double standTopX;
   final Double standTopY;
   final int standWidth;
   final int standHeight;
   final PlayBackModel playBackModel;
   final int newSrawStandarPaintTime;
   final AtomicBoolean isDrawError;
   final TextView tvCheckBack;
   final List playBackText2VoiceBOList;
   final LinearLayout lvContent;
   final SignatureView signatureView;
   final OrgSignatureView standardSignaErrortureView;
   final OrgSignatureView signatureErrorView;
   final OrgSignatureView standardSignaErrortureViewButtom;
   final OrgSignatureView signatureErrorViewButtom;
   final OrgSignatureView standardSignaErrortureViewTop;
   final OrgSignatureView signatureErrorViewTop;
   final Double userTopX;
   final Double userTopY;
   final int userDataWidht;
   final int userDataHeight;
   final ScrollView scrollView;

   WritingModelTestFragmentMarkCommentPlaybackStandardStep(WritingModelTestFragment fragment, AtomicBoolean isInitFrist, SignatureView standardSignatureView, List standarWorkPointList, AtomicBoolean isDrawStand, Double standTopX, Double standTopY, int standWidth, int standHeight, PlayBackModel playBackModel, int newSrawStandarPaintTime, AtomicBoolean isDrawError, TextView tvCheckBack, List playBackText2VoiceBOList, LinearLayout lvContent, SignatureView signatureView, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop, Double userTopX, Double userTopY, int userDataWidht, int userDataHeight, ScrollView scrollView) {
      this.outer = fragment;
      this.isInitFrist = isInitFrist;
      this.standardSignatureView = standardSignatureView;
      this.standarWorkPointList = standarWorkPointList;
      this.isDrawStand = isDrawStand;
      this.standTopX = standTopX;
      this.standTopY = standTopY;
      this.standWidth = standWidth;
      this.standHeight = standHeight;
      this.playBackModel = playBackModel;
      this.newSrawStandarPaintTime = newSrawStandarPaintTime;
      this.isDrawError = isDrawError;
      this.tvCheckBack = tvCheckBack;
      this.playBackText2VoiceBOList = playBackText2VoiceBOList;
      this.lvContent = lvContent;
      this.signatureView = signatureView;
      this.standardSignaErrortureView = standardSignaErrortureView;
      this.signatureErrorView = signatureErrorView;
      this.standardSignaErrortureViewButtom = standardSignaErrortureViewButtom;
      this.signatureErrorViewButtom = signatureErrorViewButtom;
      this.standardSignaErrortureViewTop = standardSignaErrortureViewTop;
      this.signatureErrorViewTop = signatureErrorViewTop;
      this.userTopX = userTopX;
      this.userTopY = userTopY;
      this.userDataWidht = userDataWidht;
      this.userDataHeight = userDataHeight;
      this.scrollView = scrollView;
   }

   public void run() {
      // Cancel path: wipes the standard view and removes any queued copy of this runnable, so no
      // later dot is added once isInitFrist is cleared.
      if (!this.isInitFrist.get()) {
         this.standardSignatureView.clear();
         this.outer.drawHanler.removeCallbacks(this);
      } else if (this.outer.standarDrawPositon < this.standarWorkPointList.size()) {
         this.isDrawStand.set(true);
         AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem)this.standarWorkPointList.get(this.outer.standarDrawPositon);
         WritingModelTestFragment fragment = this.outer;
         // The counter is advanced before drawing, so a run that finds it at the list size
         // finishes instead; replaying from the start needs it set back to 0. Example: with 3
         // points, runs at 0, 1 and 2 draw, and the fourth run finishes.
         ++fragment.standarDrawPositon;
         // Converts the point relative to standTopX/standTopY. addDot then gets the standard
         // canvas size and the model's stand pen version, not the user values.
         AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.standTopX, this.standTopY, item);
         this.standardSignatureView.addDot(dot, this.standWidth, this.standHeight, this.playBackModel.getStand_pen_version());
         // A type 2 dot is followed by a fixed 200 ms wait; every other dot waits
         // newSrawStandarPaintTime ms.
         if (dot.type == 2) {
            this.outer.drawHanler.postDelayed(this, 200L);
         } else {
            this.outer.drawHanler.postDelayed(this, this.newSrawStandarPaintTime);
         }
      } else {
         // The flag is cleared first so that a user drawing still in progress sees it false when
         // it ends and does the follow-up itself; this runnable does the follow-up only if
         // isDrawError is already false. An empty list lands here on the first run without ever
         // setting isDrawStand true.
         this.isDrawStand.set(false);
         if (!this.isDrawError.get()) {
            this.tvCheckBack.setText("重新回放");
            // playVideo is skipped while the player is busy or showMoreComment is set; the replay
            // label is shown regardless.
            if (!KDXFUtils.getKdxfUtils().isPlay() && !this.outer.showMoreComment) {
               this.outer.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
            }
         }
      }

   }
}
