/*
 * Starts a playback once PlaybackResetRunnable has cleared the previous one. Standard and user
 * strokes are each drawn in one of two ways. A short list gets a step posted on the fragment's
 * drawHanler at the normal 15 ms pace. A long list gets a background thread that waits less per
 * point and posts each dot to the UI through tvCheckBack. Speech for the first text entry starts
 * last, after a listener for the voice-end step is registered. When user drawing finishes without
 * a reset, replayWhenIdle may start the next playback through the fragment.
 */
package com.tellazo.alpha.fragment;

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

class PlaybackStartRunnable extends WritingModel3FragmentNewMarkCommentRestartStartStep implements Runnable {

    PlaybackResetRunnable parent;

    PlaybackStartRunnable(PlaybackResetRunnable parent) {
        // The base class gets a fresh state and reset step built around the click listener;
        // parent.parent below is that same listener.
        super(new WritingModel3FragmentNewMarkCommentRestartResetStep(new WritingModel3FragmentNewMarkCommentRestartState(parent.parent)));
        this.parent = parent;
    }

    @Override
    public void run() {
        // Re-enables the view that onClickNext disabled, before any drawing starts.
        parent.view.setEnabled(true);
        //点数过多时缩短每个点的间隔
        int userDrawStep;
        // The user pause per point is 15 ms unless the total would pass 5000 ms; then it is 5000
        // divided by the count, rounded down. Example: 500 points give 7500 > 5000, so 5000 / 500
        // = 10 ms, while 300 points give 4500 and keep 15. Any count from 334 up yields at most
        // 14, and above 5000 points the pause becomes 0.
        if (parent.parent.userWorkPointList.size() * 15 > 5000) {
            userDrawStep = new BigDecimal(5000).divide(new BigDecimal(parent.parent.userWorkPointList.size()), RoundingMode.DOWN).intValue();
        } else {
            userDrawStep = 15;
        }
        // Scales the 200 ms base time by step/15, rounded down: a step of 15 gives 200, a step of
        // 10 gives 133.
        int userDrawTime = new BigDecimal(userDrawStep * 200).divide(new BigDecimal(15), RoundingMode.DOWN).intValue();

        int standardDrawStep = 15;
        // Integer division makes this threshold differ from the user one: the product must reach
        // 6000, so only 400 or more standard points shorten the step, to at most 12. Example: 350
        // points give 5250 / 1000 = 5, not above 5, so the step stays 15 where the user rule would
        // give 14.
        if (parent.parent.standardWorkPointList.size() * 15 / 1000 > 5) {
            standardDrawStep = new BigDecimal(5000).divide(new BigDecimal(parent.parent.standardWorkPointList.size()), RoundingMode.DOWN).intValue();
        }
        int standardDrawTime = new BigDecimal(standardDrawStep * 200).divide(new BigDecimal(15), RoundingMode.DOWN).intValue();
        //标准数据绘制
        if (standardDrawStep == 15) {
            // A shortened step is always below 15, so 15 means a short list; the standard step
            // then runs on drawHanler with no delay and no thread.
            parent.parent.fragment.drawHanler.postDelayed(new WritingModel3FragmentNewMarkCommentRestartStandardDrawStep(parent.parent.fragment, parent.parent.standardWorkPointList, parent.parent.isDrawStand, parent.parent.isDrawError, parent.parent.standTopX, parent.parent.standTopY, parent.parent.standWidth, parent.parent.standHeight, parent.parent.standardSignatureView, parent.parent.playBackModel, parent.parent.tvCheckBack, parent.parent.playBackText2VoiceBOList, parent.parent.lvContent, parent.parent.lvContent1, parent.parent.signatureView, parent.parent.standardErrorView, parent.parent.signatureErrorView, parent.parent.standardErrorViewBottom, parent.parent.signatureErrorViewBottom, parent.parent.standardErrorViewTop, parent.parent.signatureErrorViewTop, parent.parent.userTopX, parent.parent.userTopY, parent.parent.userDataWidth, parent.parent.userDataHeight, parent.parent.scrollView, standardDrawStep), 0);
        } else {
            parent.parent.isDrawPlayback.set(true);
            //设置延时
            Runnable drawStandardRunnable = new WritingModel3FragmentNewMarkCommentRestartStandardDrawThread(this, standardDrawTime, standardDrawStep);
            Thread t = new Thread(drawStandardRunnable);
            //守护线程
            t.setDaemon(true);
            t.start();
        }
        //用户数据绘制
        if (userDrawStep == 15) {
            // Short user lists are drawn by a step on drawHanler; longer ones by the thread below,
            // which unlike the standard thread is not a daemon.
            parent.parent.fragment.drawHanler.postDelayed(new WritingModel3FragmentNewMarkCommentRestartUserDrawStep(this, userDrawTime, userDrawStep), 0);
        } else {
            // 用户数据绘制
            parent.parent.isDrawPlayback.set(true);
            //设置延时
            Runnable userDrawTask = () -> {
                // The loop stops when a reset clears isDrawPlayback, when every user point is
                // consumed, or when the comment dialog is gone or hidden. userStandDrawPositon
                // lives on the fragment, so a reset can rewind it to 0.
                while (parent.parent.isDrawPlayback.get() && parent.parent.fragment.userStandDrawPositon < parent.parent.userWorkPointList.size() && parent.parent.fragment.markCommentDialog != null && parent.parent.fragment.markCommentDialog.isShowing()) {
                    // isDrawError stays true while user points are drawn and is cleared only after
                    // a loop that a reset did not stop.
                    parent.parent.isDrawError.set(true);
                    AreaPointModel.WordPointDataItem point = parent.parent.userWorkPointList.get(parent.parent.fragment.userStandDrawPositon);
                    parent.parent.fragment.userStandDrawPositon++;
                    AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(parent.parent.userTopX, parent.parent.userTopY, point);
                    try {
                        // Dots of type 2 always wait 100 ms and others wait the computed step; an
                        // interrupted sleep is swallowed and drawing continues.
                        if (dot.type == 2) {
                            Thread.sleep(100);
                        } else {
                            Thread.sleep(userDrawStep);
                        }
                    } catch (Exception e) {
                    }
                    // Views are touched only on the UI thread, so each dot is posted through
                    // tvCheckBack.
                    parent.parent.tvCheckBack.post(() -> parent.parent.signatureView.addDot(dot, parent.parent.userDataWidth, parent.parent.userDataHeight, parent.parent.playBackModel.getPen_version()));
                }
                // If the loop ended because of a reset, the user view is handed to
                // WritingModel3FragmentNewMarkCommentRestartViewClear and no replay is scheduled.
                if (!parent.parent.isDrawPlayback.get()) {
                    parent.parent.tvCheckBack.post(new WritingModel3FragmentNewMarkCommentRestartViewClear(this, parent.parent.signatureView));
                    Thread.currentThread().interrupt();
                    return;
                }
                parent.parent.isDrawError.set(false);
                // A replay is queued only while isDrawStand is false and the dialog still shows; a
                // loop that ended because the dialog closed reaches here but queues nothing.
                if (!parent.parent.isDrawStand.get() && parent.parent.fragment.markCommentDialog != null && parent.parent.fragment.markCommentDialog.isShowing()) {
                    parent.parent.tvCheckBack.post(() -> replayWhenIdle(parent.parent.tvCheckBack, parent.parent.playBackText2VoiceBOList, parent.parent.lvContent, parent.parent.lvContent1, parent.parent.standardSignatureView, parent.parent.signatureView, parent.parent.standardErrorView, parent.parent.signatureErrorView, parent.parent.standardErrorViewBottom, parent.parent.signatureErrorViewBottom,
                            parent.parent.standardErrorViewTop, parent.parent.signatureErrorViewTop, parent.parent.playBackModel, parent.parent.userTopX, parent.parent.userTopY, parent.parent.standTopX, parent.parent.standTopY, parent.parent.userDataWidth, parent.parent.userDataHeight, parent.parent.standWidth, parent.parent.standHeight, parent.parent.scrollView));
                }

                Thread.currentThread().interrupt();
            };
            Thread t = new Thread(userDrawTask);
            t.start();
        }
        parent.parent.fragment.playBackVideoUtils.setPlayPosition(0);

        // Each time speech finishes, WritingModel3FragmentNewMarkCommentRestartVoiceEnd runs on the
        // UI thread with all views and flags; it is registered before text2Video so the first
        // completion is not missed.
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> parent.parent.tvCheckBack.post(new WritingModel3FragmentNewMarkCommentRestartVoiceEnd(this, parent.parent.standardErrorView, parent.parent.signatureErrorView, parent.parent.standardErrorViewBottom, parent.parent.signatureErrorViewBottom,
                parent.parent.standardErrorViewTop, parent.parent.signatureErrorViewTop, parent.parent.isDrawError, parent.parent.isDrawStand, parent.parent.playBackText2VoiceBOList, parent.parent.lvContent, parent.parent.lvContent1, parent.parent.standardSignatureView, parent.parent.signatureView, parent.parent.playBackModel, parent.parent.userTopX, parent.parent.userTopY, parent.parent.standTopX, parent.parent.standTopY, parent.parent.userDataWidth, parent.parent.userDataHeight, parent.parent.standWidth, parent.parent.standHeight, parent.parent.scrollView)));

