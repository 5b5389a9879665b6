/*
 * Draws the standard stroke points on a background thread rather than through the handler. It
 * loops while playback is on, points remain and the mark-comment dialog is showing, posting each
 * dot to the UI thread through tvCheckBack.post and sleeping between dots. The read index is the
 * fragment's standarDrawPositon, the same field the handler-based step advances, and isDrawStand
 * marks drawing in progress. If the loop stopped because playback was switched off, the standard
 * view is cleared. Otherwise, if the user strokes are done and the dialog still shows, the label
 * is reset and voice playback may start, all on the UI thread.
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

class WritingModel4FragmentNewMarkCommentStandardDrawThread implements Runnable {
  /**
   * Sleep in ms after each dot whose type is not 2.
   */
  final int newSrawStandarPaintTime;

  /**
   * Sleep in ms after each type 2 dot.
   */
  final int drawStandUp;

  final WritingModel4FragmentNewMarkCommentDrawRunBase parent;

  WritingModel4FragmentNewMarkCommentStandardDrawThread(WritingModel4FragmentNewMarkCommentDrawRunBase parent, int drawStandUp, int newSrawStandarPaintTime) {
    this.parent = parent;
    this.drawStandUp = drawStandUp;
    this.newSrawStandarPaintTime = newSrawStandarPaintTime;
  }

  @Override
  public void run() {
    // All conditions are re-read every iteration, so switching isDrawPlayback off or dismissing
    // the dialog stops the loop after at most one sleep; the null check keeps isShowing from being
    // called on null.
    while (this.parent.parent.parent.isDrawPlayback.get() && ((WritingModel4Fragment)this.parent.parent.parent.fragment).standarDrawPositon < this.parent.parent.parent.standarWorkPointList.size() && this.parent.parent.parent.fragment.markCommentDialog != null && this.parent.parent.parent.fragment.markCommentDialog.isShowing()) {
      this.parent.parent.parent.isDrawStand.set(true);
      AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem)this.parent.parent.parent.standarWorkPointList.get(((WritingModel4Fragment)this.parent.parent.parent.fragment).standarDrawPositon);
      ((WritingModel4Fragment)this.parent.parent.parent.fragment).standarDrawPositon++;
      AFDot aFDot = DrawBusinessUtils.WordPointDataItem2AFDot(this.parent.parent.parent.standTopX, this.parent.parent.parent.standTopY, wordPointDataItem);
      // aFDot is new each iteration, so the posted lambda must capture this iteration's local
      // copy; the other values are read into locals at the same moment.
      TextView textView = this.parent.parent.parent.tvCheckBack;
      SignatureView signatureView = this.parent.parent.parent.standardSignatureView;
      int standWidth = this.parent.parent.parent.standWidth, standHeight = this.parent.parent.parent.standHeight;
      PlayBackModel playBackModel = this.parent.parent.parent.playBackModel;
      // View changes happen on the UI thread via post; this thread only sets the pace.
      textView.post(() -> signatureView.addDot(aFDot, standWidth, standHeight, playBackModel.getStand_pen_version()));
      // Any exception from sleep, interruption included, is swallowed and the loop goes on to
      // recheck its conditions.
      try {
        if (aFDot.type == 2) {
          Thread.sleep(this.drawStandUp);
        } else {
          Thread.sleep(this.newSrawStandarPaintTime);
        } 
      } catch (Exception exception) {}
    } 
    this.parent.parent.parent.isDrawStand.set(false);
    // isDrawPlayback off means the replay was cancelled: the partly drawn standard view is cleared
    // and the wrap-up is skipped.
    if (!this.parent.parent.parent.isDrawPlayback.get()) {
      this.parent.parent.parent.tvCheckBack.post(new Runnable() {
            public void run() {
              WritingModel4FragmentNewMarkCommentStandardDrawThread.this.parent.parent.parent.standardSignatureView.clear();
            }
          });
      // Sets this thread's interrupt flag, then the run ends.
      Thread.currentThread().interrupt();
      return;
    } 
    // Wrap-up happens only when the user strokes are done (isDrawError false) and the dialog is
    // still up; otherwise the thread just ends.
    if (!this.parent.parent.parent.isDrawError.get() && this.parent.parent.parent.fragment.markCommentDialog != null && this.parent.parent.parent.fragment.markCommentDialog.isShowing()) {
      // textView and textView1 both refer to tvCheckBack; every value is taken into locals so the
      // posted lambda uses the views and sizes read here.
      TextView textView = this.parent.parent.parent.tvCheckBack;
      TextView textView1 = this.parent.parent.parent.tvCheckBack;
      List list = this.parent.parent.parent.playBackText2VoiceBOList;
      LinearLayout lvContent = this.parent.parent.parent.lvContent;
      LinearLayout lvContent1 = this.parent.parent.parent.lvContent1;
      SignatureView standardSignatureView = this.parent.parent.parent.standardSignatureView;
      SignatureView signatureView = this.parent.parent.parent.signatureView;
      OrgSignatureView standardSignaErrortureView = this.parent.parent.parent.standardSignaErrortureView;
      OrgSignatureView signatureErrorView = this.parent.parent.parent.signatureErrorView;
      OrgSignatureView standardSignaErrortureViewButtom = this.parent.parent.parent.standardSignaErrortureViewButtom;
      OrgSignatureView signatureErrorViewButtom = this.parent.parent.parent.signatureErrorViewButtom;
      OrgSignatureView standardSignaErrortureViewTop = this.parent.parent.parent.standardSignaErrortureViewTop;
      OrgSignatureView signatureErrorViewTop = this.parent.parent.parent.signatureErrorViewTop;
      PlayBackModel playBackModel1 = this.parent.parent.parent.playBackModel;
      Double userTopX = this.parent.parent.parent.userTopX;
      Double userTopY = this.parent.parent.parent.userTopY;
      Double standTopX = this.parent.parent.parent.standTopX;
      Double standTopY = this.parent.parent.parent.standTopY;
      int userDataWidht = this.parent.parent.parent.userDataWidht, userDataHeight = this.parent.parent.parent.userDataHeight, standWidth = this.parent.parent.parent.standWidth, standHeight = this.parent.parent.parent.standHeight;
      ScrollView scrollView = this.parent.parent.parent.scrollView;
      textView.post(() -> {
            textView1.setText("重新回放");
            // These fragment flags are read inside the lambda, when the UI thread runs it, not
            // when it was posted.
            if (!KDXFUtils.getKdxfUtils().isPlay() && !this.parent.parent.parent.fragment.showMoreComment && this.parent.parent.parent.fragment.isRuning)
              this.parent.parent.parent.fragment.playVideo(list, lvContent, lvContent1, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel1, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView); 
          });
      Thread.currentThread().interrupt();
    } 
  }
}
