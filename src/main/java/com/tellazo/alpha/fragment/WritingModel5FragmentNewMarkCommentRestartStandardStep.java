/*
 * Replays the stored standard stroke points onto the standard signature view at a timed pace,
 * re-posting itself on the fragment's draw handler after each dot. The cursor standarDrawPositon
 * lives on the fragment and advances once per run, while isDrawStand stays true as long as points
 * remain. When the list runs out, it lowers that flag and, if the user replay is not still
 * drawing, hands control on to playVideo.
 */
package com.tellazo.alpha.fragment;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

class WritingModel5FragmentNewMarkCommentRestartStandardStep implements Runnable {
    final WritingModel5FragmentNewMarkCommentRestartReplay parent;
    /**
     * Delay passed to postDelayed after an ordinary dot; type-2 dots ignore it and use a fixed 200
     * ms.
     */
    final int newSrawStandarPaintTime;

    WritingModel5FragmentNewMarkCommentRestartStandardStep(WritingModel5FragmentNewMarkCommentRestartReplay parent, int newSrawStandarPaintTime) {
        this.parent = parent;
        this.newSrawStandarPaintTime = newSrawStandarPaintTime;
    }

    // Replays the standard strokes one dot per step; when done, continues with the next playback item.
    @Override
    public void run() {
        // With three points, the runs draw positions 0, 1 and 2; the fourth run sees 3 equal to
        // the size and takes the finishing branch.
        if (this.parent.parent.parent.fragment.standarDrawPositon < this.parent.parent.parent.standarWorkPointList.size()) {
            this.parent.parent.parent.isDrawStand.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) this.parent.parent.parent.standarWorkPointList.get(this.parent.parent.parent.fragment.standarDrawPositon);
            // Advanced before drawing, so the next run reads the following point.
            this.parent.parent.parent.fragment.standarDrawPositon++;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.parent.parent.parent.standTopX, this.parent.parent.parent.standTopY, wordPointDataItem);
            this.parent.parent.parent.standardSignatureView.addDot(dot, this.parent.parent.parent.standWidth, this.parent.parent.parent.standHeight, this.parent.parent.parent.playBackModel.getStand_pen_version());
            // For example, with a paint time of 30, three ordinary dots and then a type-2 dot wait
            // 30, 30, 30 and 200 ms.
            if (dot.type == 2) {
                this.parent.parent.parent.fragment.drawHanler.postDelayed(this, 200L);
            } else {
                this.parent.parent.parent.fragment.drawHanler.postDelayed(this, this.newSrawStandarPaintTime);
            }
        } else {
            this.parent.parent.parent.isDrawStand.set(false);
            // A true isDrawError means the user replay is still drawing; its own finish branch
            // checks isDrawStand and calls playVideo, so whichever replay ends last advances
            // playback.
            if (!this.parent.parent.parent.isDrawError.get()) {
                this.parent.parent.parent.tvCheckBack.setText("重新回放");
                // Any of these conditions leaves the label updated but ends the chain here without
                // continuing playback.
                if (KDXFUtils.getKdxfUtils().isPlay() || this.parent.parent.parent.fragment.showMoreComment || !this.parent.parent.parent.fragment.isRuning) {
                    return;
                }
                this.parent.parent.parent.fragment.playVideo(this.parent.parent.parent.playBackText2VoiceBOList, this.parent.parent.parent.lvContent, this.parent.parent.parent.lvContent1, this.parent.parent.parent.standardSignatureView, this.parent.parent.parent.signatureView, this.parent.parent.parent.standardSignaErrortureView, this.parent.parent.parent.signatureErrorView, this.parent.parent.parent.standardSignaErrortureViewButtom, this.parent.parent.parent.signatureErrorViewButtom, this.parent.parent.parent.standardSignaErrortureViewTop, this.parent.parent.parent.signatureErrorViewTop, this.parent.parent.parent.playBackModel, this.parent.parent.parent.userTopX, this.parent.parent.parent.userTopY, this.parent.parent.parent.standTopX, this.parent.parent.parent.standTopY, this.parent.parent.parent.userDataWidht, this.parent.parent.parent.userDataHeight, this.parent.parent.parent.standWidth, this.parent.parent.parent.standHeight, this.parent.parent.parent.scrollView);
            }
        }
    }
}
