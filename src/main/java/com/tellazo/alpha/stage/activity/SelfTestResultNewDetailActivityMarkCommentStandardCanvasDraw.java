/*
 * Replays the standard strokes one dot per run. Each run reads the point at
 * activity.standarDrawPositon from standarWorkPointList, converts it to an AFDot offset by
 * standTopX/standTopY, adds it to standardSignatureView and reposts itself on drawHanler. The
 * shared index carries progress from run to run, and isDrawStand stays true while dots remain, so
 * the user-stroke runnable can tell whether this side has finished. When the index reaches the
 * list size, the run clears isDrawStand and, if isDrawError shows the user side is done, starts
 * the voice playback.
 */
package com.tellazo.alpha.stage.activity;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

class SelfTestResultNewDetailActivityMarkCommentStandardCanvasDraw implements Runnable{

    final int  newSrawStandarPaintTime;

    SelfTestResultNewDetailActivityMarkCommentStandardCanvasDraw(SelfTestResultNewDetailActivityMarkCommentReplayStart parent, int paintTime) {
        this.parent = parent;
        this.newSrawStandarPaintTime=paintTime;
    }
    final SelfTestResultNewDetailActivityMarkCommentReplayStart parent;

    @Override
    public void run() {
        // An empty list fails this check on the first run, so nothing is drawn and the run goes
        // straight to the finish branch.
        if (parent.this$1.this$0.activity.standarDrawPositon < parent.this$1.this$0.standarWorkPointList.size()) {
            parent.this$1.this$0.isDrawStand.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = parent.this$1.this$0.standarWorkPointList
                    .get(parent.this$1.this$0.activity.standarDrawPositon);
            // The index moves on before drawing, so the reposted run reads the next point.
            parent.this$1.this$0.activity.standarDrawPositon++;
            AFDot wordPointDataItem1 = DrawBusinessUtils
                    .WordPointDataItem2AFDot(parent.this$1.this$0.standTopX,
                            parent.this$1.this$0.standTopY, wordPointDataItem);
            parent.this$1.this$0.standardSignatureView
                    .addDot(wordPointDataItem1, parent.this$1.this$0.standWidth,
                            parent.this$1.this$0.standHeight, parent.this$1.this$0.playBackModel.getStand_pen_version());
            // A type-2 dot waits a fixed 200 before the next run and any other dot waits
            // paintTime; with paintTime 30, ordinary dots come 30 apart.
            if (wordPointDataItem1.type == 2) {
                parent.this$1.this$0.activity.drawHanler
                        .postDelayed(this, 200);
            } else {
                parent.this$1.this$0.activity.drawHanler
                        .postDelayed(this, newSrawStandarPaintTime);
            }
        } else {
            // The flag is cleared before isDrawError is read, so whichever side finishes second
            // sees the other done and starts playback.
            parent.this$1.this$0.isDrawStand.set(false);
            // Standard strokes done; once the user strokes are done too, start the voice playback
            if (!parent.this$1.this$0.isDrawError.get()) {
                parent.this$1.this$0.tvCheckBack.setText("重新回放");
                if (!KDXFUtils.getKdxfUtils().isPlay() && !parent.this$1.this$0.activity.showMoreComment) {
                    parent.this$1.this$0.activity.playBackVideoUtils.playVideo(parent.this$1.this$0.playBackText2VoiceBOList,
                            parent.this$1.this$0.lvContent,
                            parent.this$1.this$0.standardSignatureView, parent.this$1.this$0.signatureView,
                            parent.this$1.this$0.standardSignaErrortureView, parent.this$1.this$0.signatureErrorView,
                            parent.this$1.this$0.standardSignaErrortureViewButtom,
                            parent.this$1.this$0.signatureErrorViewButtom,
                            parent.this$1.this$0.standardSignaErrortureViewTop, parent.this$1.this$0.signatureErrorViewTop,
                            parent.this$1.this$0.playBackModel, parent.this$1.this$0.userTopX,
                            parent.this$1.this$0.userTopY, parent.this$1.this$0.standTopX, parent.this$1.this$0.standTopY,
                            parent.this$1.this$0.userDataWidht,
                            parent.this$1.this$0.userDataHeight, parent.this$1.this$0.standWidth, parent.this$1.this$0.standHeight, parent.this$1.this$0.n);
                }
            }
        }
    }
}
