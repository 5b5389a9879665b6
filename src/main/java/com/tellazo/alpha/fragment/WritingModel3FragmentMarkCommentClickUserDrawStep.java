/*
 * Replays the user's own handwriting point by point. Each run takes the next point from
 * userWorkPointList at the fragment's userStandDrawPositon, converts it with the user offsets,
 * draws it on signatureView and reposts itself on the fragment's draw handler. The isDrawError
 * flag marks this replay as active and is cleared when the list runs out. The step mirrors the
 * standard replay step, and the two read each other's flag, so only the replay that finishes last
 * updates the check-back label and may start playVideo.
 */
package com.tellazo.alpha.fragment;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

class WritingModel3FragmentMarkCommentClickUserDrawStep implements Runnable {
    /**
     * Delay in milliseconds after a type-2 dot; unlike the standard replay's fixed 200 ms, this
     * one is passed in.
     */
    final int drawUsserUp;
    final int newDrawUserPaintTime;
    final WritingModel3FragmentMarkCommentClickStart outer2911;

    WritingModel3FragmentMarkCommentClickUserDrawStep(WritingModel3FragmentMarkCommentClickStart outer, int userUpTime, int paintTime) {
        this.outer2911 = outer;
        this.drawUsserUp = userUpTime;
        this.newDrawUserPaintTime = paintTime;
    }

    @Override
    public void run() {
        // An empty list, or a position already at the end, goes straight to the finishing branch,
        // so restarting the replay needs the fragment's position set back first.
        if(this.outer2911.outer291.outer29.fragment.userStandDrawPositon < this.outer2911.outer291.outer29.userWorkPointList.size()) {
            this.outer2911.outer291.outer29.isDrawError.set(true);
            AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem)this.outer2911.outer291.outer29.userWorkPointList.get(this.outer2911.outer291.outer29.fragment.userStandDrawPositon);
            // Advanced before reposting so the next run reads the following point.
            ++this.outer2911.outer291.outer29.fragment.userStandDrawPositon;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.outer2911.outer291.outer29.userTopX, this.outer2911.outer291.outer29.userTopY, item);
            this.outer2911.outer291.outer29.signatureView.addDot(dot, this.outer2911.outer291.outer29.userDataWidht, this.outer2911.outer291.outer29.userDataHeight, this.outer2911.outer291.outer29.playBackModel.getPen_version());
            // For example, with a paint time of 20 and an up time of 300, ordinary dots come 20 ms
            // apart and each type-2 dot is followed by a 300 ms pause.
            if(dot.type == 2) {
                this.outer2911.outer291.outer29.fragment.drawHanler.postDelayed(this, this.drawUsserUp);
            } else {
                this.outer2911.outer291.outer29.fragment.drawHanler.postDelayed(this, this.newDrawUserPaintTime);
            }
        } else {
            this.outer2911.outer291.outer29.isDrawError.set(false);
            // A still-set isDrawStand means the standard replay is running and will do this
            // follow-up itself.
            if(!this.outer2911.outer291.outer29.isDrawStand.get()) {
                this.outer2911.outer291.outer29.tvCheckBack.setText("重新回放");
                if(!KDXFUtils.getKdxfUtils().isPlay() && !this.outer2911.outer291.outer29.fragment.showMoreComment && this.outer2911.outer291.outer29.fragment.isRuning) {
                    this.outer2911.outer291.outer29.fragment.playVideo(this.outer2911.outer291.outer29.playBackText2VoiceBOList, this.outer2911.outer291.outer29.lvContent, this.outer2911.outer291.outer29.standardSignatureView, this.outer2911.outer291.outer29.signatureView, this.outer2911.outer291.outer29.standardSignaErrortureView, this.outer2911.outer291.outer29.signatureErrorView, this.outer2911.outer291.outer29.standardSignaErrortureViewButtom, this.outer2911.outer291.outer29.signatureErrorViewButtom, this.outer2911.outer291.outer29.standardSignaErrortureViewTop, this.outer2911.outer291.outer29.signatureErrorViewTop, this.outer2911.outer291.outer29.playBackModel, this.outer2911.outer291.outer29.userTopX, this.outer2911.outer291.outer29.userTopY, this.outer2911.outer291.outer29.standTopX, this.outer2911.outer291.outer29.standTopY, this.outer2911.outer291.outer29.userDataWidht, this.outer2911.outer291.outer29.userDataHeight, this.outer2911.outer291.outer29.standWidth, this.outer2911.outer291.outer29.standHeight, this.outer2911.outer291.outer29.scrollView);
                }
            }
        }

    }
}
