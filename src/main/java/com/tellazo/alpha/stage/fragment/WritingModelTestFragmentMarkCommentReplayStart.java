/*
 * Begins a replay after the reset has cleared everything. It picks a per-point delay for each of
 * the two point lists and runs each stroke replay either as steps on the fragment's draw handler
 * or on a background thread. It also installs a speech listener and speaks the first comment. The
 * delay is 15 ms per point unless that total would pass the list's limit, in which case 5000 ms is
 * shared across the points. drawUserStrokes runs on a worker thread and posts each dot to the UI
 * thread through tvCheckBack. replayFinished runs on the UI thread once the user replay ends.
 */
package com.tellazo.alpha.stage.fragment;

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
 * Runs 200 ms after the reset in WritingModelTestFragmentMarkCommentReplayReset, once every flag, canvas and
 * draw position is back to zero. It starts both stroke replays and the spoken comments.
 */
class WritingModelTestFragmentMarkCommentReplayStart extends WritingModelTestFragmentMarkCommentReplayStartBase {
    final WritingModelTestFragmentMarkCommentReplayReset resetTask;

    WritingModelTestFragmentMarkCommentReplayStart(WritingModelTestFragmentMarkCommentReplayReset resetTask) {
        super(resetTask);
        this.resetTask = resetTask;
    }

