/*
 * Replays the standard handwriting on a background thread. The loop reads points from
 * standarWorkPointList at fragment.standarDrawPositon, posts each dot to the UI thread through
 * tvCheckBack, and sleeps between dots. It stops when isDrawPlayback turns false, the points run
 * out or markCommentDialog is no longer shown. A stop through isDrawPlayback clears the standard
 * view with ClearStandardSignatureTask. A natural end, with the user replay's isDrawError flag
 * false and the dialog still open, updates the label and may start the next playback item.
 */
package com.tellazo.alpha.fragment;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

class WritingModel2FragmentMarkCommentClickStandardReplayThread implements Runnable {
            final PlaybackDrawTask drawTask;
            /**
             * Sleep in milliseconds after a dot of type 2.
             */
            final int drawStandUpTime;
            /**
             * Sleep in milliseconds after any other dot.
             */
            final int newStandardPaintTime;

            WritingModel2FragmentMarkCommentClickStandardReplayThread(PlaybackDrawTask drawTask, int drawStandUpTime, int newStandardPaintTime) {
                this.drawTask = drawTask;
                this.drawStandUpTime=drawStandUpTime;
                this.newStandardPaintTime=newStandardPaintTime;
            }

            @Override
            public void run() {
                // All three conditions are rechecked before each dot, so clearing isDrawPlayback
                // or closing the dialog ends the loop within one sleep interval.
                while (drawTask.startListener.commentListener.isDrawPlayback.get()
                        && drawTask.startListener.commentListener.fragment.standarDrawPositon < drawTask.startListener.commentListener.standarWorkPointList.size()
                        && (drawTask.startListener.commentListener.fragment.markCommentDialog != null && drawTask.startListener.commentListener.fragment.markCommentDialog.isShowing())) {
                    drawTask.startListener.commentListener.isDrawStand.set(true);
                    AreaPointModel.WordPointDataItem item = drawTask.startListener.commentListener.standarWorkPointList.get(drawTask.startListener.commentListener.fragment.standarDrawPositon);
                    drawTask.startListener.commentListener.fragment.standarDrawPositon++;
                    final AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(drawTask.startListener.commentListener.standTopX, drawTask.startListener.commentListener.standTopY, item);
                    // The view is changed only inside the posted lambda, which runs on the UI
                    // thread, and dot is final so the lambda can capture it.
                    drawTask.startListener.commentListener.tvCheckBack.post(() -> drawTask.startListener.commentListener.standardSignatureView.addDot(dot, drawTask.startListener.commentListener.standWidth, drawTask.startListener.commentListener.standHeight));

                    // An interrupt or other exception during the sleep is swallowed, and the loop
                    // simply rechecks its conditions.
                    try {
                        if (dot.type == 2) {
                            Thread.sleep(drawStandUpTime);
                        } else {
                            Thread.sleep(newStandardPaintTime);
                        }
                    } catch (Exception ignored) {
                    }
                }
                // Cleared before either exit so that the user replay sees the standard replay as
                // finished.
                drawTask.startListener.commentListener.isDrawStand.set(false);
                if (!drawTask.startListener.commentListener.isDrawPlayback.get()) {
                    // Stopped playback wipes the partly drawn standard view. The thread then sets
                    // its own interrupt flag and returns without touching the label.
                    drawTask.startListener.commentListener.tvCheckBack.post(new ClearStandardSignatureTask(this));
                    Thread.currentThread().interrupt();
                    return;
                }
                // If the dialog was closed or the user replay is still drawing, the thread ends
                // without updating anything.
                if (!drawTask.startListener.commentListener.isDrawError.get() && (drawTask.startListener.commentListener.fragment.markCommentDialog != null && drawTask.startListener.commentListener.fragment.markCommentDialog.isShowing())) {

                    drawTask.startListener.commentListener.tvCheckBack.post(() -> {
                        drawTask.startListener.commentListener.tvCheckBack.setText("重新回放");
                        if (!KDXFUtils.getKdxfUtils().isPlay()&&!drawTask.startListener.commentListener.fragment.showMoreComment&&drawTask.startListener.commentListener.fragment.isRuning)
                            drawTask.startListener.commentListener.fragment.playVideo(drawTask.startListener.commentListener.playBackList
                                    , drawTask.startListener.commentListener.lvContent, drawTask.startListener.commentListener.standardSignatureView
                                    , drawTask.startListener.commentListener.signatureView, drawTask.startListener.commentListener.standardSignaErrortureView
                                    , drawTask.startListener.commentListener.signatureErrorView, drawTask.startListener.commentListener.standardSignaErrortureViewButtom
                                    , drawTask.startListener.commentListener.signatureErrorViewButtom, drawTask.startListener.commentListener.standardSignaErrortureViewTop
                                    , drawTask.startListener.commentListener.signatureErrorViewTop, drawTask.startListener.commentListener.playBackModel, drawTask.startListener.commentListener.userTopX, drawTask.startListener.commentListener.userTopY, drawTask.startListener.commentListener.standTopX, drawTask.startListener.commentListener.standTopY, drawTask.startListener.commentListener.userDataWidht, drawTask.startListener.commentListener.userDataHeight, drawTask.startListener.commentListener.standWidth, drawTask.startListener.commentListener.standHeight, drawTask.startListener.commentListener.scrollView);
                    });
                    Thread.currentThread().interrupt();
                }
            }
        }
