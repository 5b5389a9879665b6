/*
 * Replays the standard strokes on a background thread when Start has shortened the per-dot
 * interval. It walks standarWorkPointList from the fragment's standarDrawPositon and turns each
 * item into an AFDot offset by standTopX and standTopY. Each dot is posted through tvCheckBack to
 * standardSignatureView, and the thread sleeps after every dot. isDrawStand stays true while the
 * loop runs. At the end it either posts a clear (when stopped) or, if the user replay has also
 * finished and the dialog still shows, relabels the button and may start playVideo.
 */
package com.tellazo.alpha.stage.fragment;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

  //绘制标准描边线程
  class WritingModelTestFragmentNewMarkCommentRestartStandardLoop implements Runnable {
    final WritingModelTestFragmentNewMarkCommentRestartStart parent;
    /**
     * Receives Start's standarPaintTime, the pause after a type-2 dot. For example, 1000 points
     * give 5000/1000 = 5, then 5*200/15 = 66 ms.
     */
    final int drawStandUp;
    /**
     * Receives Start's standarDotTime, the pause after every other dot: 5 ms in the 1000-point
     * example.
     */
    final int newSrawStandarPaintTime;

     WritingModelTestFragmentNewMarkCommentRestartStandardLoop(WritingModelTestFragmentNewMarkCommentRestartStart parent, int drawStandUp, int newSrawStandarPaintTime) {
          this.parent = parent;
          this.drawStandUp = drawStandUp;
          this.newSrawStandarPaintTime = newSrawStandarPaintTime;
      }

    /**
     * The loop continues only while isDrawPlayback is true, points remain, and markCommentDialog
     * is non-null and showing. Closing the dialog ends it after the current sleep.
     */
    public void run() {
      //绘制
      while(this.parent.parent.parent.isDrawPlayback.get() && this.parent.parent.parent.fragment.standarDrawPositon < this.parent.parent.parent.standarWorkPointList.size() && this.parent.parent.parent.fragment.markCommentDialog != null && this.parent.parent.parent.fragment.markCommentDialog.isShowing()) {
         this.parent.parent.parent.isDrawStand.set(true);
         AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem)this.parent.parent.parent.standarWorkPointList.get(this.parent.parent.parent.fragment.standarDrawPositon);
         // The position advances before the dot is drawn and is kept on the fragment, so Reset can
         // rewind it.
         this.parent.parent.parent.fragment.standarDrawPositon++;
         final AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.parent.parent.parent.standTopX, this.parent.parent.parent.standTopY, item);

         // addDot is posted through tvCheckBack so the view is touched on its UI thread, using the
         // standard pen version.
         this.parent.parent.parent.tvCheckBack.post(() -> this.parent.parent.parent.standardSignatureView.addDot(dot, this.parent.parent.parent.standWidth, this.parent.parent.parent.standHeight, this.parent.parent.parent.playBackModel.getStand_pen_version()));

          // Any exception from sleep, including an interrupt, is swallowed. It only cuts one pause
          // short; the loop ends only through its conditions.
          try {
            if(dot.type == 2) {
               Thread.sleep((long)drawStandUp);
            } else {
               Thread.sleep((long)newSrawStandarPaintTime);
            }
         } catch (Exception e) {
            ;
         }
      }

      // Cleared before the checks below, so the user replay, when it finishes, sees the standard
      // side as done and does the finishing step itself.
      this.parent.parent.parent.isDrawStand.set(false);
      if(!this.parent.parent.parent.isDrawPlayback.get()) {//播放强制停止
         // The clear runs through tvCheckBack on the UI thread.
         this.parent.parent.parent.tvCheckBack.post(new WritingModelTestFragmentNewMarkCommentRestartStandardClear(this));

         Thread.currentThread().interrupt();
      } else {
         // The finishing step runs here only if the user replay has already ended (isDrawError
         // false). Otherwise the user side does it when it ends.
         if (!this.parent.parent.parent.isDrawError.get()) {
            if (this.parent.parent.parent.fragment.markCommentDialog != null && this.parent.parent.parent.fragment.markCommentDialog.isShowing()) {
               this.parent.parent.parent.tvCheckBack.post(() -> {
                     this.parent.parent.parent.tvCheckBack.setText("重新回放");
                     // playVideo starts only when no speech is playing, the comment panel is
                     // collapsed and the fragment's isRuning is true.
                     if(!KDXFUtils.getKdxfUtils().isPlay()&&!this.parent.parent.parent.fragment.showMoreComment&&this.parent.parent.parent.fragment.isRuning)
                        this.parent.parent.parent.fragment.playVideo(this.parent.parent.parent.playBackText2VoiceBOList, this.parent.parent.parent.lvContent, this.parent.parent.parent.lvContent1, this.parent.parent.parent.standardSignatureView, this.parent.parent.parent.signatureView, this.parent.parent.parent.standardSignaErrortureView, this.parent.parent.parent.signatureErrorView, this.parent.parent.parent.standardSignaErrortureViewButtom, this.parent.parent.parent.signatureErrorViewButtom, this.parent.parent.parent.standardSignaErrortureViewTop, this.parent.parent.parent.signatureErrorViewTop, this.parent.parent.parent.playBackModel, this.parent.parent.parent.userTopX, this.parent.parent.parent.userTopY, this.parent.parent.parent.standTopX, this.parent.parent.parent.standTopY, this.parent.parent.parent.userDataWidht, this.parent.parent.parent.userDataHeight, this.parent.parent.parent.standWidth, this.parent.parent.parent.standHeight, this.parent.parent.parent.n);
               });
               Thread.currentThread().interrupt();
            }
         }
      }
   }
}
