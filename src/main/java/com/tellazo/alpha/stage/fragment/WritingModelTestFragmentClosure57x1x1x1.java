package com.tellazo.alpha.stage.fragment;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

/**
 * Replays the standard (model) trace on drawHanler, mirroring the user replay but using its own
 * cursor standarDrawPositon, the standard box and the stand pen version.
 */
class WritingModelTestFragmentClosure57x1x1x1 implements Runnable {
    final WritingModelTestFragment$57$1$1 parent;
    final int newSrawStandarPaintTime;

    WritingModelTestFragmentClosure57x1x1x1(WritingModelTestFragment$57$1$1 parent, int i) {
        this.parent = parent;
        this.newSrawStandarPaintTime = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.parent.this$2.this$1.this$0.standarDrawPositon < this.parent.this$2.this$1.val$standarWorkPointList.size()) {
            // Marks the standard trace as in progress so the user-trace task does not start
            // playback first.
            this.parent.this$2.this$1.val$isDrawStand.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) this.parent.this$2.this$1.val$standarWorkPointList.get(this.parent.this$2.this$1.this$0.standarDrawPositon);
            WritingModelTestFragment writingModelTestFragment = this.parent.this$2.this$1.this$0;
            writingModelTestFragment.standarDrawPositon++;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.parent.this$2.this$1.val$standTopX, this.parent.this$2.this$1.val$standTopY, wordPointDataItem);
            this.parent.this$2.this$1.val$standardSignatureView.addDot(dot, this.parent.this$2.this$1.val$standWidth, this.parent.this$2.this$1.val$standHeight, this.parent.this$2.this$1.val$playBackModel.getStand_pen_version());
            // Type 2 dots pause 200 ms; others wait newSrawStandarPaintTime ms before the next
            // dot.
            if (dot.type == 2) {
                this.parent.this$2.this$1.this$0.drawHanler.postDelayed(this, 200L);
                return;
            } else {
                this.parent.this$2.this$1.this$0.drawHanler.postDelayed(this, this.newSrawStandarPaintTime);
                return;
            }
        }
        this.parent.this$2.this$1.val$isDrawStand.set(false);
        // If the user trace is still drawing, that task starts playback when it ends.
        if (this.parent.this$2.this$1.val$isDrawError.get()) {
            return;
        }
        this.parent.this$2.this$1.val$tvCheckBack.setText("重新回放");
        // Besides active speech and the comments view, playback is also suppressed once isRuning
        // is false.
        if (KDXFUtils.getKdxfUtils().isPlay() || this.parent.this$2.this$1.this$0.showMoreComment || !this.parent.this$2.this$1.this$0.isRuning) {
            return;
        }
        this.parent.this$2.this$1.this$0.playVideo(this.parent.this$2.this$1.val$playBackText2VoiceBOList, this.parent.this$2.this$1.val$lvContent, this.parent.this$2.this$1.val$lvContent1, this.parent.this$2.this$1.val$standardSignatureView, this.parent.this$2.this$1.val$signatureView, this.parent.this$2.this$1.val$standardSignaErrortureView, this.parent.this$2.this$1.val$signatureErrorView, this.parent.this$2.this$1.val$standardSignaErrortureViewButtom, this.parent.this$2.this$1.val$signatureErrorViewButtom, this.parent.this$2.this$1.val$standardSignaErrortureViewTop, this.parent.this$2.this$1.val$signatureErrorViewTop, this.parent.this$2.this$1.val$playBackModel, this.parent.this$2.this$1.val$userTopX, this.parent.this$2.this$1.val$userTopY, this.parent.this$2.this$1.val$standTopX, this.parent.this$2.this$1.val$standTopY, this.parent.this$2.this$1.val$userDataWidht, this.parent.this$2.this$1.val$userDataHeight, this.parent.this$2.this$1.val$standWidth, this.parent.this$2.this$1.val$standHeight, this.parent.this$2.this$1.val$n);
    }
}
