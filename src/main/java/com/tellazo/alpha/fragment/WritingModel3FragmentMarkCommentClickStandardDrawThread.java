/*
 * Replays the standard strokes on a worker thread. Each pass takes the dot at the fragment's
 * standarDrawPositon, advances that cursor, posts the drawing of the dot to the UI thread through
 * tvCheckBack and then sleeps. The loop stops when playback is switched off, the dots run out or
 * the comment dialog is gone. It sets isDrawStand while drawing and clears it at the end. It also
 * reads isDrawError, which the user replay holds true while its own dots remain, so that only the
 * replay that finishes last posts the start of the spoken comments.
 */
package com.tellazo.alpha.fragment;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

class WritingModel3FragmentMarkCommentClickStandardDrawThread implements Runnable {
    /**
     * Sleep in milliseconds after a pen-up dot (type 2); newSrawStandarPaintTime is the sleep
     * after any other dot.
     */
    final int drawStandUp;
    final int newSrawStandarPaintTime;
    final WritingModel3FragmentMarkCommentClickStart outer2911;

    WritingModel3FragmentMarkCommentClickStandardDrawThread(WritingModel3FragmentMarkCommentClickStart outer, int standUpTime, int paintTime) {
        this.outer2911 = outer;
        this.drawStandUp = standUpTime;
        this.newSrawStandarPaintTime = paintTime;
    }

    @Override
    public void run() {
        // All four conditions are checked before every dot; with the cursor at 0 and three points,
        // dots 0, 1 and 2 are drawn and the loop ends when the cursor reaches 3, unless playback
        // is stopped or the dialog closes first.
        while(this.outer2911.outer291.outer29.isDrawPlayback.get() && this.outer2911.outer291.outer29.fragment.standarDrawPositon < this.outer2911.outer291.outer29.standarWorkPointList.size() && this.outer2911.outer291.outer29.fragment.markCommentDialog != null && this.outer2911.outer291.outer29.fragment.markCommentDialog.isShowing()) {
            this.outer2911.outer291.outer29.isDrawStand.set(true);
            final AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem)this.outer2911.outer291.outer29.standarWorkPointList.get(this.outer2911.outer291.outer29.fragment.standarDrawPositon);
            ++this.outer2911.outer291.outer29.fragment.standarDrawPositon;
            final AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.outer2911.outer291.outer29.standTopX, this.outer2911.outer291.outer29.standTopY, item);
            // The dot is drawn in a runnable posted through tvCheckBack, so addDot runs on the UI
            // thread while this loop goes on without waiting; the size and pen version come from
            // the standard side.
            this.outer2911.outer291.outer29.tvCheckBack.post(new Runnable() {
                public void run() {
                    WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.standardSignatureView.addDot(dot, WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.standWidth, WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.standHeight, WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.playBackModel.getStand_pen_version());
                }
            });

            // Here the dot is posted before the sleep, so the pause follows the dot it belongs to;
            // an exception thrown by sleep is caught and the loop checks its conditions again.
            try {
                if(dot.type == 2) {
                    Thread.sleep(this.drawStandUp);
                } else {
                    Thread.sleep(this.newSrawStandarPaintTime);
                }
            } catch (Exception e) {
            }
        }

        this.outer2911.outer291.outer29.isDrawStand.set(false);
        // A stopped playback takes precedence: the standard view is cleared on the UI thread and
        // the comments are not started.
        if(!this.outer2911.outer291.outer29.isDrawPlayback.get()) {
            this.outer2911.outer291.outer29.tvCheckBack.post(new WritingModel3FragmentMarkCommentClickStandardClear(this));
            // This only sets the interrupt flag of the current thread; run returns right after.
            Thread.currentThread().interrupt();
        } else if(!this.outer2911.outer291.outer29.isDrawError.get() && this.outer2911.outer291.outer29.fragment.markCommentDialog != null && this.outer2911.outer291.outer29.fragment.markCommentDialog.isShowing()) {
            // Reached only when the user replay is not drawing and the dialog still shows; if the
            // user replay is still drawing, that replay starts the comments when it ends instead.
            this.outer2911.outer291.outer29.tvCheckBack.post(new Runnable() {
                public void run() {
                    WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.tvCheckBack.setText("重新回放");
                    // The spoken comments start only when no speech is playing, the extra comments
                    // are hidden and the fragment is running; otherwise only the button text
                    // changes.
                    if(!KDXFUtils.getKdxfUtils().isPlay() && !WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.fragment.showMoreComment && WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.fragment.isRuning) {
                        WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.fragment.playVideo(WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.playBackText2VoiceBOList, WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.lvContent, WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.standardSignatureView, WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.signatureView, WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.standardSignaErrortureView, WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.signatureErrorView, WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.standardSignaErrortureViewButtom, WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.signatureErrorViewButtom, WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.standardSignaErrortureViewTop, WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.signatureErrorViewTop, WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.playBackModel, WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.userTopX, WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.userTopY, WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.standTopX, WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.standTopY, WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.userDataWidht, WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.userDataHeight, WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.standWidth, WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.standHeight, WritingModel3FragmentMarkCommentClickStandardDrawThread.this.outer2911.outer291.outer29.scrollView);
                    }

                }
            });
            Thread.currentThread().interrupt();
        }

    }
}
