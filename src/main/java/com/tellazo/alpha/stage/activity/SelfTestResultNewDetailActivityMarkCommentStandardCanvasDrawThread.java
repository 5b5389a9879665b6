/*
 * Background-thread form of the standard-stroke replay. A single run loops through
 * standarWorkPointList from activity.standarDrawPositon, posts each AFDot to standardSignatureView
 * through tvCheckBack.post and sleeps between dots. It goes on only while isDrawPlayback is true
 * and markCommentDialog exists and is showing, and it holds isDrawStand true meanwhile. After the
 * loop, a cleared isDrawPlayback counts as a stop, so the standard strokes are wiped. Otherwise,
 * if the user side is done and the dialog is still shown, the replay label is set and voice
 * playback starts on the view's thread.
 */
package com.tellazo.alpha.stage.activity;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

class SelfTestResultNewDetailActivityMarkCommentStandardCanvasDrawThread implements Runnable {

    final int drawStandUp;

    final int  newSrawStandarPaintTime;


    SelfTestResultNewDetailActivityMarkCommentStandardCanvasDrawThread(SelfTestResultNewDetailActivityMarkCommentReplayStart parent,int up,int minTime) {
        this.parent = parent;
        this.drawStandUp=up;
        this.newSrawStandarPaintTime=minTime;
    }
    final SelfTestResultNewDetailActivityMarkCommentReplayStart parent;

    @Override
    public void run() {
        // All four conditions are checked again before each dot, so clearing isDrawPlayback or
        // dismissing the dialog ends the loop within one sleep.
        while (parent.this$1.this$0.isDrawPlayback.get() && parent.this$1.this$0.activity.standarDrawPositon < parent.this$1.this$0.standarWorkPointList.size() && parent.this$1.this$0.activity.markCommentDialog != null && parent.this$1.this$0.activity.markCommentDialog.isShowing()) {
            parent.this$1.this$0.isDrawStand.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = parent.this$1.this$0.standarWorkPointList.get(parent.this$1.this$0.activity.standarDrawPositon);
            parent.this$1.this$0.activity.standarDrawPositon++;
            AFDot wordPointDataItem1 = DrawBusinessUtils.WordPointDataItem2AFDot(parent.this$1.this$0.standTopX, parent.this$1.this$0.standTopY, wordPointDataItem);
            // The view is touched only inside the posted lambda, which captures this dot's AFDot;
            // drawing happens on tvCheckBack's thread while this thread computes and sleeps.
            parent.this$1.this$0.tvCheckBack.post(() -> parent.this$1.this$0.standardSignatureView.addDot(wordPointDataItem1, parent.this$1.this$0.standWidth, parent.this$1.this$0.standHeight, parent.this$1.this$0.playBackModel.getStand_pen_version()));

            // A type-2 dot sleeps drawStandUp and any other sleeps newSrawStandarPaintTime. An
            // interrupt only cuts the current sleep short, because the exception is swallowed and
            // the loop checks its conditions again.
            try {
                if (wordPointDataItem1.type == 2) {
                    Thread.sleep(drawStandUp);
                } else {
                    Thread.sleep(newSrawStandarPaintTime);
                }
            } catch (Exception e) {

            }
        }
        parent.this$1.this$0.isDrawStand.set(false);
        // This check comes after the loop because the loop ends the same way on completion and on
        // stop; only a stop clears the canvas.
        if (!parent.this$1.this$0.isDrawPlayback.get() ){
            // Playback was stopped: clear the standard strokes
            parent.this$1.this$0.tvCheckBack.post(new Runnable() {
                @Override
                public void run() {
                    parent.this$1.this$0.standardSignatureView.clear();
                }
            });
            Thread.currentThread().interrupt();
            return;
        }
        // Standard strokes done; once the user strokes are done too, start the voice playback
        if (!parent.this$1.this$0.isDrawError.get()  && parent.this$1.this$0.activity.markCommentDialog != null && parent.this$1.this$0.activity.markCommentDialog.isShowing()) {
            parent.this$1.this$0.tvCheckBack.post(() -> {
                parent.this$1.this$0.tvCheckBack.setText("重新回放");
                // This is checked when the posted task runs, not when the loop ends, so a playback
                // started in between still blocks a second start.
                if (KDXFUtils.getKdxfUtils().isPlay() || parent.this$1.this$0.activity.showMoreComment) {
                    return;
                }
                parent.this$1.this$0.activity.playBackVideoUtils.playVideo(parent.this$1.this$0.playBackText2VoiceBOList,
                        parent.this$1.this$0.lvContent, parent.this$1.this$0.standardSignatureView, parent.this$1.this$0.signatureView,
                        parent.this$1.this$0.standardSignaErrortureView, parent.this$1.this$0.signatureErrorView,
                        parent.this$1.this$0.standardSignaErrortureViewButtom, parent.this$1.this$0.signatureErrorViewButtom,
                        parent.this$1.this$0.standardSignaErrortureViewTop, parent.this$1.this$0.signatureErrorViewTop,
                        parent.this$1.this$0.playBackModel, parent.this$1.this$0.userTopX, parent.this$1.this$0.userTopY,
                        parent.this$1.this$0.standTopX, parent.this$1.this$0.standTopY, parent.this$1.this$0.userDataWidht,
                        parent.this$1.this$0.userDataHeight, parent.this$1.this$0.standWidth, parent.this$1.this$0.standHeight, parent.this$1.this$0.n);
            });
            Thread.currentThread().interrupt();
        }
    }
}
