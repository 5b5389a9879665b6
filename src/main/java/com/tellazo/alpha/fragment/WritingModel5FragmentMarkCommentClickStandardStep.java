/*
 * Replays the standard strokes one point per run on the fragment's drawHanler. Each run reads the
 * point at fragment.standarDrawPositon from standarWorkPointList, advances that shared index,
 * draws it on standardSignatureView and reposts itself. When the list is used up, it clears
 * isDrawStand. If isDrawError is false, the user replay has also finished, so it updates
 * tvCheckBack's label and may start fragment.playVideo.
 */
package com.tellazo.alpha.fragment;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

class WritingModel5FragmentMarkCommentClickStandardStep implements Runnable {
    final WritingModel5FragmentMarkCommentClickReplay anon2011;
    final int newSrawStandarPaintTime;

    WritingModel5FragmentMarkCommentClickStandardStep(WritingModel5FragmentMarkCommentClickReplay anon2011, int newSrawStandarPaintTime) {
        this.anon2011 = anon2011;
        this.newSrawStandarPaintTime = newSrawStandarPaintTime;
    }

    @Override
    public void run() {
        // The index lives on the fragment rather than here, so progress survives between posts;
        // ThreadDraw reads and advances the same field.
        if (anon2011.outer.outer.fragment.standarDrawPositon < anon2011.outer.outer.standarWorkPointList.size()) {
            // While this flag is true, UserStep's end branch skips playVideo and leaves the
            // handoff to this replay.
            anon2011.outer.outer.isDrawStand.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = anon2011.outer.outer.standarWorkPointList.get(anon2011.outer.outer.fragment.standarDrawPositon);
            anon2011.outer.outer.fragment.standarDrawPositon++;
            // The point is offset by standTopX/standTopY; the user replay uses userTopX/userTopY
            // instead.
            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(anon2011.outer.outer.standTopX, anon2011.outer.outer.standTopY, wordPointDataItem);
            anon2011.outer.outer.standardSignatureView.addDot(afDot, anon2011.outer.outer.standWidth, anon2011.outer.outer.standHeight, anon2011.outer.outer.playBackModel.getStand_pen_version());
            // A type-2 dot waits a fixed 200 ms and any other dot waits newSrawStandarPaintTime.
            // With 20 ms and ten points where one is type 2, the final run comes 9*20+200 = 380 ms
            // after the first.
            if (afDot.type == 2) {
                anon2011.outer.outer.fragment.drawHanler.postDelayed(this, 200);
            } else {
                anon2011.outer.outer.fragment.drawHanler.postDelayed(this, newSrawStandarPaintTime);
            }
        } else {
            anon2011.outer.outer.isDrawStand.set(false);
            if (!anon2011.outer.outer.isDrawError.get()) {
                anon2011.outer.outer.tvCheckBack.setText("重新回放");
                // The label is already set, but playVideo is skipped while KDXFUtils reports
                // playback, while more comments are shown, or when the fragment is not running.
                if (KDXFUtils.getKdxfUtils().isPlay() || anon2011.outer.outer.fragment.showMoreComment || !anon2011.outer.outer.fragment.isRuning) {
                    return;
                }
                anon2011.outer.outer.fragment.playVideo(anon2011.outer.outer.playBackText2VoiceBOList, anon2011.outer.outer.lvContent, anon2011.outer.outer.standardSignatureView, anon2011.outer.outer.signatureView, anon2011.outer.outer.standardSignaErrortureView, anon2011.outer.outer.signatureErrorView, anon2011.outer.outer.standardSignaErrortureViewButtom, anon2011.outer.outer.signatureErrorViewButtom, anon2011.outer.outer.standardSignaErrortureViewTop, anon2011.outer.outer.signatureErrorViewTop, anon2011.outer.outer.playBackModel, anon2011.outer.outer.userTopX, anon2011.outer.outer.userTopY, anon2011.outer.outer.standTopX, anon2011.outer.outer.standTopY, anon2011.outer.outer.userDataWidht, anon2011.outer.outer.userDataHeight, anon2011.outer.outer.standWidth, anon2011.outer.outer.standHeight, anon2011.outer.outer.scrollView);
            }
        }
    }
}
