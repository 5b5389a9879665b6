/*
 * Holds the work of the replay step, which reaches the click's state through outer291.outer29.
 * drawUserReplayOnThread blocks in Thread.sleep between dots and walks the user's points with the
 * fragment's userStandDrawPositon as the cursor. Each dot is drawn through a runnable posted on
 * tvCheckBack. It keeps isDrawError true while dots remain. Once done, it reads isDrawStand to
 * learn whether the standard replay has ended, and only then posts finishReplay, which therefore
 * runs on the UI thread.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The second delayed step of a replay click in WritingModel3FragmentMarkCommentClick (an anonymous
 * class there): it starts the standard and user replays and the spoken comments. The two lambda
 * bodies of that step are kept here as methods, for the runnables that call them.
 */
abstract class WritingModel3FragmentMarkCommentClickStart implements Runnable {
    /**
     * Link back to the first step; the fragment and the listener's fields are read through
     * outer291.outer29.
     */
    final WritingModel3FragmentMarkCommentClickReset outer291;

    WritingModel3FragmentMarkCommentClickStart(WritingModel3FragmentMarkCommentClickReset outer291) {
        this.outer291 = outer291;
    }

    /**
     * Runs when both replays have finished: shows "重新回放" and, if nothing is being spoken, the
     * extra comments are closed and the fragment is running, starts the spoken comments.
     */
    public void finishReplay(TextView tvCheckBack, List playBackText2VoiceBOList, LinearLayout lvContent,
                                                           SignatureView standardSignatureView, SignatureView signatureView,
                                                           OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView,
                                                           OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom,
                                                           OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop,
                                                           PlayBackModel playBackModel, Double topX, Double topY, Double standTopX, Double standTopY,
                                                           int dataWidth, int dataHeight, int standWidth, int standHeight, ScrollView scrollView) {
        WritingModel3Fragment fragment = outer291.outer29.fragment;
        // The text is set before the gate below, so it changes even when the comments do not
        // start.
        tvCheckBack.setText("重新回放");
        if (!KDXFUtils.getKdxfUtils().isPlay() &&
                fragment.showMoreComment == false && fragment.isRuning) {
            fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView,
                    signatureView, standardSignaErrortureView, signatureErrorView,
                    standardSignaErrortureViewButtom, signatureErrorViewButtom,
                    standardSignaErrortureViewTop, signatureErrorViewTop,
                    playBackModel, topX, topY, standTopX, standTopY, dataWidth, dataHeight, standWidth, standHeight, scrollView);
        }
    }

    /**
     * The user replay thread: draws the user's dots one by one (pausing 100 ms at each pen-up),
     * while playback is on and the comment dialog shows; then, if the standard replay is done
     * too, posts the start of the spoken comments.
     */
    public void drawUserReplayOnThread(AtomicBoolean isDrawPlayback, List originPointDataList, AtomicBoolean isDrawError,
                                                           Double topX, Double topY, int newSrawStandarPaintTime, TextView tvCheckBack,
                                                           SignatureView targetSignature, int dataWidth, int dataHeight, PlayBackModel playBackModel,
                                                           AtomicBoolean isDrawStand, List playBackText2VoiceBOList, LinearLayout lvContent,
                                                           SignatureView standardSignatureView,
                                                           OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView,
                                                           OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom,
                                                           OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop,
                                                           Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView scrollView) {
        WritingModel3Fragment fragment = outer291.outer29.fragment;
        //有回放、未回放完且弹出框显示时逐点回放
        while (isDrawPlayback.get() &&
                fragment.userStandDrawPositon < originPointDataList.size()
                && fragment.markCommentDialog != null && fragment.markCommentDialog.isShowing()) {
            // Set on every pass, so the standard replay, which checks this flag when it ends,
            // leaves starting the comments to this thread while user dots remain.
            isDrawError.set(true);
            AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem) originPointDataList.get(fragment.userStandDrawPositon);
            // The cursor is a field of the fragment, advanced here on the worker thread; no dot is
            // read twice, and with the cursor already at the list size the loop is not entered at
            // all.
            fragment.userStandDrawPositon++;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(topX, topY, item);
            // Here the sleep comes before the dot is posted, so each dot appears after its pause;
            // non-pen-up dots wait newSrawStandarPaintTime. An exception from sleep is caught and
            // the dot is still drawn.
            try {
                if (dot.type == 2) {//如果抬笔，就暂停100ms
                    Thread.sleep(100);
                } else {
                    Thread.sleep(newSrawStandarPaintTime);
                }
            } catch (Exception e) {

            }
            // dot is effectively final within each pass, so the lambda captures the current dot;
            // it is drawn with the user's size and pen version.
            tvCheckBack.post(() -> targetSignature.addDot(dot, dataWidth, dataHeight, playBackModel.getPen_version()));
        }

        // Stopped playback: the user view is cleared on the UI thread, and the method returns
        // without touching isDrawError or starting the comments.
        if (!isDrawPlayback.get()) {
            tvCheckBack.post(new WritingModel3FragmentMarkCommentClickViewClear(this, targetSignature));
            Thread.currentThread().interrupt();
            return;
        }

        // Also reached when the loop ended because the dialog closed; the flag is cleared in both
        // cases.
        isDrawError.set(false);

        // Example: if the standard replay ended first, isDrawStand is already false here and this
        // thread posts finishReplay; if the standard replay is still drawing, nothing is posted,
        // and that replay, seeing isDrawError false, starts the comments itself.
        if (!isDrawStand.get() && fragment.markCommentDialog != null
                && fragment.markCommentDialog.isShowing()) {
            tvCheckBack.post(() -> finishReplay(tvCheckBack, playBackText2VoiceBOList, lvContent,
                    standardSignatureView, targetSignature, standardSignaErrortureView, signatureErrorView,
                    standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop,
                    playBackModel, topX, topY, standTopX, standTopY, dataWidth, dataHeight, standWidth, standHeight, scrollView));
        }

        //释放线程
        Thread.currentThread().interrupt();
    }
}
