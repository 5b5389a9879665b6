/*
 * Handler-driven counterpart of the standard loop: each run draws at most one standard point
 * straight onto standardSignatureView and reschedules itself on the fragment's drawHanler.
 * Progress is shared through fragment.standarDrawPositon, and isDrawStand stays true until a run
 * finds the list exhausted. That final run clears isDrawStand and, if the user replay is idle,
 * resets tvCheckBack's text and may call playVideo. It has no playback or dialog check, so
 * rescheduling ends only when the index reaches the list size.
 */
package com.tellazo.alpha.stage.fragment;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

class WritingModelTestFragmentMarkCommentReplayStandardStep implements Runnable {
    final WritingModelTestFragmentMarkCommentReplayStartBase outer;
    /**
     * Delay in milliseconds before the next point when the current dot's type is not 2.
     */
    final  int newSrawStandarPaintTime;
    WritingModelTestFragmentMarkCommentReplayStandardStep(WritingModelTestFragmentMarkCommentReplayStartBase owner, int newSrawStandarPaintTime) {
        this.outer = owner;
        this.newSrawStandarPaintTime = newSrawStandarPaintTime;
    }
    @Override
    public void run() {
        // Draws one standard point per step, re-posting itself until the list is exhausted
        if (this.outer._t2._t1.fragment.standarDrawPositon < this.outer._t2._t1.standarWorkPointList.size()) {
            this.outer._t2._t1.isDrawStand.set(true);
            AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem) this.outer._t2._t1.standarWorkPointList.get(this.outer._t2._t1.fragment.standarDrawPositon);
            this.outer._t2._t1.fragment.standarDrawPositon++;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.outer._t2._t1.standTopX, this.outer._t2._t1.standTopY, item);
            // The dot is added without posting, so it is drawn on whatever thread drawHanler
            // dispatches to.
            this.outer._t2._t1.standardSignatureView.addDot(dot, this.outer._t2._t1.standWidth, this.outer._t2._t1.standHeight, this.outer._t2._t1.playBackModel.getStand_pen_version());
            // A type-2 dot waits a fixed 200 ms; for example, with newSrawStandarPaintTime 40, ten
            // other dots add about 400 ms of delay.
            if(dot.type==2){
                this.outer._t2._t1.fragment.drawHanler.postDelayed(this, 200);
            } else {
                this.outer._t2._t1.fragment.drawHanler.postDelayed(this,  this.newSrawStandarPaintTime);
            }
        } else {
            // Reached on the run after the last point, or on the first run if the list is empty or
            // the index is already at its end.
            this.outer._t2._t1.isDrawStand.set(false);
            // The follow-up runs only if the user side is not drawing; otherwise the user step
            // triggers it when it finishes.
            if (!this.outer._t2._t1.isDrawError.get()) {
                this.outer._t2._t1.tvCheckBack.setText("重新回放");
                if (!KDXFUtils.getKdxfUtils().isPlay() && !this.outer._t2._t1.fragment.showMoreComment && this.outer._t2._t1.fragment.isRuning) {
                    this.outer._t2._t1.fragment.playVideo(this.outer._t2._t1.playBackText2VoiceBOList, this.outer._t2._t1.lvContent, this.outer._t2._t1.standardSignatureView, this.outer._t2._t1.signatureView, this.outer._t2._t1.standardSignaErrortureView, this.outer._t2._t1.signatureErrorView, this.outer._t2._t1.standardSignaErrortureViewButtom, this.outer._t2._t1.signatureErrorViewButtom, this.outer._t2._t1.standardSignaErrortureViewTop, this.outer._t2._t1.signatureErrorViewTop, this.outer._t2._t1.playBackModel, this.outer._t2._t1.userTopX, this.outer._t2._t1.userTopY, this.outer._t2._t1.standTopX, this.outer._t2._t1.standTopY, this.outer._t2._t1.userDataWidht, this.outer._t2._t1.userDataHeight, this.outer._t2._t1.standWidth, this.outer._t2._t1.standHeight, this.outer._t2._t1.n);
                }
            }
        }
    }
}
