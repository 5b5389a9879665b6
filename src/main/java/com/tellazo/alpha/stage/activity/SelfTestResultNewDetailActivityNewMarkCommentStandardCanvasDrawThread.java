/*
 * Replays the standard reference strokes dot by dot on a background thread, started by
 * SelfTestResultNewDetailActivityNewMarkCommentReplayStart when the standard side gets a delay
 * shorter than 15 ms. The loop reads dots from the shared standard point list at the activity's
 * standarDrawPositon and hands each drawing call to the UI thread through tvCheckBack.post. It
 * sleeps between dots and holds isDrawStand true while running. Afterwards, if isDrawPlayback was
 * switched off, it posts the clear-canvas task. Otherwise, if the user side has finished and the
 * comment dialog still shows, it relabels the button and starts speech playback.
 */
package com.tellazo.alpha.stage.activity;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

import java.util.List;

/**
 * Holds the replay task it was started from plus the two delays computed there; all other state is
 * reached through parentTask.outerTask.this$1.
 */
class SelfTestResultNewDetailActivityNewMarkCommentStandardCanvasDrawThread extends SelfTestResultNewDetailActivityNewMarkCommentStandardCanvasDrawThreadBase {
    final SelfTestResultNewDetailActivityNewMarkCommentReplayStart parentTask;
    /**
     * Milliseconds to sleep after a dot of type 2.
     */
    final int drawStandUp;
    /**
     * Milliseconds to sleep after any other dot.
     */
    final int drawStandPaintTime;

    SelfTestResultNewDetailActivityNewMarkCommentStandardCanvasDrawThread(SelfTestResultNewDetailActivityNewMarkCommentReplayStart parentTask, int drawStandUp, int drawStandPaintTime) {
        super(parentTask);
        this.parentTask = parentTask;
        this.drawStandUp = drawStandUp;
        this.drawStandPaintTime = drawStandPaintTime;
    }

