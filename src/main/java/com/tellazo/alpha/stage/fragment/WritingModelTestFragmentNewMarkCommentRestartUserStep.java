/*
 * Replays the user strokes one dot per run on drawHanler when the per-dot pause is the default 15
 * ms. Each run takes the item at the fragment's userStandDrawPositon, draws it on signatureView,
 * and reposts itself. When points run out it clears isDrawError and, if the standard replay has
 * ended, relabels tvCheckBack and may start playVideo. Reset's removeCallbacksAndMessages(null)
 * ends a chain that is still going.
 */
package com.tellazo.alpha.stage.fragment;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

   //绘制用户记录
   class WritingModelTestFragmentNewMarkCommentRestartUserStep implements Runnable {
      final WritingModelTestFragmentNewMarkCommentRestartStart parent;
      /**
       * Receives userPaintTime, the pause after a type-2 dot: 200 ms for the default 15 ms
       * interval.
       */
      final int drawUsserUp;
      final int newDrawUserPaintTime;

      WritingModelTestFragmentNewMarkCommentRestartUserStep(WritingModelTestFragmentNewMarkCommentRestartStart parent, int drawUsserUp, int newDrawUserPaintTime) {
         this.parent = parent;
         this.drawUsserUp = drawUsserUp;
         this.newDrawUserPaintTime = newDrawUserPaintTime;
      }

      public void run() {
         // Unlike the thread paths, this does not check isDrawPlayback or the dialog. The chain
         // stops only when points run out or its posts are removed.
         if(this.parent.parent.parent.fragment.userStandDrawPositon < this.parent.parent.parent.userWorkPointList.size()) {
            this.parent.parent.parent.isDrawError.set(true);
            AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem)this.parent.parent.parent.userWorkPointList.get(this.parent.parent.parent.fragment.userStandDrawPositon);
            this.parent.parent.parent.fragment.userStandDrawPositon++;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.parent.parent.parent.userTopX, this.parent.parent.parent.userTopY, item);
            // Draws directly on the handler's thread, without posting through tvCheckBack as the
            // thread paths do.
            this.parent.parent.parent.signatureView.addDot(dot,this.parent.parent.parent.userDataWidht,this.parent.parent.parent.userDataHeight,this.parent.parent.parent.playBackModel.getPen_version());
            if(dot.type == 2) {
               this.parent.parent.parent.fragment.drawHanler.postDelayed(this, (long)drawUsserUp);
            } else {
               this.parent.parent.parent.fragment.drawHanler.postDelayed(this, (long)newDrawUserPaintTime);
            }

         } else {
            // Cleared so that the standard replay, ending later, sees the user side done and runs
            // the finishing step itself.
            this.parent.parent.parent.isDrawError.set(false);
            if (!this.parent.parent.parent.isDrawStand.get()) {
               this.parent.parent.parent.tvCheckBack.setText("重新回放");
               // Same gate as the other finishing paths: no speech playing, comment panel
               // collapsed, and the fragment running.
               if(!KDXFUtils.getKdxfUtils().isPlay()&&!this.parent.parent.parent.fragment.showMoreComment&&this.parent.parent.parent.fragment.isRuning){
                  this.parent.parent.parent.fragment.playVideo(this.parent.parent.parent.playBackText2VoiceBOList, this.parent.parent.parent.lvContent, this.parent.parent.parent.lvContent1, this.parent.parent.parent.standardSignatureView, this.parent.parent.parent.signatureView, this.parent.parent.parent.standardSignaErrortureView, this.parent.parent.parent.signatureErrorView, this.parent.parent.parent.standardSignaErrortureViewButtom, this.parent.parent.parent.signatureErrorViewButtom, this.parent.parent.parent.standardSignaErrortureViewTop, this.parent.parent.parent.signatureErrorViewTop, this.parent.parent.parent.playBackModel, this.parent.parent.parent.userTopX, this.parent.parent.parent.userTopY, this.parent.parent.parent.standTopX, this.parent.parent.parent.standTopY, this.parent.parent.parent.userDataWidht, this.parent.parent.parent.userDataHeight, this.parent.parent.parent.standWidth, this.parent.parent.parent.standHeight, this.parent.parent.parent.n);
               }

            }
         }
      }
   }
