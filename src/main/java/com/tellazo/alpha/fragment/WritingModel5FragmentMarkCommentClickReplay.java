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
 * The drawing step of a replay click in WritingModel5FragmentMarkCommentClick (the base of
 * the anonymous runnable posted there): it starts the standard and user replays and the spoken comments.
 * The replay helpers reach the click's state through outer; the two lambda bodies of the step are
 * kept here as methods.
 */
abstract class WritingModel5FragmentMarkCommentClickReplay implements Runnable {
    /**
     * This is the reset step. Its outer is the click listener, which holds the fragment, views and
     * lists.
     */
    final WritingModel5FragmentMarkCommentClickReset outer;

    WritingModel5FragmentMarkCommentClickReplay(WritingModel5FragmentMarkCommentClickReset outer) {
        this.outer = outer;
    }

    /**
     * Shows "重新回放" and, when nothing is being spoken, the extra comments are closed and the
     * fragment is running, starts the spoken comments.
     */
    public void finishReplay(TextView tvCheckBack, List playBackText2VoiceBOList, LinearLayout lvContent,
            SignatureView standardSignatureView, SignatureView signatureView,
            OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView,
            OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom,
            OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop,
            PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY,
            int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView scrollView) {
        WritingModel5Fragment fragment = outer.outer.fragment;
        tvCheckBack.setText("重新回放");
        // All three checks must pass. If speech is already playing, the extra comments are
        // expanded or the fragment is stopped, only the label changes.
        if (!KDXFUtils.getKdxfUtils().isPlay() && !fragment.showMoreComment && fragment.isRuning) {
            fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView,
                    standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom,
                    standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY,
                    standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
        }
    }

    /**
     * The user replay thread: draws the user's dots one by one (100 ms at each pen-up) while
     * playback is on and the comment dialog shows; a cancelled replay clears the user view,
     * otherwise, if the standard replay is done too, it posts the start of the spoken comments.
     */
    public void drawUserReplayOnThread(AtomicBoolean isDrawPlayback, List userWorkPointList, AtomicBoolean isDrawError,
            Double userTopX, Double userTopY, int userPaintTime, TextView tvCheckBack,
            SignatureView signatureView, int userDataWidht, int userDataHeight, PlayBackModel playBackModel,
            AtomicBoolean isDrawStand, List playBackText2VoiceBOList, LinearLayout lvContent,
            SignatureView standardSignatureView,
            OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView,
            OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom,
            OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop,
            Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView scrollView) {
        WritingModel5Fragment fragment = outer.outer.fragment;
        // The dialog check is part of the loop condition. A closed dialog therefore ends drawing
        // with isDrawPlayback still true, and the code below takes the finish path, not the cancel
        // path.
        while (isDrawPlayback.get() && fragment.userStandDrawPositon < userWorkPointList.size()
                && fragment.markCommentDialog != null && fragment.markCommentDialog.isShowing()) {
            isDrawError.set(true);
            // The cast relies on the raw list holding WordPointDataItem elements.
            AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem) userWorkPointList.get(fragment.userStandDrawPositon);
            fragment.userStandDrawPositon++;
            final AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, item);
            // An interrupt during sleep is swallowed and only shortens the pause.
            try {
                if (dot.type == 2) {
                    Thread.sleep(100);
                } else {
                    Thread.sleep(userPaintTime);
                }
            } catch (Exception e) {
            }
            // dot is final, so the posted lambda draws this dot even after the loop has moved on.
            tvCheckBack.post(() -> signatureView.addDot(dot, userDataWidht, userDataHeight, playBackModel.getPen_version()));
        }
        // On the cancelled path, only the user view is cleared. isDrawError stays true until the
        // reset step clears it.
        if (!isDrawPlayback.get()) {
            tvCheckBack.post(signatureView::clear);
            Thread.currentThread().interrupt();
            return;
        }
        isDrawError.set(false);
        // Playback is posted only while the standard replay is idle and the dialog is still
        // showing.
        if (!isDrawStand.get() && fragment.markCommentDialog != null && fragment.markCommentDialog.isShowing()) {
            tvCheckBack.post(() -> finishReplay(tvCheckBack, playBackText2VoiceBOList, lvContent,
                    standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView,
                    standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop,
                    playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView));
        }
        // This only sets the thread's own interrupt flag before the method returns.
        Thread.currentThread().interrupt();
    }
}
