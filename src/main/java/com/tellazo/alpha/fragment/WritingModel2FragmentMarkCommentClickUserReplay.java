/*
 * Replays the user's own handwriting dot by dot on the fragment's drawHanler. It mirrors the
 * standard replay but reads userWorkPointList at fragment.userStandDrawPositon and draws into
 * signatureView. Each run draws one point and reposts itself until the list is used up. While dots
 * remain, isDrawError stays true. That flag is the one the standard replay checks, so whichever of
 * the two replays ends last updates the label and may start the next playback item.
 */
package com.tellazo.alpha.fragment;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

class WritingModel2FragmentMarkCommentClickUserReplay implements Runnable{
                final PlaybackDrawTask drawTask;
                /**
                 * Delay in milliseconds before the next dot after a type-2 dot.
                 */
                final int userDrawUpTime;
                /**
                 * Delay in milliseconds after any other dot.
                 */
                final int newUserPaintTime;

                WritingModel2FragmentMarkCommentClickUserReplay(PlaybackDrawTask drawTask, int userDrawUpTime, int newUserPaintTime) {
                    this.drawTask = drawTask;
                    this.userDrawUpTime=userDrawUpTime;
                    this.newUserPaintTime=newUserPaintTime;
                }

                @Override
                public void run() {
                    // The shared index must already point at the first dot to draw. For example,
                    // with an empty list the first run goes straight to the finishing branch.
                    if (drawTask.startListener.commentListener.fragment.userStandDrawPositon < drawTask.startListener.commentListener.userWorkPointList.size()
                            ) {
                        drawTask.startListener.commentListener.isDrawError.set(true);
                        AreaPointModel.WordPointDataItem item = drawTask.startListener.commentListener.userWorkPointList.get(drawTask.startListener.commentListener.fragment.userStandDrawPositon);
                        drawTask.startListener.commentListener.fragment.userStandDrawPositon++;
                        // Uses the user area's top-left offset and the user width and height, so
                        // the dot lands in the user's area rather than the standard one.
                        AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(drawTask.startListener.commentListener.userTopX, drawTask.startListener.commentListener.userTopY, item);
                        drawTask.startListener.commentListener.signatureView.addDot(dot, drawTask.startListener.commentListener.userDataWidht, drawTask.startListener.commentListener.userDataHeight);
                        // Unlike the standard Handler replay, which uses a fixed 200 ms, the
                        // type-2 delay here comes from userDrawUpTime.
                        if (dot.type == 2) {
                            drawTask.startListener.commentListener.fragment.drawHanler.postDelayed(this, userDrawUpTime);
                        } else {
                            drawTask.startListener.commentListener.fragment.drawHanler.postDelayed(this, newUserPaintTime);
                        }
                    } else {
                        drawTask.startListener.commentListener.isDrawError.set(false);
                        // If the standard replay is still drawing, it does this finishing step
                        // itself when its own list runs out.
                        if (!drawTask.startListener.commentListener.isDrawStand.get()) {
                            drawTask.startListener.commentListener.tvCheckBack.setText("重新回放");
                            // Moves on to the next playback item only when no voice clip is
                            // playing, the extra-comments view is hidden and the fragment is
                            // running.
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
