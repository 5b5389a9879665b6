/*
 * Replays the standard strokes onto the standard signature view one dot per run, reposting itself
 * on the fragment's draw handler until the point list is used up. The cursor standarDrawPositon
 * lives on the fragment, so it persists between runs and a restart must reset it there.
 * isDrawStand stays true while dots remain and drops when they run out. The runner then yields if
 * the user replay still holds isDrawError, so only the replay that finishes second moves on.
 */
package com.tellazo.alpha.stage.fragment;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

class WritingModelTestFragmentNewMarkCommentRestartStandardStep implements Runnable {
    final WritingModelTestFragmentNewMarkCommentRestartStart parent;
    /**
     * Delay in milliseconds before the next run after a dot whose type is not 2; type-2 dots wait
     * 200 ms.
     */
    final int newSrawStandarPaintTime;

    WritingModelTestFragmentNewMarkCommentRestartStandardStep(WritingModelTestFragmentNewMarkCommentRestartStart parent, int i) {
        this.parent = parent;
        this.newSrawStandarPaintTime = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Example: with three points and the cursor at 0, runs draw points 0, 1 and 2; the fourth
        // run finds 3 not below 3 and takes the finish path.
        if (this.parent.parent.parent.fragment.standarDrawPositon < this.parent.parent.parent.standarWorkPointList.size()) {
            this.parent.parent.parent.isDrawStand.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) this.parent.parent.parent.standarWorkPointList.get(this.parent.parent.parent.fragment.standarDrawPositon);
            WritingModelTestFragment writingModelTestFragment = this.parent.parent.parent.fragment;
            writingModelTestFragment.standarDrawPositon++;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.parent.parent.parent.standTopX, this.parent.parent.parent.standTopY, wordPointDataItem);
            this.parent.parent.parent.standardSignatureView.addDot(dot, this.parent.parent.parent.standWidth, this.parent.parent.parent.standHeight, this.parent.parent.parent.playBackModel.getStand_pen_version());
            if (dot.type == 2) {
                this.parent.parent.parent.fragment.drawHanler.postDelayed(this, 200L);
                return;
            } else {
                this.parent.parent.parent.fragment.drawHanler.postDelayed(this, this.newSrawStandarPaintTime);
                return;
            }
        }
        this.parent.parent.parent.isDrawStand.set(false);
        if (this.parent.parent.parent.isDrawError.get()) {
            return;
        }
        this.parent.parent.parent.tvCheckBack.setText("重新回放");
        // playVideo is skipped if speech is playing, the extra-comment view is open or the
        // fragment is no longer running.
        if (KDXFUtils.getKdxfUtils().isPlay() || this.parent.parent.parent.fragment.showMoreComment || !this.parent.parent.parent.fragment.isRuning) {
            return;
        }
        this.parent.parent.parent.fragment.playVideo(this.parent.parent.parent.playBackText2VoiceBOList, this.parent.parent.parent.lvContent, this.parent.parent.parent.lvContent1, this.parent.parent.parent.standardSignatureView, this.parent.parent.parent.signatureView, this.parent.parent.parent.standardSignaErrortureView, this.parent.parent.parent.signatureErrorView, this.parent.parent.parent.standardSignaErrortureViewButtom, this.parent.parent.parent.signatureErrorViewButtom, this.parent.parent.parent.standardSignaErrortureViewTop, this.parent.parent.parent.signatureErrorViewTop, this.parent.parent.parent.playBackModel, this.parent.parent.parent.userTopX, this.parent.parent.parent.userTopY, this.parent.parent.parent.standTopX, this.parent.parent.parent.standTopY, this.parent.parent.parent.userDataWidht, this.parent.parent.parent.userDataHeight, this.parent.parent.parent.standWidth, this.parent.parent.parent.standHeight, this.parent.parent.parent.n);
    }
}
