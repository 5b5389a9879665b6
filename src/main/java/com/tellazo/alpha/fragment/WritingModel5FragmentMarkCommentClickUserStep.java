/*
 * Replays the user's strokes one point per run on the fragment's drawHanler. Each run reads
 * userWorkPointList at fragment.userStandDrawPositon, advances that index and draws the point on
 * signatureView. It uses the user offset, size and pen version, then reposts itself. While drawing
 * it holds isDrawError true. At the end it clears the flag and, if isDrawStand is false, updates
 * tvCheckBack's label and may call fragment.playVideo. In this way the replay that finishes second
 * starts the playback.
 */
package com.tellazo.alpha.fragment;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

class WritingModel5FragmentMarkCommentClickUserStep implements Runnable {
    final WritingModel5FragmentMarkCommentClickReplay anon2011;
    /**
     * Delay in milliseconds after a type-2 dot.
     */
    final int drawUsserUp;
    /**
     * Delay in milliseconds after any other dot.
     */
    final int newDrawUserPaintTime;

    WritingModel5FragmentMarkCommentClickUserStep(WritingModel5FragmentMarkCommentClickReplay anon2011, int drawUsserUp, int newDrawUserPaintTime) {
        this.anon2011 = anon2011;
        this.drawUsserUp = drawUsserUp;
        this.newDrawUserPaintTime = newDrawUserPaintTime;
    }

    @Override
    public void run() {
        // The index is kept on the fragment, so it persists between posts of this same runnable.
        if (anon2011.outer.outer.fragment.userStandDrawPositon < anon2011.outer.outer.userWorkPointList.size()) {
            // StandardStep and ThreadDraw read this flag and skip playVideo while it is true.
            anon2011.outer.outer.isDrawError.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = anon2011.outer.outer.userWorkPointList.get(anon2011.outer.outer.fragment.userStandDrawPositon);
            anon2011.outer.outer.fragment.userStandDrawPositon++;
            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(anon2011.outer.outer.userTopX, anon2011.outer.outer.userTopY, wordPointDataItem);
            // The pen version comes from getPen_version, while the standard replay uses
            // getStand_pen_version.
            anon2011.outer.outer.signatureView.addDot(afDot, anon2011.outer.outer.userDataWidht, anon2011.outer.outer.userDataHeight, anon2011.outer.outer.playBackModel.getPen_version());
            // With drawUsserUp 300 and newDrawUserPaintTime 10, five points where the third is
            // type 2 reach the end run after 10+10+300+10+10 = 340 ms.
            if (afDot.type == 2) {
                anon2011.outer.outer.fragment.drawHanler.postDelayed(this, this.drawUsserUp);
            } else {
                anon2011.outer.outer.fragment.drawHanler.postDelayed(this, this.newDrawUserPaintTime);
            }
        } else {
            anon2011.outer.outer.isDrawError.set(false);
            // If the standard replay is still drawing, its own end branch does the label update
            // and the handoff.
            if (!anon2011.outer.outer.isDrawStand.get()) {
                anon2011.outer.outer.tvCheckBack.setText("重新回放");
                // playVideo is skipped while KDXFUtils reports playback, while more comments are
                // shown, or when the fragment is not running.
                if (KDXFUtils.getKdxfUtils().isPlay() || anon2011.outer.outer.fragment.showMoreComment || !anon2011.outer.outer.fragment.isRuning) {
                    return;
                }
                // Both canvases, the error views, the offsets and the sizes are passed on, so
                // playVideo receives the full state of both replays.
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
            }
        }
    }
}
