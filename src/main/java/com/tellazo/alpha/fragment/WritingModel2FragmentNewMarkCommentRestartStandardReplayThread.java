/*
 * Draws the standard strokes of a restarted playback on a background thread. Each pass takes the
 * dot at the fragment's standarDrawPositon and posts its addDot to the UI thread through
 * tvCheckBack. It then sleeps drawStandUpTime after a type 2 dot and newStandardPaintTime after
 * any other. isDrawStand is true while the loop draws and false once it stops. On a normal end
 * with no user dots drawing, it posts the relabel and playVideo step.
 */
package com.tellazo.alpha.fragment;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

/**
 * Thread version of the standard replay of a restarted playback, for long point lists: it sleeps
 * between dots and posts each draw to the UI thread. It stops when playback is cancelled, the
 * points run out or the comment dialog closes; a cancelled replay clears the standard view.
 */
class WritingModel2FragmentNewMarkCommentRestartStandardReplayThread implements Runnable {
    final WritingModel2FragmentNewMarkCommentRestartDrawStep parent;
    /**
     * Sleep in milliseconds after a dot of type 2.
     */
    final int drawStandUpTime;
    /**
     * Sleep in milliseconds after any dot not of type 2.
     */
    final int newStandardPaintTime;

    WritingModel2FragmentNewMarkCommentRestartStandardReplayThread(WritingModel2FragmentNewMarkCommentRestartDrawStep parent, int drawStandUpTime, int newStandardPaintTime) {
        this.parent = parent;
        this.drawStandUpTime = drawStandUpTime;
        this.newStandardPaintTime = newStandardPaintTime;
    }

    @Override
    public void run() {
        WritingModel2FragmentNewMarkCommentRestartClick listener = parent.parent.parent;
        while (listener.isDrawPlayback.get()
                && listener.fragment.standarDrawPositon < listener.standarWorkPointList.size()
                && listener.fragment.markCommentDialog != null && listener.fragment.markCommentDialog.isShowing()) {
            listener.isDrawStand.set(true);
            // The cursor moves before the post. For example, 20 dots of other types at 30 ms each
            // queue their draws over about 600 ms.
            AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem) listener.standarWorkPointList.get(listener.fragment.standarDrawPositon);
            listener.fragment.standarDrawPositon++;
            final AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(listener.standTopX, listener.standTopY, item);
            listener.tvCheckBack.post(() -> listener.standardSignatureView.addDot(dot, listener.standWidth, listener.standHeight));
            try {
                if (dot.type == 2) {
                    Thread.sleep(drawStandUpTime);
                } else {
                    Thread.sleep(newStandardPaintTime);
                }
            } catch (Exception ignored) {
            }
        }
        // Cleared on every exit, including a cancel, so the user replay loop may post its own
        // finish step.
        listener.isDrawStand.set(false);
        if (!listener.isDrawPlayback.get()) {
            listener.tvCheckBack.post(() -> listener.standardSignatureView.clear());
            Thread.currentThread().interrupt();
            return;
        }
        // Skipped while isDrawError is true, which leaves the finish to the user replay. A closed
        // or null dialog also skips it.
        if (!listener.isDrawError.get() && listener.fragment.markCommentDialog != null && listener.fragment.markCommentDialog.isShowing()) {
            listener.tvCheckBack.post(() -> {
                listener.tvCheckBack.setText("重新回放");
                // These conditions are read when the posted block runs, not when it is queued.
                if (!KDXFUtils.getKdxfUtils().isPlay() && !listener.fragment.showMoreComment && listener.fragment.isRuning) {
                    listener.fragment.playVideo(listener.playBackText2VoiceBOList, listener.lvContent, listener.lvContent1, listener.standardSignatureView, listener.signatureView,
                            listener.standardSignaErrortureView, listener.signatureErrorView, listener.standardSignaErrortureViewButtom, listener.signatureErrorViewButtom, listener.standardSignaErrortureViewTop, listener.signatureErrorViewTop,
                            listener.playBackModel, listener.userTopX, listener.userTopY, listener.standTopX, listener.standTopY, listener.userDataWidht,
                            listener.userDataHeight, listener.standWidth, listener.standHeight, listener.scrollView);
                }
            });
            Thread.currentThread().interrupt();
        }
    }
}
