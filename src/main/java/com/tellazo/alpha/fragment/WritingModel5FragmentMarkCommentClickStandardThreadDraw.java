/*
 * Replays the standard strokes on a worker thread instead of a Handler. The loop draws points from
 * standarWorkPointList at the fragment's shared index, posts each addDot through tvCheckBack.post
 * and sleeps between dots. It keeps going while isDrawPlayback is set and markCommentDialog is
 * showing. Once the loop ends, a cleared isDrawPlayback means the replay was stopped, so it posts
 * StandardClear. Otherwise, if isDrawError is false and the dialog is still up, it posts the label
 * change and the playVideo handoff.
 */
package com.tellazo.alpha.fragment;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

class WritingModel5FragmentMarkCommentClickStandardThreadDraw implements Runnable {
    final WritingModel5FragmentMarkCommentClickReplay anon2011;
    /**
     * Sleep in milliseconds after a type-2 dot.
     */
    final int drawStandUp;
    /**
     * Sleep in milliseconds after any other dot.
     */
    final int newSrawStandarPaintTime;

    WritingModel5FragmentMarkCommentClickStandardThreadDraw(WritingModel5FragmentMarkCommentClickReplay anon2011, int drawStandUp, int newSrawStandarPaintTime) {
        this.anon2011 = anon2011;
        this.drawStandUp = drawStandUp;
        this.newSrawStandarPaintTime = newSrawStandarPaintTime;
    }

    @Override
    public void run() {
        // Runs on a worker thread; drawing is posted back to the UI thread
        while (anon2011.outer.outer.isDrawPlayback.get() && anon2011.outer.outer.fragment.standarDrawPositon < anon2011.outer.outer.standarWorkPointList.size() && anon2011.outer.outer.fragment.markCommentDialog != null && anon2011.outer.outer.fragment.markCommentDialog.isShowing()) {
            anon2011.outer.outer.isDrawStand.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = anon2011.outer.outer.standarWorkPointList.get(anon2011.outer.outer.fragment.standarDrawPositon);
            anon2011.outer.outer.fragment.standarDrawPositon++;
            // afDot is built on the worker thread and captured by the lambda below, so it must not
            // be reassigned.
            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(anon2011.outer.outer.standTopX, anon2011.outer.outer.standTopY, wordPointDataItem);
            // Only addDot is moved onto the UI thread, while the index is advanced here on the
            // worker thread.
            anon2011.outer.outer.tvCheckBack.post(() -> anon2011.outer.outer.standardSignatureView.addDot(afDot, anon2011.outer.outer.standWidth, anon2011.outer.outer.standHeight, anon2011.outer.outer.playBackModel.getStand_pen_version()));
            try {
                // With drawStandUp 50 and newSrawStandarPaintTime 15, a type-2 dot pauses 50 ms
                // and each other dot pauses 15 ms.
                if (afDot.type == 2) {
                    Thread.sleep(this.drawStandUp);
                } else {
                    Thread.sleep(this.newSrawStandarPaintTime);
                }
            } catch (Exception e) {

            }
        }
        // Clearing the flag lets UserStep's end branch start playVideo if the user replay finishes
        // later.
        anon2011.outer.outer.isDrawStand.set(false);
        if (!anon2011.outer.outer.isDrawPlayback.get()) {
            // A stopped replay wipes the standard canvas and does not hand off to playVideo.
            anon2011.outer.outer.tvCheckBack.post(new WritingModel5FragmentMarkCommentClickStandardClear(this));
            // Sets the worker thread's interrupt flag before leaving run.
            Thread.currentThread().interrupt();
            return;
        }
        // The dialog is checked again because the loop may have ended on the index alone, with the
        // dialog closed just after.
        if (!anon2011.outer.outer.isDrawError.get() && anon2011.outer.outer.fragment.markCommentDialog != null && anon2011.outer.outer.fragment.markCommentDialog.isShowing()) {
            anon2011.outer.outer.tvCheckBack.post(() -> {
                anon2011.outer.outer.tvCheckBack.setText("重新回放");
                // These guards are evaluated on the UI thread when the posted runnable runs, not
                // when it is posted.
                if (KDXFUtils.getKdxfUtils().isPlay() || anon2011.outer.outer.fragment.showMoreComment || !anon2011.outer.outer.fragment.isRuning) {
                    return;
                }
                anon2011.outer.outer.fragment.playVideo(
                        anon2011.outer.outer.playBackText2VoiceBOList,
                        anon2011.outer.outer.lvContent,
                        anon2011.outer.outer.standardSignatureView,
                        anon2011.outer.outer.signatureView,
                        anon2011.outer.outer.standardSignaErrortureView,
                        anon2011.outer.outer.signatureErrorView,
                        anon2011.outer.outer.standardSignaErrortureViewButtom,
                        anon2011.outer.outer.signatureErrorViewButtom,
                        anon2011.outer.outer.standardSignaErrortureViewTop,
                        anon2011.outer.outer.signatureErrorViewTop,
                        anon2011.outer.outer.playBackModel,
                        anon2011.outer.outer.userTopX,
                        anon2011.outer.outer.userTopY,
                        anon2011.outer.outer.standTopX,
                        anon2011.outer.outer.standTopY,
                        anon2011.outer.outer.userDataWidht,
                        anon2011.outer.outer.userDataHeight,
                        anon2011.outer.outer.standWidth,
                        anon2011.outer.outer.standHeight
                        ,anon2011.outer.outer.scrollView);
            });
            Thread.currentThread().interrupt();
        }
    }
}
