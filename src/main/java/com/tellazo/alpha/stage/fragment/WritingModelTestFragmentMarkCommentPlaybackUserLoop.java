/*
 * Replays the user's strokes on a worker thread. Each point is converted and the thread sleeps for
 * that dot's delay. The dot is then posted to the UI thread through tvCheckBack.post, so the dots
 * arrive in point order. It advances the same fragment counter, userStandDrawPositon, as the
 * handler-driven user runnable and sets the same isDrawError flag. It reads isDrawStand to decide
 * whether it should continue playback itself.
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

class WritingModelTestFragmentMarkCommentPlaybackUserLoop implements Runnable {
   final WritingModelTestFragment outer;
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

   WritingModelTestFragmentMarkCommentPlaybackUserLoop(WritingModelTestFragment fragment, AtomicBoolean isInitFrist, List userWorkPointList, AtomicBoolean isDrawError, Double userTopX, Double userTopY, int newDrawUserPaintTime, TextView tvCheckBack, SignatureView signatureView, int userDataWidht, int userDataHeight, PlayBackModel playBackModel, AtomicBoolean isDrawStand, List playBackText2VoiceBOList, LinearLayout lvContent, SignatureView standardSignatureView, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop, Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView scrollView) {
      this.outer = fragment;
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

   /**
    * All loop conditions are re-read before each dot: isInitFrist, the points left, and whether
    * markCommentDialog exists and is showing. Clearing the flag or dismissing the dialog therefore
    * stops the loop after at most the dot already in progress.
    */
   public void run() {
      // Runs off the UI thread: paces the dots with sleeps and posts each one to the view
      while (this.isInitFrist.get() && this.outer.userStandDrawPositon < this.userWorkPointList.size() && this.outer.markCommentDialog != null && this.outer.markCommentDialog.isShowing()) {
         // Set on every pass, so isDrawError reads true for as long as dots are still being
         // produced.
         this.isDrawError.set(true);
         AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem)this.userWorkPointList.get(this.outer.userStandDrawPositon);
         WritingModelTestFragment fragment = this.outer;
         ++fragment.userStandDrawPositon;
         // Final so that each posted lambda captures its own iteration's dot.
         final AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.userTopX, this.userTopY, item);

         // The sleep comes before the post, so even the first dot appears only after one delay:
         // 200 ms for a type 2 dot, otherwise newDrawUserPaintTime ms. An interruption is
         // swallowed and the dot is still posted.
         try {
            if (dot.type == 2) {
               Thread.sleep(200L);
            } else {
               Thread.sleep(this.newDrawUserPaintTime);
            }
         } catch (Exception e) {
         }

         // addDot runs on the UI thread with the user canvas size and the model's user pen
         // version. The worker reaches the view only through this post.
         this.tvCheckBack.post(() -> {
            this.signatureView.addDot(dot, this.userDataWidht, this.userDataHeight, this.playBackModel.getPen_version());
         });
      }

      // A cleared isInitFrist after the loop means cancellation. The wipe of the user view is
      // posted as well, because this code is still on the worker thread.
      if (!this.isInitFrist.get()) {
         this.tvCheckBack.post(new Runnable() {
            public void run() {
               signatureView.clear();
            }
         });
      } else {
         // Reaching here with isInitFrist still true covers both a finished list and a closed
         // dialog. The flag is cleared either way, but the follow-up runs only while the dialog is
         // showing and the standard drawing has ended.
         this.isDrawError.set(false);
         if (!this.isDrawStand.get() && this.outer.markCommentDialog != null && this.outer.markCommentDialog.isShowing()) {
            TextView checkBackView = this.tvCheckBack;
            checkBackView.post(() -> {
               checkBackView.setText("重新回放");
               // These checks run on the UI thread when the posted block executes, not at the
               // moment it was posted.
               if (!KDXFUtils.getKdxfUtils().isPlay() && !this.outer.showMoreComment) {
                  this.outer.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
               }
            });
         }
      }

   }
}
