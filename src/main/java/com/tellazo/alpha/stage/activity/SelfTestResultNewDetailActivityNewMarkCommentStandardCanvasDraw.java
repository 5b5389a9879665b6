/*
 * Draws the standard canvas one dot per Handler run, re-posting itself on the activity's
 * drawHanler until the standard point list is used up. All captured state is reached through
 * parent.this$2.this$1, and the activity through this$0 beyond it; the read position is the shared
 * activity field standarDrawPositon. It raises isDrawStand while drawing and lowers it at the end,
 * and starts voice playback only if the user canvas has also finished.
 */
package com.tellazo.alpha.stage.activity;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

class SelfTestResultNewDetailActivityNewMarkCommentStandardCanvasDraw implements Runnable {
    final SelfTestResultNewDetailActivityNewMarkCommentReplayStartBase parent;
    /**
     * Delay in milliseconds before the next run after a dot that is not a pen-up dot.
     */
    final int newSrawStandarPaintTime;

    SelfTestResultNewDetailActivityNewMarkCommentStandardCanvasDraw(SelfTestResultNewDetailActivityNewMarkCommentReplayStartBase parent, int paintTime) {
        this.parent = parent;
        this.newSrawStandarPaintTime = paintTime;
    }

    @Override
    public void run() {
        // No stop flag is checked, so the chain ends only when the cursor reaches the list size.
        // Example: a list of size 3 read from cursor 0 gives three drawing runs for dots 0, 1 and
        // 2, and the fourth run ends the chain.
        if (this.parent.this$2.this$1.this$0.standarDrawPositon < this.parent.this$2.this$1.val$standarWorkPointList.size()) {
            this.parent.this$2.this$1.val$isDrawStand.set(true);
            AreaPointModel.WordPointDataItem standWordDot = (AreaPointModel.WordPointDataItem) this.parent.this$2.this$1.val$standarWorkPointList.get(this.parent.this$2.this$1.this$0.standarDrawPositon);
            this.parent.this$2.this$1.this$0.standarDrawPositon++;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.parent.this$2.this$1.val$standTopX, this.parent.this$2.this$1.val$standTopY, standWordDot);
            // Uses the standard origin, size and pen version, so these points land in the standard
            // canvas's coordinate space.
            this.parent.this$2.this$1.val$standardSignatureView.addDot(dot, this.parent.this$2.this$1.val$standWidth, this.parent.this$2.this$1.val$standHeight, this.parent.this$2.this$1.val$playBackModel.getStand_pen_version());
            // Pen-up dots get a fixed pause before the next stroke
            if (dot.type == 2) {
                this.parent.this$2.this$1.this$0.drawHanler.postDelayed(this, 200);
                return;
            } else {
                this.parent.this$2.this$1.this$0.drawHanler.postDelayed(this, (long) this.newSrawStandarPaintTime);
                return;
            }
        }
        // Cleared before the isDrawError check, so a user-canvas runner that finishes later sees
        // this canvas as done and starts playback itself.
        this.parent.this$2.this$1.val$isDrawStand.set(false);
        if (!this.parent.this$2.this$1.val$isDrawError.get()) {
            this.parent.this$2.this$1.val$tvCheckBack.setText("重新回放");
            // Playback is skipped while speech is already playing or showMoreComment is set.
            if (!KDXFUtils.getKdxfUtils().isPlay() && !this.parent.this$2.this$1.this$0.showMoreComment) {
                // The last argument is val$n, passed in the place where the other callers pass the
                // ScrollView.
                this.parent.this$2.this$1.this$0.playBackVideoUtils.playVideo(this.parent.this$2.this$1.val$playBackText2VoiceBOList, this.parent.this$2.this$1.val$lvContent, this.parent.this$2.this$1.val$lvContent1, this.parent.this$2.this$1.val$standardSignatureView, this.parent.this$2.this$1.val$signatureView, this.parent.this$2.this$1.val$standardSignaErrortureView, this.parent.this$2.this$1.val$signatureErrorView, this.parent.this$2.this$1.val$standardSignaErrortureViewButtom, this.parent.this$2.this$1.val$signatureErrorViewButtom, this.parent.this$2.this$1.val$standardSignaErrortureViewTop, this.parent.this$2.this$1.val$signatureErrorViewTop, this.parent.this$2.this$1.val$playBackModel, this.parent.this$2.this$1.val$userTopX, this.parent.this$2.this$1.val$userTopY, this.parent.this$2.this$1.val$standTopX, this.parent.this$2.this$1.val$standTopY, this.parent.this$2.this$1.val$userDataWidht, this.parent.this$2.this$1.val$userDataHeight, this.parent.this$2.this$1.val$standWidth, this.parent.this$2.this$1.val$standHeight, this.parent.this$2.this$1.val$n);
            }
        }
    }
}
