/*
 * Replays the user's own strokes one point per call on fragment.drawHanler, rescheduling itself
 * with postDelayed until userWorkPointList is exhausted. Each point is converted with the
 * userTopX/userTopY offsets and added to signatureView. isDrawError stays true while points
 * remain. When the list runs out, the step clears isDrawError. If the standard thread has also
 * finished, it resets tvCheckBack's label and may start playVideo.
 */
package com.tellazo.alpha.fragment;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

class WritingModel3FragmentNewMarkCommentRestartUserDrawStep implements Runnable {
    final /* synthetic */ WritingModel3FragmentNewMarkCommentRestartStartStep owner;
    final /* synthetic */ int drawUsserUp;
    final /* synthetic */ int newDrawUserPaintTime;

    WritingModel3FragmentNewMarkCommentRestartUserDrawStep(WritingModel3FragmentNewMarkCommentRestartStartStep owner, int i, int i2) {
        this.owner = owner;
        this.drawUsserUp = i;
        this.newDrawUserPaintTime = i2;
    }

    public void run() {
        // The bounds check runs on every call, so an empty list, or a position already at the end,
        // goes straight to the completion branch.
        if (this.owner.parent.grandparent.fragment.userStandDrawPositon < this.owner.parent.grandparent.userWorkPointList.size()) {
            this.owner.parent.grandparent.isDrawError.set(true);
            AreaPointModel.WordPointDataItem userData = (AreaPointModel.WordPointDataItem) this.owner.parent.grandparent.userWorkPointList.get(this.owner.parent.grandparent.fragment.userStandDrawPositon);
            this.owner.parent.grandparent.fragment.userStandDrawPositon++;
            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(this.owner.parent.grandparent.userTopX, this.owner.parent.grandparent.userTopY, userData);
            // The user dimensions and getPen_version are used, unlike the standard replay.
            this.owner.parent.grandparent.signatureView.addDot(afDot, this.owner.parent.grandparent.userDataWidht, this.owner.parent.grandparent.userDataHeight, this.owner.parent.grandparent.playBackModel.getPen_version());
            // The same instance is posted again, so both delays stay fixed for the whole replay;
            // type-2 dots wait drawUsserUp ms and the rest wait newDrawUserPaintTime ms.
            if (afDot.type == 2) {
                this.owner.parent.grandparent.fragment.drawHanler.postDelayed(this, this.drawUsserUp);
            } else {
                this.owner.parent.grandparent.fragment.drawHanler.postDelayed(this, this.newDrawUserPaintTime);
            }
        } else {
            this.owner.parent.grandparent.isDrawError.set(false);
            // If the standard thread is still drawing, this step does nothing more, because that
            // thread checks isDrawError when it ends and handles the follow-up.
            if (!this.owner.parent.grandparent.isDrawStand.get()) {
                this.owner.parent.grandparent.tvCheckBack.setText("重新回放");
                // The same guards as the standard thread's UI runnable apply: no current KDXF
                // play, showMoreComment false and isRuning true.
                if (!KDXFUtils.getKdxfUtils().isPlay() && !this.owner.parent.grandparent.fragment.showMoreComment && this.owner.parent.grandparent.fragment.isRuning) {
                    this.owner.parent.grandparent.fragment.playVideo(this.owner.parent.grandparent.playBackText2VoiceBOList, this.owner.parent.grandparent.lvContent, this.owner.parent.grandparent.lvContent1, this.owner.parent.grandparent.standardSignatureView, this.owner.parent.grandparent.signatureView, this.owner.parent.grandparent.standardSignaErrortureView, this.owner.parent.grandparent.signatureErrorView, this.owner.parent.grandparent.standardSignaErrortureViewButtom, this.owner.parent.grandparent.signatureErrorViewButtom, this.owner.parent.grandparent.standardSignaErrortureViewTop, this.owner.parent.grandparent.signatureErrorViewTop, this.owner.parent.grandparent.playBackModel, this.owner.parent.grandparent.userTopX, this.owner.parent.grandparent.userTopY, this.owner.parent.grandparent.standTopX, this.owner.parent.grandparent.standTopY, this.owner.parent.grandparent.userDataWidht, this.owner.parent.grandparent.userDataHeight, this.owner.parent.grandparent.standWidth, this.owner.parent.grandparent.standHeight, this.owner.parent.grandparent.n);
                }
            }
        }
    }
}
