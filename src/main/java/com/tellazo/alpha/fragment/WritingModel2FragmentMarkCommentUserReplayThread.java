/*
 * Replays the user's stored points with a blocking loop instead of handler reposts, sleeping
 * between dots, so it has to run off the UI thread. Each dot and each view change is posted to the
 * UI thread through tvCheckBack. The loop goes on only while isInitFrist holds, points remain at
 * fragment.userStandDrawPositon, and fragment.markCommentDialog exists and is showing. isDrawError
 * marks this replay as running, and isDrawStand tells whether the standard replay is still
 * drawing. When both are done, playback is started from the UI thread.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.old.OrgSignatureIntroduction;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class WritingModel2FragmentMarkCommentUserReplayThread implements Runnable {
    final WritingModel2Fragment fragment;
    final AtomicBoolean isInitFrist;
    /**
     * Raw list of AreaPointModel.WordPointDataItem, cast when read.
     */
    final List userWorkPointList;
    final AtomicBoolean isDrawError;
    final Double userTopX;
    final Double userTopY;
    /**
     * Sleep in milliseconds before an ordinary dot; a dot of type 2 waits 200 ms instead.
     */
    final int newDrawUserPaintTime;
    final TextView tvCheckBack;
    final SignatureForIntroduction signatureView;
    final int userDataWidht;
    final int userDataHeight;
    final AtomicBoolean isDrawStand;
    final List playBackText2VoiceBOList;
    final LinearLayout lvContent;
    final SignatureForIntroduction standardSignatureView;
    final OrgSignatureIntroduction standardSignaErrortureView;
    final OrgSignatureIntroduction signatureErrorView;
    final OrgSignatureIntroduction standardSignaErrortureViewButtom;
    final OrgSignatureIntroduction signatureErrorViewButtom;
    final OrgSignatureIntroduction standardSignaErrortureViewTop;
    final OrgSignatureIntroduction signatureErrorViewTop;
    final PlayBackModel playBackModel;
    final Double standTopX;
    final Double standTopY;
    final int standWidth;
    final int standHeight;
    final ScrollView scrollView;

    WritingModel2FragmentMarkCommentUserReplayThread(WritingModel2Fragment fragment, AtomicBoolean isInitFrist, List userWorkPointList, AtomicBoolean isDrawError, Double userTopX, Double userTopY, int newDrawUserPaintTime, TextView tvCheckBack, SignatureForIntroduction signatureView, int userDataWidht, int userDataHeight, AtomicBoolean isDrawStand, List playBackText2VoiceBOList, LinearLayout lvContent, SignatureForIntroduction standardSignatureView, OrgSignatureIntroduction standardSignaErrortureView, OrgSignatureIntroduction signatureErrorView, OrgSignatureIntroduction standardSignaErrortureViewButtom, OrgSignatureIntroduction signatureErrorViewButtom, OrgSignatureIntroduction standardSignaErrortureViewTop, OrgSignatureIntroduction signatureErrorViewTop, PlayBackModel playBackModel, Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView scrollView) {
        this.fragment = fragment;
        this.isInitFrist = isInitFrist;
        this.userWorkPointList = userWorkPointList;
        this.isDrawError = isDrawError;
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.newDrawUserPaintTime = newDrawUserPaintTime;
        this.tvCheckBack = tvCheckBack;
        this.signatureView = signatureView;
        this.userDataWidht = userDataWidht;
        this.userDataHeight = userDataHeight;
        this.isDrawStand = isDrawStand;
        this.playBackText2VoiceBOList = playBackText2VoiceBOList;
        this.lvContent = lvContent;
        this.standardSignatureView = standardSignatureView;
        this.standardSignaErrortureView = standardSignaErrortureView;
        this.signatureErrorView = signatureErrorView;
        this.standardSignaErrortureViewButtom = standardSignaErrortureViewButtom;
        this.signatureErrorViewButtom = signatureErrorViewButtom;
        this.standardSignaErrortureViewTop = standardSignaErrortureViewTop;
        this.signatureErrorViewTop = signatureErrorViewTop;
        this.playBackModel = playBackModel;
        this.standTopX = standTopX;
        this.standTopY = standTopY;
        this.standWidth = standWidth;
        this.standHeight = standHeight;
        this.scrollView = scrollView;
    }

    public void run() {
        // The dialog condition stops the replay as soon as the mark-comment dialog is dismissed or
        // absent, even with points left.
        while (this.isInitFrist.get() && this.fragment.userStandDrawPositon < this.userWorkPointList.size() && this.fragment.markCommentDialog != null && this.fragment.markCommentDialog.isShowing()) {
            // Set on each pass so the standard replay, which checks this flag, does not start
            // playback while this loop runs.
            this.isDrawError.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) this.userWorkPointList.get(this.fragment.userStandDrawPositon);
            // The cursor is advanced before the sleep, so a point is never taken twice if the loop
            // ends during the wait.
            this.fragment.userStandDrawPositon++;
            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(this.userTopX, this.userTopY, wordPointDataItem);
            // longer pause after a pen lift
            try {
                // The wait comes before the dot is posted, so even the first dot shows only after
                // a delay.
                if (afDot.type == 2) {
                    Thread.sleep(200);
                } else {
                    Thread.sleep(this.newDrawUserPaintTime);
                }
            } catch (Exception e) {
            }
            // addDot runs on the UI thread; afDot is a fresh local on each pass, so each posted
            // lambda draws its own dot.
            this.tvCheckBack.post(() -> this.signatureView.addDot(afDot, this.userDataWidht, this.userDataHeight));
        }
        // A cancel clears the user view on the UI thread and returns before isDrawError is reset
        // or playback is considered.
        if (!this.isInitFrist.get()) {
            this.tvCheckBack.post(new Runnable() {
                public void run() {
                    WritingModel2FragmentMarkCommentUserReplayThread.this.signatureView.clear();
                }
            });
            return;
        }
        // Marks the user replay finished so a standard replay that ends later starts playback.
        this.isDrawError.set(false);
        // The dialog is checked again because the loop may have stopped on dismissal rather than
        // on reaching the end of the list.
        if (!this.isDrawStand.get() && this.fragment.markCommentDialog != null && this.fragment.markCommentDialog.isShowing()) {
            TextView tv=this.tvCheckBack;
            this.tvCheckBack.post(() -> {
                tv.setText("重新回放");
                // This check runs when the posted task runs on the UI thread, not when it is
                // posted.
                if (!KDXFUtils.getKdxfUtils().isPlay() && !this.fragment.showMoreComment) {

                   // Same call as the handler-based replays, so playback starts identically on
                   // either path.
                   this.fragment.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
                }

            });
        }

    }
}
