/*
 * Runs the second step of a comment replay. It picks drawing speeds from the point counts, replays
 * the standard and the user's strokes at the same time, and starts speaking the first comment.
 * Each replay runs as a self-reposting task on the fragment's drawHanler when its list is short.
 * When the list is long, it runs as a worker thread that sleeps between dots and posts each dot to
 * the UI thread. isDrawStand and isDrawError mark the two replays as running, and whichever ends
 * last starts the spoken comments. The speech listener set here advances the comments and clears
 * the error overlays.
 */
package com.tellazo.alpha.stage.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The second step of the 点评重播 click in WritingExperienceFragment's first mark-comment dialog
 * (showMarkCommentDialog), 200 ms after the views were reset: it redraws the sample and the
 * user's strokes and then speaks the comments. The anonymous Runnable the click posted; its
 * thread and UI steps run through WritingExperienceFragmentCommentReplayUserDraw and
 * WritingExperienceFragmentCommentReplayEnd.
 */
final class WritingExperienceFragmentCommentReplayRun implements Runnable {
    final WritingExperienceFragment fragment;
    /**
     * The clicked view, which run enables again as its first action.
     */
    final View view;
    final TextView tvCheckBack;
    final TextView tvCommentMark;
    final PlayBackModel model;
    final List<PlayBackText2VoiceBO> backText2VoiceBOS;
    final LinearLayout lvContent;
    final SignatureView standardSignatureView;
    final SignatureView signatureView;
    final OrgSignatureView standardSignaErrortureView;
    final OrgSignatureView signatureErrorView;
    final OrgSignatureView standardSignaErrortureViewButtom;
    final OrgSignatureView signatureErrorViewButtom;
    final OrgSignatureView standardSignaErrortureViewTop;
    final OrgSignatureView signatureErrorViewTop;
    /**
     * User points, drawn in list order starting at fragment.userStandDrawPositon. Their count sets
     * the user timing.
     */
    final List<AreaPointModel.WordPointDataItem> userWordPoints;
    final List<AreaPointModel.WordPointDataItem> standarWorkPointList;
    /**
     * True while the standard replay still has dots to draw. The user replay finishes only when
     * this is false.
     */
    final AtomicBoolean isDrawStand;
    /**
     * True while the user replay is drawing. The standard replay finishes only when this is false.
     */
    final AtomicBoolean isDrawError;
    /**
     * The worker-thread loops run only while this is true. run sets it before starting a thread;
     * when it turns false, a loop clears its canvas and ends.
     */
    final AtomicBoolean isDrawPlayback;
    final Double userTopX;
    final Double userTopY;
    final Double standTopX;
    final Double standTopY;
    /**
     * Sizes passed to addDot with every user dot; the stand pair below does the same for standard
     * dots.
     */
    final int userWidth;
    final int userHeight;
    final int standWidth;
    final int standHeight;
    /**
     * Scroll view passed through to playVideo.
     */
    final ScrollView sview;

    WritingExperienceFragmentCommentReplayRun(WritingExperienceFragment fragment, View view, TextView tvCheckBack, TextView tvCommentMark, PlayBackModel model, List<PlayBackText2VoiceBO> backText2VoiceBOS, LinearLayout lvContent, SignatureView standardSignatureView, SignatureView signatureView, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop, List<AreaPointModel.WordPointDataItem> userWordPoints, List<AreaPointModel.WordPointDataItem> standarWorkPointList, AtomicBoolean isDrawStand, AtomicBoolean isDrawError, AtomicBoolean isDrawPlayback, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userWidth, int userHeight, int standWidth, int standHeight, ScrollView sview) {
        this.fragment = fragment;
        this.view = view;
        this.tvCheckBack = tvCheckBack;
        this.tvCommentMark = tvCommentMark;
        this.model = model;
        this.backText2VoiceBOS = backText2VoiceBOS;
        this.lvContent = lvContent;
        this.standardSignatureView = standardSignatureView;
        this.signatureView = signatureView;
        this.standardSignaErrortureView = standardSignaErrortureView;
        this.signatureErrorView = signatureErrorView;
        this.standardSignaErrortureViewButtom = standardSignaErrortureViewButtom;
        this.signatureErrorViewButtom = signatureErrorViewButtom;
        this.standardSignaErrortureViewTop = standardSignaErrortureViewTop;
        this.signatureErrorViewTop = signatureErrorViewTop;
        this.userWordPoints = userWordPoints;
        this.standarWorkPointList = standarWorkPointList;
        this.isDrawStand = isDrawStand;
        this.isDrawError = isDrawError;
        this.isDrawPlayback = isDrawPlayback;
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.standTopX = standTopX;
        this.standTopY = standTopY;
        this.userWidth = userWidth;
        this.userHeight = userHeight;
        this.standWidth = standWidth;
        this.standHeight = standHeight;
        this.sview = sview;
    }

