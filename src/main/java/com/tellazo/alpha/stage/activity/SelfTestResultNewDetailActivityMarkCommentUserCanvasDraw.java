/*
 * Replays the user's strokes one dot per run, alongside the standard-stroke replay. Each run takes
 * the point at activity.userStandDrawPositon from userWorkPointList, converts it with
 * userTopX/userTopY, adds it to signatureView using userDataWidht, userDataHeight and the model's
 * pen version, and reposts itself on drawHanler. isDrawError stays true while dots remain. Once
 * the list is used up, the run clears the flag and, if isDrawStand shows the standard side has
 * finished, sets the replay label and starts voice playback.
 */
package com.tellazo.alpha.stage.activity;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

class SelfTestResultNewDetailActivityMarkCommentUserCanvasDraw implements Runnable {

    /**
     * Delay before the next run after a type-2 dot.
     */
    final int drawUsserUp;
    /**
     * Delay before the next run after any other dot.
     */
    final int newDrawUserPaintTime;
    SelfTestResultNewDetailActivityMarkCommentUserCanvasDraw(SelfTestResultNewDetailActivityMarkCommentReplayStart parent,int up,int time) {
        this.parent = parent;
        this.drawUsserUp=up;
        this.newDrawUserPaintTime=time;
    }
    final SelfTestResultNewDetailActivityMarkCommentReplayStart parent;

    @Override
    public void run() {
        // An empty userWorkPointList skips drawing and goes straight to the finish branch.
        if (parent.this$1.this$0.activity.userStandDrawPositon < parent.this$1.this$0.userWorkPointList.size()) {
            parent.this$1.this$0.isDrawError.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = parent.this$1.this$0.userWorkPointList
                    .get(parent.this$1.this$0.activity.userStandDrawPositon);
            // The index moves on before drawing, so the reposted run reads the next point.
            parent.this$1.this$0.activity.userStandDrawPositon++;
            AFDot wordPointDataItem1 = DrawBusinessUtils
                    .WordPointDataItem2AFDot(parent.this$1.this$0.userTopX,
                            parent.this$1.this$0.userTopY, wordPointDataItem);
            parent.this$1.this$0.signatureView
                    .addDot(wordPointDataItem1, parent.this$1.this$0.userDataWidht,
                            parent.this$1.this$0.userDataHeight, parent.this$1.this$0.playBackModel.getPen_version());
            if (wordPointDataItem1.type == 2) {
                parent.this$1.this$0.activity.drawHanler
                        .postDelayed(this, drawUsserUp);
            } else {
                parent.this$1.this$0.activity.drawHanler
                        .postDelayed(this, newDrawUserPaintTime);
            }
        } else {
            // The flag is cleared before isDrawStand is read, so the side that finishes second
            // sees the other done and starts playback.
            parent.this$1.this$0.isDrawError.set(false);
            // User strokes done; once the standard strokes are done too, start the voice playback
            if (!parent.this$1.this$0.isDrawStand.get()) {
                parent.this$1.this$0.tvCheckBack.setText("重新回放");
                // playVideo is skipped when KDXFUtils reports a playback in progress or
                // showMoreComment is set.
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
