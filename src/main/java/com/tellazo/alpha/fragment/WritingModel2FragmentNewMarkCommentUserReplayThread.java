/*
 * Replays the user's handwriting on a worker thread instead of through handler reposts. The loop
 * sleeps between points and hands each dot to the view's thread with tvCheckBack.post. It shares
 * the fragment's userStandDrawPositon cursor and the isDrawError flag with the handler-based user
 * replay, and reads isDrawStand from the standard replay. The loop goes on only while isInitFrist
 * is true, points remain, and fragment.markCommentDialog exists and is showing. Afterwards it
 * either clears the view on stop, or posts the label change and playVideo when the standard replay
 * has ended and the dialog is still showing.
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

class WritingModel2FragmentNewMarkCommentUserReplayThread implements Runnable {
    final WritingModel2Fragment fragment;
    /**
     * Raw list. Each element is cast to AreaPointModel.WordPointDataItem when read.
     */
    final List userWorkPointList;
    final SignatureForIntroduction signatureView;
    final Double userTopX;
    final Double userTopY;
    final AtomicBoolean isInitFrist;
    /**
     * Set true for each drawn point and cleared after the loop unless the replay was stopped.
     * Other replays and the voice end listener read it.
     */
    final AtomicBoolean isDrawError;
    final int userDataWidht;
    final int userDataHeight;
    /**
     * Milliseconds passed to Thread.sleep before ordinary dots. Type 2 dots sleep a fixed 200.
     */
    final int newDrawUserPaintTime;

    /**
     * isDrawStand is only read. tvCheckBack is both the label target and the view used to post
     * work to its thread, and the fields after it are forwarded to fragment.playVideo.
     */
    final AtomicBoolean isDrawStand;
    final TextView tvCheckBack;
    final List playBackText2VoiceBOList;
    final LinearLayout lvContent;
    final LinearLayout lvContent1;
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

    WritingModel2FragmentNewMarkCommentUserReplayThread(WritingModel2Fragment fragment, AtomicBoolean isInitFrist, List userWorkPointList
            , AtomicBoolean isDrawError, Double userTopX, Double userTopY, int newDrawUserPaintTime, TextView tvCheckBack, SignatureForIntroduction signatureView
            , int userDataWidht, int userDataHeight, AtomicBoolean isDrawStand, List playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1
            , SignatureForIntroduction standardSignatureView, OrgSignatureIntroduction standardSignaErrortureView
            , OrgSignatureIntroduction signatureErrorView, OrgSignatureIntroduction standardSignaErrortureViewButtom
            , OrgSignatureIntroduction signatureErrorViewButtom, OrgSignatureIntroduction standardSignaErrortureViewTop
            , OrgSignatureIntroduction signatureErrorViewTop, PlayBackModel playBackModel, Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView scrollView) {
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
        this.lvContent1 = lvContent1;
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

    /**
     * run blocks for the whole replay while it sleeps between points, so it has to run on its own
     * thread, not the view's. Each loop check also ends the replay as soon as markCommentDialog
     * becomes null or stops showing.
     */
    @Override
    public void run() {
        // 在当前线程中按间隔取点，绘制切回到控件所在线程
        while (isInitFrist.get() && fragment.userStandDrawPositon < userWorkPointList.size() && (fragment.markCommentDialog != null && fragment.markCommentDialog.isShowing())) {
            isDrawError.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) userWorkPointList.get(fragment.userStandDrawPositon);
            // The shared cursor advances before the sleep, so a check made during the wait already
            // sees the next index.
            fragment.userStandDrawPositon++;
            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);//返回控件坐标系
            // The wait comes before the dot is shown, so even the first point appears only after
            // its delay. A type 2 point waits 200 ms; any other point waits newDrawUserPaintTime
            // ms.
            try {
                if (afDot.type == 2) {
                    Thread.sleep(200);
                } else {
                    Thread.sleep(newDrawUserPaintTime);
                }
            } catch (Exception e) {
            }
            // Each iteration captures its own afDot, so the queued lambda draws that dot even
            // after the loop has moved on. addDot runs on the thread that owns tvCheckBack.
            tvCheckBack.post(() -> signatureView.addDot(afDot, userDataWidht, userDataHeight));
        }
        // Stop path. The clear is posted because the view is changed on its own thread, and return
        // skips both the flag reset and the playVideo step.
        if (!isInitFrist.get()) {
            tvCheckBack.post(new Runnable() {
                @Override
                public void run() {
                    signatureView.clear();
                }
            });
            return;
        }
        // Reached when the points run out or the dialog closed. In both cases the user drawing is
        // marked done.
        isDrawError.set(false);
        // The dialog check is repeated so that a closed dialog ends the replay without narration.
        // If isDrawStand is true, the standard replay makes the call when it finishes.
        if (!isDrawStand.get() && (fragment.markCommentDialog != null && fragment.markCommentDialog.isShowing())) {
            tvCheckBack.post(() -> {
                tvCheckBack.setText("重新回放");
                // This check runs inside the post, on the view's thread, just before playVideo.
                if (!KDXFUtils.getKdxfUtils().isPlay() && !fragment.showMoreComment) {
                    fragment.playVideo(playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView
                            , standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom
                            , standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY
                            , standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
                }
            });
        }
    }
}
