/*
 * Does the same work as WritingModel3FragmentMarkCommentClickStart, but reads the fragment through
 * parent.grandparent and passes lvContent1 on to playVideo. drawUserReplayOnThread blocks in
 * Thread.sleep between dots and hands each dot to the UI thread through tvCheckBack. Its cursor is
 * the fragment's userStandDrawPositon, and it shares the flags isDrawPlayback, isDrawError and
 * isDrawStand with the standard replay. finishReplay is reached from there only through a post, so
 * in that path it runs on the UI thread.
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
 * The second delayed step of a replay click (an anonymous class, written out as
 * PlaybackStartRunnable, which extends this): it starts the standard and user replays and the
 * spoken comments. The replay helpers reach the click's state through parent;
 * the two lambda bodies of the step are kept here as methods.
 */
abstract class WritingModel3FragmentNewMarkCommentRestartStartStep implements Runnable {
    /**
     * Link to the first step; parent.grandparent is the state copied from the click listener.
     */
    final WritingModel3FragmentNewMarkCommentRestartResetStep parent;

    WritingModel3FragmentNewMarkCommentRestartStartStep(WritingModel3FragmentNewMarkCommentRestartResetStep parent) {
        this.parent = parent;
    }

    /**
     * Shows "重新回放" and, when nothing is being spoken, the extra comments are closed and the
     * fragment is running, starts the spoken comments.
     */
    public void finishReplay(TextView tvCheckBack, List playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1,
                                                           SignatureView standardSignatureView, SignatureView signatureView,
                                                           OrgSignatureView standardErrorView, OrgSignatureView signatureErrorView,
                                                           OrgSignatureView standardErrorViewBottom, OrgSignatureView signatureErrorViewBottom,
                                                           OrgSignatureView standardErrorViewTop, OrgSignatureView signatureErrorViewTop,
                                                           PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY,
                                                           int userDataWidth, int userDataHeight, int standWidth, int standHeight, ScrollView scrollView) {
        WritingModel3Fragment fragment = parent.grandparent.fragment;
        // The text changes even when the gate below keeps the comments from starting.
        tvCheckBack.setText("重新回放");
        if (!KDXFUtils.getKdxfUtils().isPlay() && !fragment.showMoreComment && fragment.isRuning) {
            fragment.playVideo(playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView, standardErrorView, signatureErrorView, standardErrorViewBottom, signatureErrorViewBottom,
                    standardErrorViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidth, userDataHeight, standWidth, standHeight, scrollView);
        }
    }

    /**
     * The user replay thread: draws the user's dots one by one (100 ms at each pen-up) while
     * playback is on and the comment dialog shows, then, if the standard replay is done too,
     * posts the start of the spoken comments.
     */
    public void drawUserReplayOnThread(AtomicBoolean isDrawPlayback, List userWorkPointList, AtomicBoolean isDrawError,
                                                           Double userTopX, Double userTopY, int userDrawStep, TextView tvCheckBack,
                                                           SignatureView signatureView, int userDataWidth, int userDataHeight, PlayBackModel playBackModel,
                                                           AtomicBoolean isDrawStand, List playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1,
                                                           SignatureView standardSignatureView,
                                                           OrgSignatureView standardErrorView, OrgSignatureView signatureErrorView,
                                                           OrgSignatureView standardErrorViewBottom, OrgSignatureView signatureErrorViewBottom,
                                                           OrgSignatureView standardErrorViewTop, OrgSignatureView signatureErrorViewTop,
                                                           Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView scrollView) {
        WritingModel3Fragment fragment = parent.grandparent.fragment;
        // The cursor is checked against the list size before each read, so an empty list or a
        // cursor already at the end skips the loop and goes straight to the checks after it.
        while (isDrawPlayback.get() && fragment.userStandDrawPositon < userWorkPointList.size() && fragment.markCommentDialog != null && fragment.markCommentDialog.isShowing()) {
            // Held true for every dot, telling the standard replay that this thread will be the
            // one to start the comments.
            isDrawError.set(true);
            AreaPointModel.WordPointDataItem point = (AreaPointModel.WordPointDataItem) userWorkPointList.get(fragment.userStandDrawPositon);
            fragment.userStandDrawPositon++;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, point);
            // The wait comes before the dot is posted, and non-pen-up dots wait userDrawStep; an
            // exception from sleep is caught and the dot is still drawn.
            try {
                if (dot.type == 2) {
                    Thread.sleep(100);
                } else {
                    Thread.sleep(userDrawStep);
                }
            } catch (Exception e) {
            }
            // Posted to the UI thread with the user's size and pen version; the lambda captures
            // this pass's dot.
            tvCheckBack.post(() -> signatureView.addDot(dot, userDataWidth, userDataHeight, playBackModel.getPen_version()));
        }
        // Stopped playback wins over the dialog state: the user view is cleared in a posted
        // WritingModel3FragmentNewMarkCommentRestartViewClear and isDrawError is left as it was.
        if (!isDrawPlayback.get()) {
            tvCheckBack.post(new WritingModel3FragmentNewMarkCommentRestartViewClear(this, signatureView));
            Thread.currentThread().interrupt();
            return;
        }
        // Cleared once drawing is over, so a standard replay that ends later sees the user replay
        // as done and starts the comments.
        isDrawError.set(false);
        // Example: with the standard replay already finished, isDrawStand is false and, if the
        // dialog still shows, finishReplay is posted; with it still drawing, nothing is posted
        // here.
        if (!isDrawStand.get() && fragment.markCommentDialog != null && fragment.markCommentDialog.isShowing()) {
            tvCheckBack.post(() -> finishReplay(tvCheckBack, playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView, standardErrorView, signatureErrorView, standardErrorViewBottom, signatureErrorViewBottom,
                    standardErrorViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidth, userDataHeight, standWidth, standHeight, scrollView));
        }
        // Only sets the current thread's interrupt flag before the method returns.
        Thread.currentThread().interrupt();
    }
}
