package com.tellazo.alpha.fragment;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

/**
 * Replays the standard strokes of a restarted playback one dot per post on drawHanler, with the
 * fragment's standarDrawPositon as the cursor. When the list is used up and the user replay has
 * finished too, it shows "重新回放" and goes on with the spoken comments.
 */
class WritingModel2FragmentNewMarkCommentRestartStandardReplay implements Runnable {
    /**
     * The draw step that posted this. The click state is reached through parent.parent.parent.
     */
    final WritingModel2FragmentNewMarkCommentRestartDrawStep parent;
    final int newStandardPaintTime;

    WritingModel2FragmentNewMarkCommentRestartStandardReplay(WritingModel2FragmentNewMarkCommentRestartDrawStep parent, int newStandardPaintTime) {
        this.parent = parent;
        this.newStandardPaintTime = newStandardPaintTime;
    }

    @Override
    public void run() {
        WritingModel2FragmentNewMarkCommentRestartClick listener = parent.parent.parent;
        // Each run draws one dot and reposts itself. It checks neither isDrawPlayback nor the
        // dialog, so only the reset step's removeCallbacksAndMessages stops it early.
        if (listener.fragment.standarDrawPositon < listener.standarWorkPointList.size()) {
            // Stays true while dots remain, so a user replay that ends first leaves the finish to
            // this one.
            listener.isDrawStand.set(true);
            AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem) listener.standarWorkPointList.get(listener.fragment.standarDrawPositon);
            listener.fragment.standarDrawPositon++;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(listener.standTopX, listener.standTopY, item);
            listener.standardSignatureView.addDot(dot, listener.standWidth, listener.standHeight);
            // A pen-up dot waits 200 ms before the next dot.
            if (dot.type == 2) {
                // The pen-up pause is fixed here, while other dots use the delay from the draw
                // step, always 15 on this path.
                listener.fragment.drawHanler.postDelayed(this, 200L);
            } else {
                listener.fragment.drawHanler.postDelayed(this, newStandardPaintTime);
            }
        } else {
            listener.isDrawStand.set(false);
            // If the user replay is still drawing, its end shows the label and starts speech
            // instead.
            if (!listener.isDrawError.get()) {
                listener.tvCheckBack.setText("重新回放");
                if (!KDXFUtils.getKdxfUtils().isPlay() && !listener.fragment.showMoreComment && listener.fragment.isRuning) {
                    listener.fragment.playVideo(listener.playBackText2VoiceBOList, listener.lvContent, listener.lvContent1, listener.standardSignatureView, listener.signatureView,
                            listener.standardSignaErrortureView, listener.signatureErrorView, listener.standardSignaErrortureViewButtom, listener.signatureErrorViewButtom, listener.standardSignaErrortureViewTop, listener.signatureErrorViewTop,
                            listener.playBackModel, listener.userTopX, listener.userTopY, listener.standTopX, listener.standTopY, listener.userDataWidht,
                            listener.userDataHeight, listener.standWidth, listener.standHeight, listener.scrollView);
                }
            }
        }
    }
}
