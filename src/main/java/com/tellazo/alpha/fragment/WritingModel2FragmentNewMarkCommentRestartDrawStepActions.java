/*
 * Holds the two bodies of a restarted playback. drawUserReplayOnThread runs off the UI thread: it
 * draws the user's dots onto signatureView with a sleep between dots and posts each draw through
 * tvCheckBack. finishReplay then runs on the UI thread to relabel tvCheckBack and may start
 * playVideo. Both hand lvContent1 as well as lvContent to playVideo. The fragment is found at
 * parent.parent.fragment. The user cursor is the fragment's userStandDrawPositon, shared with
 * anything else that moves that field.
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

/**
 * The delayed step of a restarted playback in WritingModel2Fragment
 * (WritingModel2FragmentNewMarkCommentRestartDrawStep). The two lambda bodies of that step are kept
 * here as methods, for the runnables that call them; the click's state is reached through parent.
 */
class WritingModel2FragmentNewMarkCommentRestartDrawStepActions {
    /**
     * The restart's reset step, whose own parent holds the fragment.
     */
    final WritingModel2FragmentNewMarkCommentRestartResetStep parent;

    WritingModel2FragmentNewMarkCommentRestartDrawStepActions(WritingModel2FragmentNewMarkCommentRestartResetStep parent) {
        this.parent = parent;
    }

    /**
     * Shows "重新回放" and, when nothing is being spoken, the extra comments are closed and the
     * fragment is running, starts the spoken comments.
     */
    public void finishReplay(TextView tvCheckBack, List playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1,
                                                           SignatureForIntroduction standardSignatureView, SignatureForIntroduction signatureView,
                                                           OrgSignatureIntroduction standardSignaErrortureView, OrgSignatureIntroduction signatureErrorView,
                                                           OrgSignatureIntroduction standardSignaErrortureViewButtom, OrgSignatureIntroduction signatureErrorViewButtom,
                                                           OrgSignatureIntroduction standardSignaErrortureViewTop, OrgSignatureIntroduction signatureErrorViewTop,
                                                           PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY,
                                                           int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView scrollView) {
        // Reached through tvCheckBack.post, so setText and playVideo both run on the UI thread.
        WritingModel2Fragment fragment = parent.parent.fragment;
        tvCheckBack.setText("重新回放");
        // All three must hold: nothing is playing in KDXFUtils, showMoreComment is false and
        // isRuning is true. Otherwise only the label changes.
        if (!KDXFUtils.getKdxfUtils().isPlay() && !fragment.showMoreComment && fragment.isRuning) {
            fragment.playVideo(playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView,
                    standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop,
                    playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht,
                    userDataHeight, standWidth, standHeight, scrollView);
        }
    }

    /**
     * The user replay thread: draws the user's dots one by one (100 ms at each pen-up) while
     * playback is on and the comment dialog shows, then, if the standard replay is done too,
     * posts the start of the spoken comments.
     */
    public void drawUserReplayOnThread(AtomicBoolean isDrawPlayback, List userWorkPointList, AtomicBoolean isDrawError,
                                                           Double userTopX, Double userTopY, int userRenderSpeed, TextView tvCheckBack,
                                                           SignatureForIntroduction signatureView, int userDataWidht, int userDataHeight,
                                                           AtomicBoolean isDrawStand, List playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1,
                                                           SignatureForIntroduction standardSignatureView,
                                                           OrgSignatureIntroduction standardSignaErrortureView, OrgSignatureIntroduction signatureErrorView,
                                                           OrgSignatureIntroduction standardSignaErrortureViewButtom, OrgSignatureIntroduction signatureErrorViewButtom,
                                                           OrgSignatureIntroduction standardSignaErrortureViewTop, OrgSignatureIntroduction signatureErrorViewTop,
                                                           PlayBackModel playBackModel, Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView scrollView) {
        WritingModel2Fragment fragment = parent.parent.fragment;
        // Checked before each dot. A cancel, the end of the list, or a null or hidden dialog stops
        // drawing, and an empty list goes straight to the checks after the loop.
        while (isDrawPlayback.get() && fragment.userStandDrawPositon < userWorkPointList.size() && fragment.markCommentDialog != null && fragment.markCommentDialog.isShowing()) {
            // Set before each dot, so a standard replay that finishes meanwhile sees it true and
            // does not start playVideo itself.
            isDrawError.set(true);
            AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem) userWorkPointList.get(fragment.userStandDrawPositon);
            // The cursor moves before the sleep. With 3 items and the cursor at 2, the last item
            // is drawn and the loop ends at 3.
            fragment.userStandDrawPositon++;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, item);
            try {
                // A dot of type 2 waits a fixed 100 ms and any other dot waits userRenderSpeed.
                // For example, four dots with one of type 2 at 40 ms wait 3×40+100 = 220 ms.
                if (dot.type == 2) {
                    Thread.sleep(100);
                } else {
                    Thread.sleep(userRenderSpeed);
                }
            } catch (Exception e) {
            }
            // Each dot is drawn only after its wait, on the UI thread.
            tvCheckBack.post(() -> signatureView.addDot(dot, userDataWidht, userDataHeight));
        }
        //回放被终止
        if (!isDrawPlayback.get()) {
            // The clear is posted too, so it runs after any addDot calls already queued on the
            // same thread.
            tvCheckBack.post(signatureView::clear);
            Thread.currentThread().interrupt();
            return;
        }
        // Reached when the points ran out or the dialog closed, and cleared in both cases.
        isDrawError.set(false);
        // Posts only if standard drawing has stopped. If it is still running,
        // WritingModel2FragmentNewMarkCommentRestartStandardReplay starts playVideo when its list
        // ends, since it then finds isDrawError false.
        if (!isDrawStand.get() && fragment.markCommentDialog != null && fragment.markCommentDialog.isShowing()) {
            tvCheckBack.post(() -> finishReplay(tvCheckBack, playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView,
                    standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop,
                    playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView));
        }
        Thread.currentThread().interrupt();
    }
}
