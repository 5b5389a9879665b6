/*
 * Holds the two bodies the comment-mark replay runs. The first is a background loop that draws the
 * user's stroke dots one at a time onto signatureView. The second is a UI-thread step that
 * relabels tvCheckBack and may start the spoken comments through the fragment's playVideo. Both
 * reach the fragment through startListener.commentListener. The loop's cursor is the fragment's
 * userStandDrawPositon, so drawing resumes wherever that field stands. isDrawError is true while
 * user dots are drawn, and the loop posts the finish step only when isDrawStand is false.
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
 * The second delayed step of a comment-mark click in WritingModel2FragmentMarkCommentClick
 * (PlaybackDrawTask is that step). The two lambda bodies of the step are kept here as methods, for
 * the runnables that call them.
 */
abstract class WritingModel2FragmentMarkCommentClickDrawStep implements Runnable {
    /**
     * Set once at construction. Gives access to the click's shared state through commentListener.
     */
    final WritingModel2FragmentMarkCommentClickResetStep startListener;

    WritingModel2FragmentMarkCommentClickDrawStep(WritingModel2FragmentMarkCommentClickResetStep startListener) {
        this.startListener = startListener;
    }

    /**
     * Shows "重新回放" and, when nothing is being spoken, the extra comments are closed and the
     * fragment is running, starts the spoken comments.
     */
    public void finishReplay(TextView tvCheckBack, List playBackText2VoiceBOList, LinearLayout lvContent,
                                                           SignatureForIntroduction standardSignatureView, SignatureForIntroduction signatureView,
                                                           OrgSignatureIntroduction standardSignaErrortureView, OrgSignatureIntroduction signatureErrorView,
                                                           OrgSignatureIntroduction standardSignaErrortureViewButtom, OrgSignatureIntroduction signatureErrorViewButtom,
                                                           OrgSignatureIntroduction standardSignaErrortureViewTop, OrgSignatureIntroduction signatureErrorViewTop,
                                                           PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY,
                                                           int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView scrollView) {
        // Runs on the UI thread, because drawUserReplayOnThread reaches it only through
        // tvCheckBack.post.
        WritingModel2Fragment fragment = startListener.commentListener.fragment;
        tvCheckBack.setText("重新回放");
        // The label changes in every case. playVideo runs only when isPlay() is false,
        // showMoreComment is false and isRuning is true.
        if (!KDXFUtils.getKdxfUtils().isPlay() && !fragment.showMoreComment) {
            if (fragment.isRuning) {
                fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom,
                        signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY,
                        standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
            }
        }
    }

    /**
     * The user replay thread: draws the user's dots one by one (100 ms at each pen-up) while
     * playback is on and the comment dialog shows, then, if the standard replay is done too,
     * posts the start of the spoken comments.
     */
    public void drawUserReplayOnThread(AtomicBoolean isDrawPlayback, List userWorkPointList, AtomicBoolean isDrawError,
                                                           Double userTopX, Double userTopY, int workDelayed, TextView tvCheckBack,
                                                           SignatureForIntroduction signatureView, int userDataWidht, int userDataHeight,
                                                           AtomicBoolean isDrawStand, List playBackText2VoiceBOList, LinearLayout lvContent,
                                                           SignatureForIntroduction standardSignatureView,
                                                           OrgSignatureIntroduction standardSignaErrortureView, OrgSignatureIntroduction signatureErrorView,
                                                           OrgSignatureIntroduction standardSignaErrortureViewButtom, OrgSignatureIntroduction signatureErrorViewButtom,
                                                           OrgSignatureIntroduction standardSignaErrortureViewTop, OrgSignatureIntroduction signatureErrorViewTop,
                                                           PlayBackModel playBackModel, Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView scrollView) {
        WritingModel2Fragment fragment = startListener.commentListener.fragment;
        while (true) {
            // All four conditions are rechecked before each dot. Cancelling playback, reaching the
            // end of the list, or a null or hidden dialog ends the loop; an empty list never
            // enters it.
            if (!isDrawPlayback.get() || fragment.userStandDrawPositon >= userWorkPointList.size() || fragment.markCommentDialog == null || !fragment.markCommentDialog.isShowing()) {
                break;
            }
            // 文字书写点评绘制进行时设置为真
            isDrawError.set(true);
            // The raw list is cast item by item, so an element of another type throws
            // ClassCastException on this thread.
            AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) userWorkPointList.get(fragment.userStandDrawPositon);
            // The cursor moves before the sleep. With 10 points and the cursor at 9, the last dot
            // is taken and the next check stops at 10.
            fragment.userStandDrawPositon += 1;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);
            try {
                // A dot of type 2 waits 100 ms and any other dot waits workDelayed. For example,
                // five dots with one of type 2 and workDelayed 30 wait 4×30+100 = 220 ms.
                if (dot.type == 2) {
                    Thread.sleep(100);
                } else {
                    Thread.sleep(workDelayed);
                }
            } catch (Exception e) {
            }
            // addDot runs on the UI thread, with the dot and sizes captured for this iteration.
            tvCheckBack.post(() -> signatureView.addDot(dot, userDataWidht, userDataHeight));
        }
        // A cancelled playback clears the user view and returns without posting the finish step.
        if (!isDrawPlayback.get()) {
            // 停止播放
            tvCheckBack.post(signatureView::clear);
            Thread.currentThread().interrupt();
            return;
        }
        // Reached only when the points ran out or the dialog closed. The flag is cleared here so
        // the standard side can see that user drawing has stopped.
        isDrawError.set(false);
        // Posts finishReplay only when standard drawing is not in progress and the dialog still
        // shows.
        if (isDrawStand.get() == false && fragment.markCommentDialog != null && fragment.markCommentDialog.isShowing()) {
            tvCheckBack.post(() -> finishReplay(tvCheckBack, playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView,
                    standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom,
                    standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY,
                    standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView));
        }
        Thread.currentThread().interrupt();
    }
}
