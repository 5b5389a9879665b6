/*
 * Replays the standard point list in a blocking loop while playback is on and the mark-comment
 * dialog is showing, pausing between points. Each pass takes the point at the fragment's shared
 * standarDrawPositon, converts it to an AFDot relative to the standard origin, and queues it on
 * standardSignatureView through tvCheckBack.post. When the loop ends it clears isDrawStand. If
 * playback was switched off, it clears the standard view; otherwise, if the user replay is idle,
 * it hands off to playVideo.
 */
package com.tellazo.alpha.stage.fragment;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

class WritingModelTestFragmentMarkCommentReplayStandardLoop implements Runnable {
    final WritingModelTestFragmentMarkCommentReplayStartBase outer;
    /**
     * Pause in milliseconds after a dot whose type is 2.
     */
    final int drawStandUp;
    /**
     * Pause in milliseconds after a dot of any other type.
     */
    final int newSrawStandarPaintTime;
    WritingModelTestFragmentMarkCommentReplayStandardLoop(WritingModelTestFragmentMarkCommentReplayStartBase owner,int drawStandUp,int newSrawStandarPaintTime) {
        this.outer = owner;
        this.drawStandUp=drawStandUp;
        this.newSrawStandarPaintTime=newSrawStandarPaintTime;
    }
    @Override
    public void run() {
        // Runs on a worker thread; drawing is posted back to the UI thread
        while (this.outer._t2._t1.isDrawPlayback.get() && this.outer._t2._t1.fragment.standarDrawPositon < this.outer._t2._t1.standarWorkPointList.size()&& this.outer._t2._t1.fragment.markCommentDialog!=null&&this.outer._t2._t1.fragment.markCommentDialog.isShowing()) {
            // Set on every pass so the user step, which checks isDrawStand when it ends, sees the
            // standard replay as still running.
            this.outer._t2._t1.isDrawStand.set(true);
            AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem) this.outer._t2._t1.standarWorkPointList.get(this.outer._t2._t1.fragment.standarDrawPositon);
            // The index lives on the fragment and is advanced before drawing, so other code
            // reading it sees the next point still to be drawn.
            this.outer._t2._t1.fragment.standarDrawPositon++;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.outer._t2._t1.standTopX, this.outer._t2._t1.standTopY, item);
            this.outer._t2._t1.tvCheckBack.post(()->{
                this.outer._t2._t1.standardSignatureView.addDot(dot, this.outer._t2._t1.standWidth, this.outer._t2._t1.standHeight, this.outer._t2._t1.playBackModel.getStand_pen_version());
                });
            try {
               // Example: with drawStandUp 300 and newSrawStandarPaintTime 30, a type-2 dot waits
               // 300 ms and any other dot waits 30 ms before the next point.
               if(dot.type==2){
                   Thread.sleep(this.drawStandUp);
               }else{
                   Thread.sleep(this.newSrawStandarPaintTime);
               }
            } catch (Exception e) {
            }
        }
        // The loop stops when playback is off, the list is used up, or the dialog is null or
        // hidden; only the playback-off case clears the view and returns below.
        this.outer._t2._t1.isDrawStand.set(false);
        if (!this.outer._t2._t1.isDrawPlayback.get()) {
            this.outer._t2._t1.tvCheckBack .post(new Runnable() {
                @Override
                public void run() {
                    outer._t2._t1.standardSignatureView.clear();
                }
            });

            Thread.currentThread().interrupt();
            return;
        }

        // Reached only with playback still on; the follow-up needs the user replay idle and the
        // dialog still showing.
        if (!this.outer._t2._t1.isDrawError.get()&&this.outer._t2._t1.fragment.markCommentDialog!=null&&this.outer._t2._t1.fragment.markCommentDialog.isShowing()) {
            this.outer._t2._t1.tvCheckBack .post(()->{
                outer._t2._t1.tvCheckBack.setText("重新回放");
                // These conditions are evaluated inside the posted task, so they reflect state
                // when it runs, not when it was posted.
                if (!KDXFUtils.getKdxfUtils().isPlay() && !this.outer._t2._t1.fragment.showMoreComment&& this.outer._t2._t1.fragment.isRuning) {
                    this.outer._t2._t1.fragment.playVideo(this.outer._t2._t1.playBackText2VoiceBOList, this.outer._t2._t1.lvContent, this.outer._t2._t1.standardSignatureView, this.outer._t2._t1.signatureView, this.outer._t2._t1.standardSignaErrortureView, this.outer._t2._t1.signatureErrorView, this.outer._t2._t1.standardSignaErrortureViewButtom, this.outer._t2._t1.signatureErrorViewButtom, this.outer._t2._t1.standardSignaErrortureViewTop, this.outer._t2._t1.signatureErrorViewTop, this.outer._t2._t1.playBackModel, this.outer._t2._t1.userTopX, this.outer._t2._t1.userTopY, this.outer._t2._t1.standTopX, this.outer._t2._t1.standTopY, this.outer._t2._t1.userDataWidht, this.outer._t2._t1.userDataHeight, this.outer._t2._t1.standWidth, this.outer._t2._t1.standHeight, this.outer._t2._t1.n);
                }
            });
            Thread.currentThread().interrupt();
        }
    }
}
