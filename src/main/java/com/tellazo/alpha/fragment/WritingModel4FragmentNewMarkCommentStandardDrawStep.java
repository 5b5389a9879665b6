/*
 * Replays the stored standard stroke points, one point per run, on the fragment's drawHanler, and
 * reschedules itself until the list runs out. The read index lives in the fragment's
 * standarDrawPositon, so it persists between runs and is shared with any other runnable that
 * advances it. While points remain, isDrawStand stays true. Once the points run out it is cleared,
 * and the shared isDrawError flag decides whether this step or the user-stroke step finishes the
 * replay by relabelling tvCheckBack and possibly starting voice playback.
 */
package com.tellazo.alpha.fragment;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

class WritingModel4FragmentNewMarkCommentStandardDrawStep implements Runnable {
  /**
   * Delay in ms after each dot whose type is not 2; type 2 dots get a fixed 200 ms instead.
   */
  final int newSrawStandarPaintTime;

  final WritingModel4FragmentNewMarkCommentDrawRunBase parent;

  WritingModel4FragmentNewMarkCommentStandardDrawStep(WritingModel4FragmentNewMarkCommentDrawRunBase parent, int newSrawStandarPaintTime) {
    this.parent = parent;
    this.newSrawStandarPaintTime = newSrawStandarPaintTime;
  }

  @Override
  public void run() {
    // Bounds check on the shared index; an empty list goes straight to the finish branch, so
    // nothing is drawn.
    if (((WritingModel4Fragment)this.parent.parent.parent.fragment).standarDrawPositon < this.parent.parent.parent.standarWorkPointList.size()) {
      this.parent.parent.parent.isDrawStand.set(true);
      AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem)this.parent.parent.parent.standarWorkPointList.get(((WritingModel4Fragment)this.parent.parent.parent.fragment).standarDrawPositon);
      ((WritingModel4Fragment)this.parent.parent.parent.fragment).standarDrawPositon++;
      // Maps the stored point into view coordinates relative to the standard origin
      // standTopX/standTopY.
      AFDot aFDot = DrawBusinessUtils.WordPointDataItem2AFDot(this.parent.parent.parent.standTopX, this.parent.parent.parent.standTopY, wordPointDataItem);
      this.parent.parent.parent.standardSignatureView.addDot(aFDot, this.parent.parent.parent.standWidth, this.parent.parent.parent.standHeight, this.parent.parent.parent.playBackModel.getStand_pen_version());
      // Example: with newSrawStandarPaintTime 30, dots of types 0, 0, 2 are followed by delays of
      // 30, 30 and 200 ms.
      if (aFDot.type == 2) {
        this.parent.parent.parent.fragment.drawHanler.postDelayed(this, 200L);
      } else {
        this.parent.parent.parent.fragment.drawHanler.postDelayed(this, this.newSrawStandarPaintTime);
      } 
    } else {
      this.parent.parent.parent.isDrawStand.set(false);
      // Only the side that finishes last does the wrap-up; if the user strokes are still drawing
      // (isDrawError true), their runnable does it when it ends.
      if (!this.parent.parent.parent.isDrawError.get()) {
        this.parent.parent.parent.tvCheckBack.setText("重新回放");
        // Voice playback starts only when no speech is playing, the extra comment view is not
        // shown and the fragment is running.
        if (!KDXFUtils.getKdxfUtils().isPlay() && !this.parent.parent.parent.fragment.showMoreComment && this.parent.parent.parent.fragment.isRuning)
          this.parent.parent.parent.fragment.playVideo(this.parent.parent.parent.playBackText2VoiceBOList, this.parent.parent.parent.lvContent, this.parent.parent.parent.lvContent1, this.parent.parent.parent.standardSignatureView, this.parent.parent.parent.signatureView, this.parent.parent.parent.standardSignaErrortureView, this.parent.parent.parent.signatureErrorView, this.parent.parent.parent.standardSignaErrortureViewButtom, this.parent.parent.parent.signatureErrorViewButtom, this.parent.parent.parent.standardSignaErrortureViewTop, this.parent.parent.parent.signatureErrorViewTop, this.parent.parent.parent.playBackModel, this.parent.parent.parent.userTopX, this.parent.parent.parent.userTopY, this.parent.parent.parent.standTopX, this.parent.parent.parent.standTopY, this.parent.parent.parent.userDataWidht, this.parent.parent.parent.userDataHeight, this.parent.parent.parent.standWidth, this.parent.parent.parent.standHeight, this.parent.parent.parent.scrollView); 
      } 
    } 
  }
}