    @Override
    public void run() {
        view.setEnabled(true);
        // Defaults are 15 ms between dots and 200 ms after a pen-up dot.
        int userPaintTime = 15;
        int userPositionTime = 200;
        //每画的像素文字将按照5S完成画图
        if ((userWordPoints.size() * 15) > 5000) {
            // A list longer than 333 points would take over 5000 ms at 15 ms each, so the interval
            // becomes 5000 divided by the count, rounded down. Example: 400 points give 6000 >
            // 5000, and 5000 / 400 = 12.5 is kept as 12. Because 5000 / 334 rounds down to 14, the
            // interval stays 15 exactly when the list has at most 333 points.
            BigDecimal value = new BigDecimal(5000).divide(new BigDecimal(userWordPoints.size()), RoundingMode.DOWN);
            userPaintTime = value.intValue();
        }
        // Scales the pen-up pause with the interval as interval × 200 / 15, rounded down. Example:
        // an interval of 12 gives 2400 / 15 = 160 ms, and the default 15 gives 200 ms. Both
        // operands have scale 0, so the results are whole numbers.
        BigDecimal value = new BigDecimal(userPaintTime * userPositionTime).divide(new BigDecimal(15), RoundingMode.DOWN);
        final int userUpTime = value.intValue();
        final int newDrawUserPaintTime = userPaintTime;
        int standerPaintTime = 15;
        int standerPositionTime = 200;
        //每画的像素文字将按照5S完成画图
        if (((standarWorkPointList.size() * 15) / 1000) > 5) {
            // Integer division makes this test differ from the user one: it holds only from 400
            // points on (6000 / 1000 = 6). Example: 350 points give 5250 / 1000 = 5, so the
            // standard interval stays 15, while 350 user points get 5000 / 350 = 14. At 400 or
            // more points the interval is at most 12, so the branch below sees 15 exactly when the
            // list has fewer than 400 points.
            BigDecimal standerValue = new BigDecimal(5000).divide(new BigDecimal(standarWorkPointList.size()), RoundingMode.DOWN);
            standerPaintTime = standerValue.intValue();
        }
        BigDecimal standerSrawStandarPaintTimeValue = new BigDecimal(standerPaintTime * standerPositionTime).divide(new BigDecimal(15), RoundingMode.DOWN);
        // Used only by the worker-thread path. The handler path pauses a fixed 200 ms after a
        // pen-up, which equals this value when the interval is 15.
        final int standUpTime = standerSrawStandarPaintTimeValue.intValue();
        final int srawStandarPaintTime = standerPaintTime;
         // Short standard list: the replay runs on drawHanler's thread, drawing one dot per run.
         if(srawStandarPaintTime == 15){
           final int newSrawStandarPaintTime = srawStandarPaintTime;
             fragment.drawHanler.postDelayed(new Runnable() {
                 @Override
                 public void run() {
                     // Each run draws the next dot and reposts itself until the position reaches
                     // the list size.
                     if (fragment.standarDrawPositon < standarWorkPointList.size()) {
                         isDrawStand.set(true);
                         AreaPointModel.WordPointDataItem wordPointDataItem = standarWorkPointList.get(fragment.standarDrawPositon);
                         fragment.standarDrawPositon++;
                         AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointDataItem);
                         standardSignatureView.addDot(dot, standWidth, standHeight, model.getStand_pen_version());
                         if (dot.type == 2) {
                             fragment.drawHanler.postDelayed(this, 200);
                         } else {
                             fragment.drawHanler.postDelayed(this, newSrawStandarPaintTime);
                         }
                     } else {
                         isDrawStand.set(false);
                         // Skips finishing while the user replay is still drawing; that replay
                         // finishes instead, once it sees isDrawStand false.
                         if(!isDrawError.get()){
                             tvCheckBack.setText("重新回放");
                             // The spoken comments start only if nothing is being spoken, the
                             // extra comments are closed and fragment.isRuning is true.
                             if (!KDXFUtils.getKdxfUtils().isPlay() && !fragment.showMoreComment && fragment.isRuning) {
                                 fragment.playVideo(backText2VoiceBOS, lvContent, standardSignatureView, signatureView, standardSignaErrortureView,
                                         signatureErrorView, standardSignaErrortureViewButtom,
                                         signatureErrorViewButtom, standardSignaErrortureViewTop,
                                         signatureErrorViewTop, model, userTopX, userTopY, standTopX, standTopY, userWidth, userHeight, standWidth, standHeight, sview);
                             }
                         }
                     }
                 }
             }, 0);
         }else {

             // Set before the thread starts, because the loop condition reads it first.
             isDrawPlayback.set(true);
             final int newSrawStandarPaintTime = srawStandarPaintTime;
             final Runnable standPlaybackRunnable = new Runnable() {
                 @Override
                 public void run() {
                     // Stops when the replay is reset, the list is used up, or the dialog is
                     // closed or absent.
                     while (isDrawPlayback.get() && fragment.standarDrawPositon < standarWorkPointList.size() && fragment.markCommentDialog != null && fragment.markCommentDialog.isShowing()) {
                         isDrawStand.set(true);
                         AreaPointModel.WordPointDataItem wordPointDataItem = standarWorkPointList.get(fragment.standarDrawPositon);
                         fragment.standarDrawPositon++;
                         AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointDataItem);
                         // Views are touched only on the UI thread, so the dot is handed over
                         // there first. This thread then sleeps standUpTime after a pen-up dot and
                         // the interval otherwise.
                         tvCheckBack.post(new Runnable() {
                             @Override
                             public void run() {
                                 standardSignatureView.addDot(dot, standWidth, standHeight, model.getStand_pen_version());
                             }
                         });
                         try {
                             if (dot.type == 2) {
                                 Thread.sleep(standUpTime);
                             } else {
                                 Thread.sleep(newSrawStandarPaintTime);
                             }
                         } catch (Exception e) {

                         }
                     }
                     // Cleared on every exit path, so a finishing user replay is not held back by
                     // a stopped standard one.
                     isDrawStand.set(false);
                     // A reset stops the loop; the standard canvas is then cleared and no comments
                     // are spoken.
                     if (!isDrawPlayback.get()) {
                         tvCheckBack.post(new Runnable() {
                             @Override
                             public void run() {
                                 standardSignatureView.clear();
                             }
                         });
                         Thread.currentThread().interrupt();
                         return;
                     }
                     if(!isDrawError.get()){
                         // If the dialog has been closed, the thread ends without finishing.
                         if (fragment.markCommentDialog != null && fragment.markCommentDialog.isShowing()) {
                             tvCheckBack.post(new Runnable() {
                                 @Override
                                 public void run() {
                                     tvCheckBack.setText("重新回放");
                                     if (!KDXFUtils.getKdxfUtils().isPlay() && !fragment.showMoreComment && fragment.isRuning) {
                                         fragment.playVideo(backText2VoiceBOS, lvContent, standardSignatureView, signatureView,
                                                 standardSignaErrortureView,
                                                 signatureErrorView,
                                                 standardSignaErrortureViewButtom,
                                                 signatureErrorViewButtom,
                                                 standardSignaErrortureViewTop,
                                                 signatureErrorViewTop,
                                                 model, userTopX, userTopY, standTopX, standTopY, userWidth, userHeight, standWidth, standHeight, sview);
                                     }
                                 }
                             });
                             Thread.currentThread().interrupt();
                         }
                     }
                 }
             };
             // A new thread is started for each run. It stops early only through isDrawPlayback or
             // the dialog closing.
             Thread standThread = new Thread(standPlaybackRunnable);
             standThread.setDaemon(true);
             standThread.start();
         }


        // Short user list (at most 333 points): the replay runs on drawHanler like the standard
        // one, pausing userUpTime (200 ms here) after a pen-up.
        if (userPaintTime == 15) {
            fragment.drawHanler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fragment.userStandDrawPositon < userWordPoints.size()) {
                        // Marks the user replay as drawing before each dot.
                        isDrawError.set(true);
                        AreaPointModel.WordPointDataItem wordPointDataItem = userWordPoints.get(fragment.userStandDrawPositon);
                        fragment.userStandDrawPositon++;
                        AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);
                        signatureView.addDot(dot, userWidth, userHeight, model.getPen_version());
                        if (dot.type == 2) {
                            fragment.drawHanler.postDelayed(this, userUpTime);
                        } else {
                            fragment.drawHanler.postDelayed(this, newDrawUserPaintTime);
                        }
                    } else {
                        // The user list is used up. The replay is done, and it finishes only if
                        // the standard replay has also ended.
                        isDrawError.set(false);
                        if(!isDrawStand.get()){
                            tvCheckBack.setText("重新回放");
                            if (!KDXFUtils.getKdxfUtils().isPlay() && !fragment.showMoreComment && fragment.isRuning) {
                                fragment.playVideo(backText2VoiceBOS, lvContent, standardSignatureView, signatureView, standardSignaErrortureView,
                                        signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop,
                                        signatureErrorViewTop, model, userTopX, userTopY,
                                        standTopX, standTopY, userWidth, userHeight, standWidth, standHeight, sview);
                            }
                        }
                    }
                }
            }, 0);
        } else {
            // Set before the user thread starts, because its loop reads it first. The thread gets
            // this step and the values listed, and userUpTime is not among them.
            isDrawPlayback.set(true);
            //学生书写回放
            new Thread(new WritingExperienceFragmentCommentReplayUserDraw(this, isDrawPlayback, userWordPoints, isDrawError, userTopX, userTopY, newDrawUserPaintTime, tvCheckBack, signatureView, userWidth, userHeight, model, isDrawStand, backText2VoiceBOS, lvContent, standardSignatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, standTopX, standTopY, standWidth, standHeight, sview)).start();
        }

        // Rewinds the comment position before the listener below reads it.
        fragment.playBackVideoUtils.setPlayPosition(0);
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> {

            // The comparison bound is size − 1. Example: with 3 comments, position 2 shows the
            // final text. With an empty list the bound is −1, so position 0 already counts as
            // done.
            if (fragment.playBackVideoUtils.getPlayPosition() >= backText2VoiceBOS.size() - 1) {
                tvCommentMark.setText("重听点评");
            } else {
                tvCommentMark.setText("正在点评");
            }

            // All six error overlays are emptied after each comment.
            standardSignaErrortureView.clear();
            signatureErrorView.clear();
            standardSignaErrortureViewButtom.clear();
            signatureErrorViewButtom.clear();
            standardSignaErrortureViewTop.clear();
            signatureErrorViewTop.clear();

            //画图结束后，或仍在播放第一条点评时，继续播放下一条
            if ((!isDrawError.get() && !isDrawStand.get()) || fragment.playBackVideoUtils.getPlayPosition() < 1) {
                fragment.playVideo(backText2VoiceBOS, lvContent, standardSignatureView, signatureView,
                        standardSignaErrortureView,
                        signatureErrorView,
                        standardSignaErrortureViewButtom,
                        signatureErrorViewButtom,
                        standardSignaErrortureViewTop,
                        signatureErrorViewTop,
                        model, userTopX, userTopY, standTopX, standTopY, userWidth, userHeight, standWidth,
                        standHeight, sview);
            }
        });

        // Speaks the first comment at once, alongside the drawing. Nothing is spoken for an empty
        // list.
        if (backText2VoiceBOS.size() > 0) {
            KDXFUtils.getKdxfUtils().text2Video(backText2VoiceBOS.get(0).getText());
        }
    }

    /**
     * Runs the long user replay on the calling worker thread, one dot per step. It sleeps before
     * posting each dot, so even the first dot waits. The pen-up pause is a fixed 100 ms, not
     * userUpTime.
     */
    public void drawUserReplayOnThread(AtomicBoolean isDrawPlayback, List<AreaPointModel.WordPointDataItem> userWordPoints, AtomicBoolean isDrawError, Double userTopX, Double userTopY, int newDrawUserPaintTime, TextView tvCheckBack, SignatureView signatureView, int userWidth, int userHeight, PlayBackModel model, AtomicBoolean isDrawStand, List<PlayBackText2VoiceBO> backText2VoiceBOS, LinearLayout lvContent, SignatureView standardSignatureView, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop, Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView sview) {
        // Same stop conditions as the standard thread: a reset, a used-up list, or a closed
        // dialog.
        while (isDrawPlayback.get() && fragment.userStandDrawPositon < userWordPoints.size() && fragment.markCommentDialog != null && fragment.markCommentDialog.isShowing()) {
            isDrawError.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = userWordPoints.get(fragment.userStandDrawPositon);
            fragment.userStandDrawPositon++;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);
            try {
                if (dot.type == 2) {
                    Thread.sleep(100);
                } else {
                    Thread.sleep(newDrawUserPaintTime);
                }
            } catch (Exception e) {

            }
            // The dot is drawn on the UI thread through tvCheckBack's message queue.
            tvCheckBack.post(() -> signatureView.addDot(dot, userWidth, userHeight, model.getPen_version()));
        }

        // On reset, the user canvas is cleared and the method returns before the finishing checks.
        if (!isDrawPlayback.get()) {
            tvCheckBack.post(() -> signatureView.clear());
            Thread.currentThread().interrupt();
            return;
        }
        isDrawError.set(false);
        // Finishes only if the standard replay is already done and the dialog still shows;
        // otherwise the standard replay finishes when it ends.
        if(!isDrawStand.get()){
            if(fragment.markCommentDialog != null && fragment.markCommentDialog.isShowing()){
                // Posts WritingExperienceFragmentCommentReplayEnd with this step and the values,
                // so finishing runs on the UI thread.
                tvCheckBack.post(new WritingExperienceFragmentCommentReplayEnd(this, tvCheckBack, backText2VoiceBOS, lvContent, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, model, userTopX, userTopY, standTopX, standTopY, userWidth, userHeight, standWidth, standHeight, sview));
            }
        }
        Thread.currentThread().interrupt();

    }

    /**
     * UI-thread end of a replay. It shows the status text and starts the spoken comments under the
     * same three conditions as the handler paths.
     */
    public void finishReplay(TextView tvCheckBack, List<PlayBackText2VoiceBO> backText2VoiceBOS, LinearLayout lvContent, SignatureView standardSignatureView, SignatureView signatureView, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop, PlayBackModel model, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userWidth, int userHeight, int standWidth, int standHeight, ScrollView sview) {
        tvCheckBack.setText("重新回放");
        if (!KDXFUtils.getKdxfUtils().isPlay() && !fragment.showMoreComment && fragment.isRuning) {
            fragment.playVideo(backText2VoiceBOS, lvContent, standardSignatureView, signatureView, standardSignaErrortureView,
                    signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop,
                    signatureErrorViewTop, model, userTopX, userTopY,
                    standTopX, standTopY, userWidth, userHeight, standWidth, standHeight, sview);
        }

    }
}