    @Override
    public void run() {
        this.resetTask.view.setEnabled(true);
        // Long recordings get a shorter delay per point so the whole replay stays short
        int paitime = 15 * this.resetTask.listener.userWorkPointList.size() > 5000 ? new BigDecimal(5000).divide(new BigDecimal(this.resetTask.listener.userWorkPointList.size()), RoundingMode.DOWN).intValue() : 15;
        // Scales the delay by 200/15. For example, 5 gives 1000 / 15 = 66 and 15 gives 200. When
        // paitime is 15, this value is passed on to WritingModelTestFragmentMarkCommentReplayUserStep.
        final int newPainTime = new BigDecimal(paitime * 200).divide(new BigDecimal(15), RoundingMode.DOWN).intValue();
        // The standard list uses a coarser test: whole seconds at 15 ms per point must exceed 5.
        // So 400 points (6 s) give 5000 / 400 = 12 ms, while 350 points (5 s) keep 15 ms.
        int standPaintTime = 15;
        int standSeconds = (15 * this.resetTask.listener.standarWorkPointList.size()) / 1000;
        if (standSeconds > 5) {
            // Reached only with at least 400 points, so the divisor is never zero. An empty list
            // keeps 15 ms.
            standPaintTime = new BigDecimal(5000).divide(new BigDecimal(this.resetTask.listener.standarWorkPointList.size()), RoundingMode.DOWN).intValue();
        }
        // Same 200/15 scaling as for the user list: 12 gives 2400 / 15 = 160 ms. Only the thread
        // branch below receives this value.
        int newSrawStandarPaintTime = new BigDecimal(standPaintTime * 200).divide(new BigDecimal(15), RoundingMode.DOWN).intValue();
        // At the default 15 ms the standard replay starts as a step posted to the fragment's draw
        // handler, where the reset's removeCallbacksAndMessages can drop it. A shortened delay
        // runs it on a separate thread instead.
        if (standPaintTime == 15) {
            this.resetTask.listener.fragment.drawHanler.postDelayed(new WritingModelTestFragmentMarkCommentReplayStandardStep(this, standPaintTime), 0);
        } else {
            this.resetTask.listener.isDrawPlayback.set(true);
            Thread thread = new Thread(new WritingModelTestFragmentMarkCommentReplayStandardLoop(this, newSrawStandarPaintTime, standPaintTime));
            // A daemon thread does not keep the process alive if the app shuts down mid-replay.
            thread.setDaemon(true);
            thread.start();
        }
        // Example: 500 user points give 7500 ms, above 5000, so paitime is 5000 / 500 = 10 and the
        // thread branch runs. Up to 333 points (4995 ms) stay at 15 and use a handler step.
        if (paitime == 15) {
            this.resetTask.listener.fragment.drawHanler.postDelayed(new WritingModelTestFragmentMarkCommentReplayUserStep(this, newPainTime, paitime), 0);
        } else {
            // Set before the drawing thread starts. The reset in
            // WritingModelTestFragmentMarkCommentReplayReset clears this flag, and that is what stops a
            // replay still running from an earlier click.
            this.resetTask.listener.isDrawPlayback.set(true);
            // Read into effectively final locals so the lambda can hand them to drawUserStrokes as
            // arguments.
            final AtomicBoolean isDrawPlayback = this.resetTask.listener.isDrawPlayback;
            final List userWorkPointList = this.resetTask.listener.userWorkPointList;
            final AtomicBoolean isDrawError = this.resetTask.listener.isDrawError;
            final Double userTopX = this.resetTask.listener.userTopX;
            final Double userTopY = this.resetTask.listener.userTopY;
            final TextView tvCheckBack = this.resetTask.listener.tvCheckBack;
            final SignatureView signatureView = this.resetTask.listener.signatureView;
            final int userDataWidht = this.resetTask.listener.userDataWidht;
            final int userDataHeight = this.resetTask.listener.userDataHeight;
            final PlayBackModel playBackModel = this.resetTask.listener.playBackModel;
            final AtomicBoolean isDrawStand = this.resetTask.listener.isDrawStand;
            final List playBackText2VoiceBOList = this.resetTask.listener.playBackText2VoiceBOList;
            final LinearLayout lvContent = this.resetTask.listener.lvContent;
            final SignatureView standardSignatureView = this.resetTask.listener.standardSignatureView;
            final OrgSignatureView standardSignaErrortureView = this.resetTask.listener.standardSignaErrortureView;
            final OrgSignatureView signatureErrorView = this.resetTask.listener.signatureErrorView;
            final OrgSignatureView standardSignaErrortureViewButtom = this.resetTask.listener.standardSignaErrortureViewButtom;
            final OrgSignatureView signatureErrorViewButtom = this.resetTask.listener.signatureErrorViewButtom;
            final OrgSignatureView standardSignaErrortureViewTop = this.resetTask.listener.standardSignaErrortureViewTop;
            final OrgSignatureView signatureErrorViewTop = this.resetTask.listener.signatureErrorViewTop;
            final Double standTopX = this.resetTask.listener.standTopX;
            final Double standTopY = this.resetTask.listener.standTopY;
            final int standWidth = this.resetTask.listener.standWidth;
            final int standHeight = this.resetTask.listener.standHeight;
            final ScrollView scrollView = this.resetTask.listener.scrollView;
            new Thread(() -> drawUserStrokes(isDrawPlayback, userWorkPointList, isDrawError, userTopX, userTopY, paitime,
                    tvCheckBack, signatureView, userDataWidht, userDataHeight, playBackModel, isDrawStand,
                    playBackText2VoiceBOList, lvContent, standardSignatureView, standardSignaErrortureView,
                    signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom,
                    standardSignaErrortureViewTop, signatureErrorViewTop, standTopX, standTopY, standWidth,
                    standHeight, scrollView)).start();
        }

        // Rewinds the comment playback index to the first entry. The speech listener compares this
        // index with the list size to choose the label.
        this.resetTask.listener.fragment.playBackVideoUtils.setPlayPosition(0);
        final List playBackText2VoiceBOList = this.resetTask.listener.playBackText2VoiceBOList;
        final TextView tvCommentMark = this.resetTask.listener.tvCommentMark;
        final OrgSignatureView standardSignaErrortureView = this.resetTask.listener.standardSignaErrortureView;
        final OrgSignatureView signatureErrorView = this.resetTask.listener.signatureErrorView;
        final OrgSignatureView standardSignaErrortureViewButtom = this.resetTask.listener.standardSignaErrortureViewButtom;
        final OrgSignatureView signatureErrorViewButtom = this.resetTask.listener.signatureErrorViewButtom;
        final OrgSignatureView standardSignaErrortureViewTop = this.resetTask.listener.standardSignaErrortureViewTop;
        final OrgSignatureView signatureErrorViewTop = this.resetTask.listener.signatureErrorViewTop;
        final AtomicBoolean isDrawError = this.resetTask.listener.isDrawError;
        final AtomicBoolean isDrawStand = this.resetTask.listener.isDrawStand;
        final LinearLayout lvContent = this.resetTask.listener.lvContent;
        final SignatureView standardSignatureView = this.resetTask.listener.standardSignatureView;
        final SignatureView signatureView = this.resetTask.listener.signatureView;
        final PlayBackModel playBackModel = this.resetTask.listener.playBackModel;
        final Double userTopX = this.resetTask.listener.userTopX;
        final Double userTopY = this.resetTask.listener.userTopY;
        final Double standTopX = this.resetTask.listener.standTopX;
        final Double standTopY = this.resetTask.listener.standTopY;
        final int userDataWidht = this.resetTask.listener.userDataWidht;
        final int userDataHeight = this.resetTask.listener.userDataHeight;
        final int standWidth = this.resetTask.listener.standWidth;
        final int standHeight = this.resetTask.listener.standHeight;
        final ScrollView scrollView = this.resetTask.listener.scrollView;
        // Installed before text2Video is called below, so the listener is already set for any
        // callback about that first text.
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> {
            // The label switches once the index reaches the last entry. With 3 comments, index 2
            // gets the finished text, while 0 and 1 keep the in-progress text. An empty list gives
            // size - 1 = -1, so any index counts as last.
            if (this.resetTask.listener.fragment.playBackVideoUtils.getPlayPosition() >= playBackText2VoiceBOList.size() - 1) {
                tvCommentMark.setText("重听点评");
            } else {
                tvCommentMark.setText("正在点评");
            }

            // All six error canvases are emptied on each callback before the video decision, so
            // marks drawn for the previous comment are removed first.
            standardSignaErrortureView.clear();
            signatureErrorView.clear();
            standardSignaErrortureViewButtom.clear();
            signatureErrorViewButtom.clear();
            standardSignaErrortureViewTop.clear();
            signatureErrorViewTop.clear();

            // While either replay flag is set, the video starts only if the index is still below
            // 1. When both flags are clear it always starts. With a replay running and the index
            // at 1 or more, nothing is played from here.
            if ((isDrawError.get() || isDrawStand.get()) && this.resetTask.listener.fragment.playBackVideoUtils.getPlayPosition() < 1) {
                this.resetTask.listener.fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
            } else if (!isDrawError.get() && !isDrawStand.get()) {
                this.resetTask.listener.fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
            }
        });
        // Speech begins only when there is at least one comment; with an empty list nothing is
        // spoken here.
        if (this.resetTask.listener.playBackText2VoiceBOList.size() > 0) {
            KDXFUtils.getKdxfUtils().text2Video(((PlayBackText2VoiceBO) this.resetTask.listener.playBackText2VoiceBOList.get(0)).getText());
        }
    }

    // Replays the user's strokes point by point while the comment dialog is shown
    public void drawUserStrokes(AtomicBoolean isDrawPlayback, List userWorkPointList, AtomicBoolean isDrawError,
                                Double userTopX, Double userTopY, int paintTime, TextView tvCheckBack,
                                SignatureView signatureView, int userDataWidht, int userDataHeight,
                                PlayBackModel playBackModel, AtomicBoolean isDrawStand, List playBackText2VoiceBOList,
                                LinearLayout lvContent, SignatureView standardSignatureView,
                                OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView,
                                OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom,
                                OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop,
                                Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView scrollView) {
        // The loop ends when the reset clears isDrawPlayback, when every point is drawn, or when
        // the mark-comment dialog is null or hidden. The position lives on the fragment, so the
        // reset's rewind to zero makes the next start read from the first point.
        while (isDrawPlayback.get() && this.resetTask.listener.fragment.userStandDrawPositon < userWorkPointList.size()
                && this.resetTask.listener.fragment.markCommentDialog != null && this.resetTask.listener.fragment.markCommentDialog.isShowing()) {
            // Set on every pass, so the speech listener treats the user replay as busy while
            // points remain.
            isDrawError.set(true);
            AreaPointModel.WordPointDataItem wordPointListItem = (AreaPointModel.WordPointDataItem) userWorkPointList.get(this.resetTask.listener.fragment.userStandDrawPositon);
            this.resetTask.listener.fragment.userStandDrawPositon = this.resetTask.listener.fragment.userStandDrawPositon + 1;
            final AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointListItem);
            try {
                // Type-2 dots wait a fixed 100 ms and all other dots wait paintTime. For 500
                // points that is 10 ms each.
                if (dot.type == 2) {
                    Thread.sleep(100);
                } else {
                    Thread.sleep((long) paintTime);
                }
            } catch (Exception e) {
            }
            // Views may only be changed on the UI thread, so each dot is posted through
            // tvCheckBack instead of being added from this worker thread.
            tvCheckBack.post(() -> signatureView.addDot(dot, userDataWidht, userDataHeight, playBackModel.getPen_version()));
        }
        // A cleared flag means a reset cut the replay short.
        // WritingModelTestFragmentMarkCommentReplayUserClear clears the partly drawn canvas on the
        // UI thread, and the finish handling below is skipped.
        if (!isDrawPlayback.get()) {
            tvCheckBack.post(new WritingModelTestFragmentMarkCommentReplayUserClear(this, signatureView));
            Thread.currentThread().interrupt();
            return;
        }
        // Reached when all points are drawn or the dialog has closed, so the user replay is no
        // longer marked busy.
        isDrawError.set(false);
        // The finish handling runs on the UI thread only when the standard replay is not flagged
        // as running and the dialog is still showing.
        if (!isDrawStand.get() && this.resetTask.listener.fragment.markCommentDialog != null
                && this.resetTask.listener.fragment.markCommentDialog.isShowing()) {
            tvCheckBack.post(() -> replayFinished(tvCheckBack, playBackText2VoiceBOList, lvContent, standardSignatureView,
                    signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom,
                    signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel,
                    userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight,
                    scrollView));
        }
        Thread.currentThread().interrupt();
    }

    /**
     * Runs on the UI thread after the user replay ends. It sets the replay label to its done text.
     * It starts the comment video only if no speech is playing, the extra comment panel is closed,
     * and the fragment's isRuning flag is set.
     */
    public void replayFinished(TextView tvCheckBackTv, List playBackText2VoiceBOList, LinearLayout linearLayout,
                               SignatureView standardSignatureView,SignatureView signatureView,OrgSignatureView standardSignaErrortureView,
                               OrgSignatureView signatureErrorView,OrgSignatureView standardSignaErrortureViewButtom,OrgSignatureView signatureErrorViewButtom,
                               OrgSignatureView standardSignaErrortureViewTop,OrgSignatureView signatureErrorViewTop,
                               PlayBackModel playBackModel,Double userTopX ,Double userTopY ,Double standTopX ,Double standTopY , int userDataWidht,
                               int userDataHeight ,int standWidth , int standHeight ,ScrollView scrollView) {
        tvCheckBackTv.setText("重新回放");
        if ((!KDXFUtils.getKdxfUtils().isPlay() && !this.resetTask.listener.fragment.showMoreComment) && this.resetTask.listener.fragment.isRuning) {
            this.resetTask.listener.fragment.playVideo(playBackText2VoiceBOList, linearLayout, standardSignatureView,signatureView,standardSignaErrortureView,
                    signatureErrorView,standardSignaErrortureViewButtom,signatureErrorViewButtom,standardSignaErrortureViewTop,signatureErrorViewTop,
                    playBackModel,userTopX,userTopY,standTopX,standTopY,userDataWidht,userDataHeight,standWidth,standHeight,scrollView);
        }
    }
}
