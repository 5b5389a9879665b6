/*
 * Replays a user's strokes and a reference set of strokes dot by dot on signature views, then
 * chains into spoken comment playback. run() picks a per-dot delay for each point list. It drives
 * the standard strokes either through step runnables on the fragment's draw handler or through a
 * daemon thread. It drives the user strokes either through a handler step or through a plain
 * thread running drawUserPlayback. Progress lives in the fragment's shared position fields and the
 * listener's AtomicBoolean flags, which ResetRun resets before posting this. When the user loop
 * ends, onUserPlaybackFinished resumes playVideo on the UI thread, and the KDXF play listener
 * registered here also calls playVideo.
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
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Created by ResetRun; task gives access to the clicked view and, through its listener, to all
 * shared playback state.
 */
class WritingModel4FragmentNewMarkCommentDrawRun extends WritingModel4FragmentNewMarkCommentDrawRunBase implements Runnable {
    final WritingModel4FragmentNewMarkCommentResetRun task;

    WritingModel4FragmentNewMarkCommentDrawRun(WritingModel4FragmentNewMarkCommentResetRun task) {
        super(new WritingModel4FragmentNewMarkCommentClickHolder(task.listener));
        this.task = task;
    }

    @Override
    public void run() {
        // Re-enables the button that RestartClick disabled on click, so another restart is
        // possible from here on.
        this.task.view.setEnabled(true);
        // Long point lists get a shorter per-dot delay so the replay stays within about five seconds
        int userSleepTime = 15;
        // Example: 500 dots gives 7500 > 5000, so the delay becomes 5000 / 500 = 10 ms, while 333
        // dots (4995) keep 15 ms; a shortened delay is at most 14, so a value of 15 later means it
        // was not shortened.
        if (this.task.listener.userWorkPointList.size() * 15 > 5000) {
            userSleepTime = new BigDecimal(5000).divide(new BigDecimal(this.task.listener.userWorkPointList.size()), RoundingMode.DOWN).intValue();
        }
        // Step scales with the delay, 200 at 15 ms; at 10 ms it is 2000 / 15 rounded down, 133.
        int userStep = new BigDecimal(userSleepTime * 200).divide(new BigDecimal(15), RoundingMode.DOWN).intValue();
        int standSleepTime = 15;
        // Integer division makes this hold only once size * 15 reaches 6000, that is 400 or more
        // dots: 350 dots (5250 / 1000 = 5) keep 15 ms, while 400 dots get 5000 / 400 = 12 ms and a
        // step of 2400 / 15 = 160.
        if (this.task.listener.standarWorkPointList.size() * 15 / 1000 > 5) {
            standSleepTime = new BigDecimal(5000).divide(new BigDecimal(this.task.listener.standarWorkPointList.size()), RoundingMode.DOWN).intValue();
        }
        int standStep = new BigDecimal(standSleepTime * 200).divide(new BigDecimal(15), RoundingMode.DOWN).intValue();
        // An unshortened delay runs the standard replay as handler steps; a shortened one runs on
        // a background daemon thread, with isDrawPlayback raised first because ResetRun left it
        // false.
        if (standSleepTime == 15) {
            this.task.listener.fragment.drawHanler.postDelayed(new WritingModel4FragmentNewMarkCommentStandardDrawStep(this, standSleepTime), 0);
        } else {
            this.task.listener.isDrawPlayback.set(true);
            Thread t = new Thread(new WritingModel4FragmentNewMarkCommentStandardDrawThread(this, standStep, standSleepTime));
            t.setDaemon(true);
            t.start();
        }
        if (userSleepTime == 15) {
            this.task.listener.fragment.drawHanler.postDelayed(new WritingModel4FragmentNewMarkCommentUserDrawStep(this, userStep, userSleepTime), 0);
        } else {
            // drawUserPlayback loops only while isDrawPlayback is true, so it must be set before
            // the thread starts.
            this.task.listener.isDrawPlayback.set(true);
            // Copies the delay into a local the lambda can capture, since userSleepTime is
            // reassigned above and so is not effectively final.
            int sleepTime = userSleepTime;
            Runnable drawTask = () -> drawUserPlayback(this.task.listener.isDrawPlayback, this.task.listener.userWorkPointList, this.task.listener.isDrawError, this.task.listener.userTopX, this.task.listener.userTopY, sleepTime, this.task.listener.tvCheckBack, this.task.listener.signatureView, this.task.listener.userDataWidht, this.task.listener.userDataHeight, this.task.listener.playBackModel, this.task.listener.isDrawStand, this.task.listener.playBackText2VoiceBOList, this.task.listener.lvContent, this.task.listener.lvContent1, this.task.listener.standardSignatureView, this.task.listener.standardSignaErrortureView, this.task.listener.signatureErrorView, this.task.listener.standardSignaErrortureViewButtom, this.task.listener.signatureErrorViewButtom, this.task.listener.standardSignaErrortureViewTop, this.task.listener.signatureErrorViewTop, this.task.listener.standTopX, this.task.listener.standTopY, this.task.listener.standWidth, this.task.listener.standHeight, this.task.listener.scrollView);
            new Thread(drawTask).start();
        }
        // Restarts the spoken-comment sequence at position 0; the listener below reads this
        // position.
        this.task.listener.fragment.playBackVideoUtils.setPlayPosition(0);
        WritingModel4FragmentNewMarkCommentRestartClick listener = this.task.listener;
        // Each time the speech player calls back, the six error overlays are wiped; playVideo is
        // then skipped only when a stroke replay is still drawing (isDrawError or isDrawStand
        // true) and the play position is 1 or more.
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> {
            listener.standardSignaErrortureView.clear();
            listener.signatureErrorView.clear();
            listener.standardSignaErrortureViewButtom.clear();
            listener.signatureErrorViewButtom.clear();
            listener.standardSignaErrortureViewTop.clear();
            listener.signatureErrorViewTop.clear();
            if (!listener.isDrawError.get() && !listener.isDrawStand.get() || listener.fragment.playBackVideoUtils.getPlayPosition() >= 1) {
                if (!listener.isDrawError.get() && !listener.isDrawStand.get()) {
                    listener.fragment.playVideo(listener.playBackText2VoiceBOList, listener.lvContent, listener.lvContent1, listener.standardSignatureView, listener.signatureView, listener.standardSignaErrortureView, listener.signatureErrorView, listener.standardSignaErrortureViewButtom, listener.signatureErrorViewButtom, listener.standardSignaErrortureViewTop, listener.signatureErrorViewTop, listener.playBackModel, listener.userTopX, listener.userTopY, listener.standTopX, listener.standTopY, listener.userDataWidht, listener.userDataHeight, listener.standWidth, listener.standHeight, listener.scrollView);
                }
                return;
            }
            listener.fragment.playVideo(listener.playBackText2VoiceBOList, listener.lvContent, listener.lvContent1, listener.standardSignatureView, listener.signatureView, listener.standardSignaErrortureView, listener.signatureErrorView, listener.standardSignaErrortureViewButtom, listener.signatureErrorViewButtom, listener.standardSignaErrortureViewTop, listener.signatureErrorViewTop, listener.playBackModel, listener.userTopX, listener.userTopY, listener.standTopX, listener.standTopY, listener.userDataWidht, listener.userDataHeight, listener.standWidth, listener.standHeight, listener.scrollView);
        });
        // Speaking the first comment starts the chain; with an empty list nothing is spoken from
        // here.
        if (this.task.listener.playBackText2VoiceBOList.size() > 0) {
            KDXFUtils.getKdxfUtils().text2Video(((PlayBackText2VoiceBO) this.task.listener.playBackText2VoiceBOList.get(0)).getText());
        }
    }

    /**
     * Runs on a worker thread. Each pass takes the dot at the fragment's shared
     * userStandDrawPositon, advances that position, converts the dot with the user offsets,
     * sleeps, and posts addDot to the UI thread through tvCheckBack. The loop stops when the flag
     * is cleared, when the list is used up, or when the comment dialog is null or hidden.
     */
    public void drawUserPlayback(AtomicBoolean isDrawPlayback, List userWorkPointList, AtomicBoolean isDrawError, Double userTopX, Double userTopY, int userSleepTime, TextView tvCheckBack, SignatureView signatureView, int userDataWidht, int userDataHeight, PlayBackModel playBackModel, AtomicBoolean isDrawStand, List playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1, SignatureView standardSignatureView, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop, Double standTopX2, Double standTopY2, int standWidth, int standHeight, ScrollView scrollView) {
        while (isDrawPlayback.get() && this.task.listener.fragment.userStandDrawPositon < userWorkPointList.size() && this.task.listener.fragment.markCommentDialog != null && this.task.listener.fragment.markCommentDialog.isShowing()) {
            // Marks user drawing as active on each pass; the KDXF listener in run() reads this
            // flag to hold back playVideo.
            isDrawError.set(true);
            AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem) userWorkPointList.get(this.task.listener.fragment.userStandDrawPositon);
            this.task.listener.fragment.userStandDrawPositon++;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, item);
            try {
                // Dots of type 2 get a fixed 100 ms pause whatever the computed delay; an
                // exception during sleep is ignored and drawing goes on.
                if (dot.type == 2) {
                    Thread.sleep(100);
                } else {
                    Thread.sleep(userSleepTime);
                }
            } catch (Exception e) {
            }
            // dot is a new local on each pass, so each posted lambda draws its own dot, and the
            // view is only touched on the UI thread.
            tvCheckBack.post(() -> signatureView.addDot(dot, userDataWidht, userDataHeight, playBackModel.getPen_version()));
        }
        // A cleared flag means a restart or stop: the user view is cleared on the UI thread and
        // onUserPlaybackFinished is not scheduled.
        if (!isDrawPlayback.get()) {
            tvCheckBack.post(new WritingModel4FragmentNewMarkCommentUserViewClear(this, signatureView));
            Thread.currentThread().interrupt();
            return;
        }
        // Drawing ended normally; clearing the flag lets the KDXF listener call playVideo again.
        isDrawError.set(false);
        // The follow-up is dropped if standard strokes are still drawing or if the dialog has
        // closed.
        if (!isDrawStand.get() && this.task.listener.fragment.markCommentDialog != null && this.task.listener.fragment.markCommentDialog.isShowing()) {
            tvCheckBack.post(() -> onUserPlaybackFinished(tvCheckBack, playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX2, standTopY2, userDataWidht, userDataHeight, standWidth, standHeight, scrollView));
        }
        Thread.currentThread().interrupt();
    }

    /**
     * Runs on the UI thread after the user replay ends. It puts the replay label back on
     * tvCheckBack, then starts playVideo only if speech is idle, the more-comment panel is
     * collapsed and the fragment's isRuning flag is set, so it does not cut into speech already
     * under way.
     */
    public void onUserPlaybackFinished(TextView tvCheckBack, List playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1, SignatureView standardSignatureView, SignatureView signatureView, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop, PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView scrollView) {
        tvCheckBack.setText("重新回放");
        if (!KDXFUtils.getKdxfUtils().isPlay() && !this.task.listener.fragment.showMoreComment && this.task.listener.fragment.isRuning) {
            this.task.listener.fragment.playVideo(playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
        }
    }
}