    public void run() {
        // The loop stops when playback is switched off, the points run out, or the comment dialog
        // is null or hidden. These are checked before every dot, so a stop is noticed within one
        // sleep period.
        while (this.parentTask.outerTask.this$1.val$isDrawPlayback.get() && this.parentTask.outerTask.this$1.this$0.standarDrawPositon < this.parentTask.outerTask.this$1.val$standarWorkPointList.size() && this.parentTask.outerTask.this$1.this$0.markCommentDialog != null && this.parentTask.outerTask.this$1.this$0.markCommentDialog.isShowing()) {
            // Set on every pass so the user side and the speech listener see the standard side as
            // busy; if the loop never runs, the flag is not raised by this thread.
            this.parentTask.outerTask.this$1.val$isDrawStand.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) this.parentTask.outerTask.this$1.val$standarWorkPointList.get(this.parentTask.outerTask.this$1.this$0.standarDrawPositon);
            // standarDrawPositon is a field of the activity, so the count reached here remains
            // after the thread ends.
            this.parentTask.outerTask.this$1.this$0.standarDrawPositon = this.parentTask.outerTask.this$1.this$0.standarDrawPositon + 1;
            final AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.parentTask.outerTask.this$1.val$standTopX, this.parentTask.outerTask.this$1.val$standTopY, wordPointDataItem);
            TextView textView = this.parentTask.outerTask.this$1.val$tvCheckBack;
            final SignatureView signatureView = this.parentTask.outerTask.this$1.val$standardSignatureView;
            final int i = this.parentTask.outerTask.this$1.val$standWidth;
            final int i2 = this.parentTask.outerTask.this$1.val$standHeight;
            final PlayBackModel playBackModel = this.parentTask.outerTask.this$1.val$playBackModel;
            // View work is posted to the UI thread. dot and the values it needs are final locals,
            // so each posted task draws its own pass's dot even after the loop has moved on.
            textView.post(new Runnable() {
                public void run() {
                    signatureView.addDot(dot, i, i2, playBackModel.getStand_pen_version());
                }
            });
            // An interrupted or failing sleep is swallowed, and the loop simply re-checks its
            // conditions for the next dot.
            try {
                if (dot.type == 2) {
                    Thread.sleep((long) this.drawStandUp);
                } else {
                    Thread.sleep((long) this.drawStandPaintTime);
                }
            } catch (Exception e) {
            }
        }
        // Cleared however the loop ended, before either follow-up below runs.
        this.parentTask.outerTask.this$1.val$isDrawStand.set(false);
        // Playback was switched off: the canvas-clear task is posted to the UI thread and no
        // speech is started.
        if (!this.parentTask.outerTask.this$1.val$isDrawPlayback.get()) {
            this.parentTask.outerTask.this$1.val$tvCheckBack.post(new SelfTestResultNewDetailActivityNewMarkCommentStandardCanvasClear(this));
            Thread.currentThread().interrupt();
        } else if (!this.parentTask.outerTask.this$1.val$isDrawError.get() && this.parentTask.outerTask.this$1.this$0.markCommentDialog != null && this.parentTask.outerTask.this$1.this$0.markCommentDialog.isShowing()) {
            // Reached only when the user side has finished (isDrawError false) and the dialog is
            // still showing. If the user side is still drawing, its own finishing path starts
            // playback; if the dialog was closed, nothing follows.
            TextView textView2 = this.parentTask.outerTask.this$1.val$tvCheckBack;
            final TextView textView3 = this.parentTask.outerTask.this$1.val$tvCheckBack;
            final List list = this.parentTask.outerTask.this$1.val$playBackText2VoiceBOList;
            final LinearLayout linearLayout = this.parentTask.outerTask.this$1.val$lvContent;
            final LinearLayout linearLayout2 = this.parentTask.outerTask.this$1.val$lvContent1;
            final SignatureView signatureView2 = this.parentTask.outerTask.this$1.val$standardSignatureView;
            final SignatureView signatureView3 = this.parentTask.outerTask.this$1.val$signatureView;
            final OrgSignatureView orgSignatureView = this.parentTask.outerTask.this$1.val$standardSignaErrortureView;
            final OrgSignatureView orgSignatureView2 = this.parentTask.outerTask.this$1.val$signatureErrorView;
            final OrgSignatureView orgSignatureView3 = this.parentTask.outerTask.this$1.val$standardSignaErrortureViewButtom;
            final OrgSignatureView orgSignatureView4 = this.parentTask.outerTask.this$1.val$signatureErrorViewButtom;
            final OrgSignatureView orgSignatureView5 = this.parentTask.outerTask.this$1.val$standardSignaErrortureViewTop;
            final OrgSignatureView orgSignatureView6 = this.parentTask.outerTask.this$1.val$signatureErrorViewTop;
            final PlayBackModel playBackModel2 = this.parentTask.outerTask.this$1.val$playBackModel;
            final Double d = this.parentTask.outerTask.this$1.val$userTopX;
            final Double d2 = this.parentTask.outerTask.this$1.val$userTopY;
            final Double d3 = this.parentTask.outerTask.this$1.val$standTopX;
            final Double d4 = this.parentTask.outerTask.this$1.val$standTopY;
            final int i = this.parentTask.outerTask.this$1.val$userDataWidht;
            final int i2 = this.parentTask.outerTask.this$1.val$userDataHeight;
            final int i3 = this.parentTask.outerTask.this$1.val$standWidth;
            final int i4 = this.parentTask.outerTask.this$1.val$standHeight;
            final ScrollView scrollView = this.parentTask.outerTask.this$1.val$n;
            textView2.post(new Runnable() {
                public void run() {
                    textView3.setText("重新回放");
                    // Same gate as on the user side: speech starts only when no clip is already
                    // playing and showMoreComment is false.
                    if (!KDXFUtils.getKdxfUtils().isPlay() && !parentTask.outerTask.this$1.this$0.showMoreComment) {
                        parentTask.outerTask.this$1.this$0.playBackVideoUtils.playVideo(list, linearLayout, linearLayout2, signatureView2, signatureView3, orgSignatureView, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, playBackModel2, d, d2, d3, d4, i, i2, i3, i4, scrollView);
                    }
                }
            });
            Thread.currentThread().interrupt();
        }
    }
}
