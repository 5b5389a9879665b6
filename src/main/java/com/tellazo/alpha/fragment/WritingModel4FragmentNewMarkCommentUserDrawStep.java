/*
 * Replays the user's stroke points on the fragment's drawHanler, one point per run. It mirrors the
 * standard-stroke step but uses the user list, userStandDrawPositon, the user origin and size, and
 * getPen_version. isDrawError is raised while points remain and cleared at the end. The wrap-up
 * runs only if isDrawStand shows the standard strokes are done, so whichever side ends last resets
 * tvCheckBack and may start voice playback.
 */
package com.tellazo.alpha.fragment;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

class WritingModel4FragmentNewMarkCommentUserDrawStep implements Runnable {
  /**
   * Delay in ms after each type 2 dot.
   */
  final int drawUsserUp;

  /**
   * Delay in ms after each dot whose type is not 2.
   */
  final int newDrawUserPaintTime;

  final WritingModel4FragmentNewMarkCommentDrawRunBase parent;

  WritingModel4FragmentNewMarkCommentUserDrawStep(WritingModel4FragmentNewMarkCommentDrawRunBase parent, int drawUsserUp, int newDrawUserPaintTime) {
    this.parent = parent;
    this.drawUsserUp = drawUsserUp;
    this.newDrawUserPaintTime = newDrawUserPaintTime;
  }

  @Override
  public void run() {
    // The index is kept on the fragment, so a rerun that does not reset it carries on from the
    // stored position.
    if (((WritingModel4Fragment)this.parent.parent.parent.fragment).userStandDrawPositon < this.parent.parent.parent.userWorkPointList.size()) {
      this.parent.parent.parent.isDrawError.set(true);
      AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem)this.parent.parent.parent.userWorkPointList.get(((WritingModel4Fragment)this.parent.parent.parent.fragment).userStandDrawPositon);
      ((WritingModel4Fragment)this.parent.parent.parent.fragment).userStandDrawPositon++;
      // Converts relative to userTopX/userTopY, the user's origin, not the standard one.
      AFDot aFDot = DrawBusinessUtils.WordPointDataItem2AFDot(this.parent.parent.parent.userTopX, this.parent.parent.parent.userTopY, wordPointDataItem);
      this.parent.parent.parent.signatureView.addDot(aFDot, this.parent.parent.parent.userDataWidht, this.parent.parent.parent.userDataHeight, this.parent.parent.parent.playBackModel.getPen_version());
      // Example: with drawUsserUp 300 and newDrawUserPaintTime 20, dots of types 0, 0, 2 are
      // followed by delays of 20, 20 and 300 ms.
      if (aFDot.type == 2) {
        this.parent.parent.parent.fragment.drawHanler.postDelayed(this, this.drawUsserUp);
      } else {
        this.parent.parent.parent.fragment.drawHanler.postDelayed(this, this.newDrawUserPaintTime);
      } 
    } else {
      this.parent.parent.parent.isDrawError.set(false);
      // If the standard strokes are still drawing, their runnable does the wrap-up when it
      // finishes.
      if (!this.parent.parent.parent.isDrawStand.get()) {
        this.parent.parent.parent.tvCheckBack.setText("重新回放");
        if (!KDXFUtils.getKdxfUtils().isPlay() && !this.parent.parent.parent.fragment.showMoreComment && this.parent.parent.parent.fragment.isRuning)
          this.parent.parent.parent.fragment.playVideo(this.parent.parent.parent.playBackText2VoiceBOList, this.parent.parent.parent.lvContent, this.parent.parent.parent.lvContent1, this.parent.parent.parent.standardSignatureView, this.parent.parent.parent.signatureView, this.parent.parent.parent.standardSignaErrortureView, this.parent.parent.parent.signatureErrorView, this.parent.parent.parent.standardSignaErrortureViewButtom, this.parent.parent.parent.signatureErrorViewButtom, this.parent.parent.parent.standardSignaErrortureViewTop, this.parent.parent.parent.signatureErrorViewTop, this.parent.parent.parent.playBackModel, this.parent.parent.parent.userTopX, this.parent.parent.parent.userTopY, this.parent.parent.parent.standTopX, this.parent.parent.parent.standTopY, this.parent.parent.parent.userDataWidht, this.parent.parent.parent.userDataHeight, this.parent.parent.parent.standWidth, this.parent.parent.parent.standHeight, this.parent.parent.parent.scrollView); 
      } 
    } 
  }
}
