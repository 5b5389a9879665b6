/*
 * Replays the user's point list one point per run on the fragment's drawHanler, using
 * userWorkPointList, fragment.userStandDrawPositon and the user origin and size. While points
 * remain, it sets isDrawError, adds the converted dot to signatureView with the user pen version,
 * and reschedules itself. Once the list is used up, it clears isDrawError and, only if isDrawStand
 * is false, resets tvCheckBack's text and may call playVideo. The standard runnables check
 * isDrawError the same way, so the follow-up happens once both sides have stopped.
 */
package com.tellazo.alpha.stage.fragment;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

class WritingModelTestFragmentMarkCommentReplayUserStep implements Runnable {
    final WritingModelTestFragmentMarkCommentReplayStartBase outer;
    /**
     * Delay in milliseconds after a type-2 dot.
     */
    final int drawUsserUp;
    /**
     * Delay in milliseconds after a dot of any other type.
     */
    final int newDrawUserPaintTime;
    WritingModelTestFragmentMarkCommentReplayUserStep(WritingModelTestFragmentMarkCommentReplayStartBase owner,int drawUsserUp,int newDrawUserPaintTime) {
        this.outer = owner;
        this.drawUsserUp=drawUsserUp;
        this.newDrawUserPaintTime=newDrawUserPaintTime;
    }
    @Override
    public void run() {
        // Draws one user point per step, re-posting itself until the list is exhausted
        if (this.outer._t2._t1.fragment.userStandDrawPositon < this.outer._t2._t1.userWorkPointList.size()) {
            // isDrawError marks the user replay as active; the standard runnables read it before
            // starting their follow-up.
            this.outer._t2._t1.isDrawError.set(true);
            AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem) this.outer._t2._t1.userWorkPointList.get(this.outer._t2._t1.fragment.userStandDrawPositon);
            this.outer._t2._t1.fragment.userStandDrawPositon++;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.outer._t2._t1.userTopX, this.outer._t2._t1.userTopY, item);
            this.outer._t2._t1.signatureView.addDot(dot, this.outer._t2._t1.userDataWidht, this.outer._t2._t1.userDataHeight, this.outer._t2._t1.playBackModel.getPen_version());
            // Example: drawUsserUp 250 and newDrawUserPaintTime 20 give 250 ms after a type-2 dot
            // and 20 ms otherwise.
            if(dot.type==2){
                this.outer._t2._t1.fragment.drawHanler.postDelayed(this, this.drawUsserUp);
            } else {
                this.outer._t2._t1.fragment.drawHanler.postDelayed(this,  this.newDrawUserPaintTime);
            }
        } else {
            // Cleared before the isDrawStand check, so a standard replay that ends later sees the
            // user side as idle.
            this.outer._t2._t1.isDrawError.set(false);
            if (!this.outer._t2._t1.isDrawStand.get()) {
                this.outer._t2._t1.tvCheckBack.setText("重新回放");
                // playVideo is skipped while KDXFUtils reports it is playing, while more comments
                // are shown, or when the fragment is not running.
                if (!KDXFUtils.getKdxfUtils().isPlay() && !this.outer._t2._t1.fragment.showMoreComment && this.outer._t2._t1.fragment.isRuning) {
                    this.outer._t2._t1.fragment.playVideo(this.outer._t2._t1.playBackText2VoiceBOList, this.outer._t2._t1.lvContent, this.outer._t2._t1.standardSignatureView, this.outer._t2._t1.signatureView, this.outer._t2._t1.standardSignaErrortureView, this.outer._t2._t1.signatureErrorView, this.outer._t2._t1.standardSignaErrortureViewButtom, this.outer._t2._t1.signatureErrorViewButtom, this.outer._t2._t1.standardSignaErrortureViewTop, this.outer._t2._t1.signatureErrorViewTop, this.outer._t2._t1.playBackModel, this.outer._t2._t1.userTopX, this.outer._t2._t1.userTopY, this.outer._t2._t1.standTopX, this.outer._t2._t1.standTopY, this.outer._t2._t1.userDataWidht, this.outer._t2._t1.userDataHeight, this.outer._t2._t1.standWidth, this.outer._t2._t1.standHeight, this.outer._t2._t1.n);
                }
            }
        }
    }
}