        // With an empty text list, text2Video is never called here.
        if (parent.parent.playBackText2VoiceBOList.size() > 0) {
            KDXFUtils.getKdxfUtils().text2Video(parent.parent.playBackText2VoiceBOList.get(0).getText());
        }
    }

    /**
     * Runs on the UI thread after the user thread finishes. It always relabels the button for
     * replay. It calls playVideo with the same views only when no speech is playing, the comment
     * panel is collapsed and the fragment's isRuning flag is set; otherwise the finished drawing
     * stays as it is.
     */
    public void replayWhenIdle(TextView tvCheckBack, List<PlayBackText2VoiceBO> playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1, SignatureView standardSignatureView, SignatureView signatureView, OrgSignatureView standardErrorView, OrgSignatureView signatureErrorView, OrgSignatureView standardErrorViewBottom, OrgSignatureView signatureErrorViewBottom, OrgSignatureView standardErrorViewTop, OrgSignatureView signatureErrorViewTop, PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userDataWidth, int userDataHeight, int standWidth, int standHeight, ScrollView scrollView) {
        tvCheckBack.setText("重新回放");
        if (!KDXFUtils.getKdxfUtils().isPlay() && !parent.parent.fragment.showMoreComment && parent.parent.fragment.isRuning) {
            parent.parent.fragment.playVideo(playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView, standardErrorView, signatureErrorView, standardErrorViewBottom, signatureErrorViewBottom,
                    standardErrorViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidth, userDataHeight, standWidth, standHeight, scrollView);
        }
    }
}
