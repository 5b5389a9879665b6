/*
 * Replays the standard writing sample one point at a time. Each run turns the next stored point
 * into a dot, adds it to the standard signature view and reposts itself on the fragment's draw
 * handler, so the handler's delays pace the animation. The read position lives on the fragment and
 * is advanced here, so it persists across runs. While points remain, isDrawStand stays true, and
 * it is cleared once the list is exhausted. The user replay step checks this flag to decide which
 * of the two finishing replays triggers playVideo.
 */
package com.tellazo.alpha.fragment;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

class WritingModel3FragmentMarkCommentClickStandardDrawStep implements Runnable {
    /**
     * Delay in milliseconds before the next point when the current dot is not of type 2.
     */
    final int newSrawStandarPaintTime;
    final WritingModel3FragmentMarkCommentClickStart outer2911;

    WritingModel3FragmentMarkCommentClickStandardDrawStep(WritingModel3FragmentMarkCommentClickStart outer, int paintTime) {
        this.outer2911 = outer;
        this.newSrawStandarPaintTime = paintTime;
    }

    @Override
    public void run() {
        // An empty list, or a position already at the end, goes straight to the finishing branch.
        if(this.outer2911.outer291.outer29.fragment.standarDrawPositon < this.outer2911.outer291.outer29.standarWorkPointList.size()) {
            this.outer2911.outer291.outer29.isDrawStand.set(true);
            AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem)this.outer2911.outer291.outer29.standarWorkPointList.get(this.outer2911.outer291.outer29.fragment.standarDrawPositon);
            // Advanced before reposting so the next run reads the following point.
            ++this.outer2911.outer291.outer29.fragment.standarDrawPositon;
            // Point coordinates are offset by standTopX/standTopY, while addDot gets the standard
            // view's size and pen version.
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.outer2911.outer291.outer29.standTopX, this.outer2911.outer291.outer29.standTopY, item);
            this.outer2911.outer291.outer29.standardSignatureView.addDot(dot, this.outer2911.outer291.outer29.standWidth, this.outer2911.outer291.outer29.standHeight, this.outer2911.outer291.outer29.playBackModel.getStand_pen_version());
            // Type 2 dots always wait a fixed 200 ms; with a paint time of 30, for example, the
            // other dots come 30 ms apart.
            if(dot.type == 2) {
                this.outer2911.outer291.outer29.fragment.drawHanler.postDelayed(this, 200L);
            } else {
                this.outer2911.outer291.outer29.fragment.drawHanler.postDelayed(this, this.newSrawStandarPaintTime);
            }
        } else {
            this.outer2911.outer291.outer29.isDrawStand.set(false);
            // If the user replay still has isDrawError set, it does this follow-up itself when it
            // ends, so only the later of the two finishing replays runs it.
            if(!this.outer2911.outer291.outer29.isDrawError.get()) {
                this.outer2911.outer291.outer29.tvCheckBack.setText("重新回放");
                // Playback starts only when KDXFUtils reports it is not playing, showMoreComment
                // is false and the fragment's isRuning flag is set.
                if(!KDXFUtils.getKdxfUtils().isPlay() && !this.outer2911.outer291.outer29.fragment.showMoreComment && this.outer2911.outer291.outer29.fragment.isRuning) {
                    this.outer2911.outer291.outer29.fragment.playVideo(this.outer2911.outer291.outer29.playBackText2VoiceBOList, this.outer2911.outer291.outer29.lvContent, this.outer2911.outer291.outer29.standardSignatureView, this.outer2911.outer291.outer29.signatureView, this.outer2911.outer291.outer29.standardSignaErrortureView, this.outer2911.outer291.outer29.signatureErrorView, this.outer2911.outer291.outer29.standardSignaErrortureViewButtom, this.outer2911.outer291.outer29.signatureErrorViewButtom, this.outer2911.outer291.outer29.standardSignaErrortureViewTop, this.outer2911.outer291.outer29.signatureErrorViewTop, this.outer2911.outer291.outer29.playBackModel, this.outer2911.outer291.outer29.userTopX, this.outer2911.outer291.outer29.userTopY, this.outer2911.outer291.outer29.standTopX, this.outer2911.outer291.outer29.standTopY, this.outer2911.outer291.outer29.userDataWidht, this.outer2911.outer291.outer29.userDataHeight, this.outer2911.outer291.outer29.standWidth, this.outer2911.outer291.outer29.standHeight, this.outer2911.outer291.outer29.scrollView);
                }
            }
        }

    }
}
