/*
 * Replays the standard handwriting dot by dot on the fragment's drawHanler. Each run draws one
 * point from standarWorkPointList and reposts itself, so the drawing advances one dot per callback
 * until the list is used up. The read position lives in fragment.standarDrawPositon, which the
 * thread-based replay shares, so callers set it before the first post. isDrawStand is true while
 * dots remain. On the last run it turns false, and if the user replay's isDrawError flag is also
 * false, this run finishes the shared round.
 */
package com.tellazo.alpha.fragment;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

class WritingModel2FragmentMarkCommentClickStandardReplay implements Runnable {
                final PlaybackDrawTask drawTask;
                /**
                 * Delay in milliseconds before the next dot when the current dot's type is not 2.
                 */
                final int newStandardPaintTime;

                WritingModel2FragmentMarkCommentClickStandardReplay(PlaybackDrawTask drawTask, int newStandardPaintTime) {
                    this.drawTask = drawTask;
                    this.newStandardPaintTime=newStandardPaintTime;
                }

                @Override
                public void run() {
                    // An index below size means a dot is left. For example, with three points the
                    // runs draw indexes 0, 1 and 2, and the fourth run sees 3 == size and takes
                    // the finishing branch.
                    if (drawTask.startListener.commentListener.fragment.standarDrawPositon < drawTask.startListener.commentListener.standarWorkPointList.size()
                            ) {
                        drawTask.startListener.commentListener.isDrawStand.set(true);
                        AreaPointModel.WordPointDataItem item = drawTask.startListener.commentListener.standarWorkPointList.get(drawTask.startListener.commentListener.fragment.standarDrawPositon);
                        drawTask.startListener.commentListener.fragment.standarDrawPositon++;
                        // Converts the stored point to an AFDot offset by the standard area's
                        // top-left corner, then draws it scaled to the standard width and height.
                        AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(drawTask.startListener.commentListener.standTopX, drawTask.startListener.commentListener.standTopY, item);
                        drawTask.startListener.commentListener.standardSignatureView.addDot(dot, drawTask.startListener.commentListener.standWidth, drawTask.startListener.commentListener.standHeight);
                        // A type-2 dot waits a fixed 200 ms before the next one, and every other
                        // dot waits newStandardPaintTime.
                        if (dot.type == 2) {
                            drawTask.startListener.commentListener.fragment.drawHanler.postDelayed(this, 200L);
                        } else {
                            drawTask.startListener.commentListener.fragment.drawHanler.postDelayed(this, newStandardPaintTime);
                        }
                    } else {
                        drawTask.startListener.commentListener.isDrawStand.set(false);
                        // Only the replay that ends last updates the label and moves on, because
                        // the user replay checks isDrawStand in the same way.
                        if (!drawTask.startListener.commentListener.isDrawError.get()) {
                            drawTask.startListener.commentListener.tvCheckBack.setText("重新回放");
                            // playVideo advances to the next playback item only when no voice clip
                            // is playing, the extra-comments view is not shown and the fragment is
                            // still running.
                            if (!KDXFUtils.getKdxfUtils().isPlay()&&!drawTask.startListener.commentListener.fragment.showMoreComment&&drawTask.startListener.commentListener.fragment.isRuning)
                                drawTask.startListener.commentListener.fragment.playVideo(drawTask.startListener.commentListener.playBackList
                                        , drawTask.startListener.commentListener.lvContent, drawTask.startListener.commentListener.standardSignatureView
                                        , drawTask.startListener.commentListener.signatureView, drawTask.startListener.commentListener.standardSignaErrortureView
                                        , drawTask.startListener.commentListener.signatureErrorView, drawTask.startListener.commentListener.standardSignaErrortureViewButtom
                                        , drawTask.startListener.commentListener.signatureErrorViewButtom, drawTask.startListener.commentListener.standardSignaErrortureViewTop
                                        , drawTask.startListener.commentListener.signatureErrorViewTop, drawTask.startListener.commentListener.playBackModel
                                        , drawTask.startListener.commentListener.userTopX, drawTask.startListener.commentListener.userTopY, drawTask.startListener.commentListener.standTopX, drawTask.startListener.commentListener.standTopY, drawTask.startListener.commentListener.userDataWidht, drawTask.startListener.commentListener.userDataHeight, drawTask.startListener.commentListener.standWidth, drawTask.startListener.commentListener.standHeight, drawTask.startListener.commentListener.scrollView);
                        }
                    }
                }
            }
