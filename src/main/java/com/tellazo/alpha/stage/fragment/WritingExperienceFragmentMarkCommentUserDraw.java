/*
 * Replays the user's strokes from a worker thread. A loop reads each dot at
 * fragment.userStandDrawPositon, sleeps for that dot's delay, then posts the drawing to the UI
 * thread through tvCheckBack. The loop runs only while isInitFrist is true, dots remain, and
 * fragment.markCommentDialog is non-null and showing. isDrawError is set while drawing and cleared
 * afterwards. If the standard replay is not running and the dialog is still showing, a final post
 * changes the label and, unless speech is playing or showMoreComment is set, calls
 * fragment.playVideo. Because it sleeps, run() has to execute off the UI thread.
 */
package com.tellazo.alpha.stage.fragment;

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
 * Replays the user's strokes on a background thread while the comment dialog is shown,
 * posting each dot to the UI thread.
 */
class WritingExperienceFragmentMarkCommentUserDraw implements Runnable {
    final WritingExperienceFragment fragment;
    final AtomicBoolean isInitFrist;
    /**
     * The handler-based user step in this package advances the same fragment.userStandDrawPositon
     * cursor.
     */
    final List userWorkPointList;
    final AtomicBoolean isDrawError;
    final Double userTopX;
    final Double userTopY;
    /**
     * Sleep in milliseconds before an ordinary dot is posted; dots of type 2 sleep a fixed 200 ms.
     */
    final int newDrawUserPaintTime;
    final TextView tvCheckBack;
    final SignatureView signatureView;
    final int userDataWidht;
    final int userDataHeight;
    final PlayBackModel playBackModel;
    final AtomicBoolean isDrawStand;
    final List playBackText2VoiceBOList;
    final LinearLayout lvContent;
    final SignatureView standardSignatureView;
    final OrgSignatureView standardSignaErrortureView;
    final OrgSignatureView signatureErrorView;
    final OrgSignatureView standardSignaErrortureViewButtom;
    final OrgSignatureView signatureErrorViewButtom;
    final OrgSignatureView standardSignaErrortureViewTop;
    final OrgSignatureView signatureErrorViewTop;
    final Double standTopX;
    final Double standTopY;
    final int standWidth;
    final int standHeight;
    final ScrollView scrollView;

    WritingExperienceFragmentMarkCommentUserDraw(WritingExperienceFragment fragment, AtomicBoolean isInitFrist,
            List userWorkPointList, AtomicBoolean isDrawError, Double userTopX, Double userTopY,
            int newDrawUserPaintTime, TextView tvCheckBack, SignatureView signatureView, int userDataWidht,
            int userDataHeight, PlayBackModel playBackModel, AtomicBoolean isDrawStand,
            List playBackText2VoiceBOList, LinearLayout lvContent, SignatureView standardSignatureView,
            OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView,
            OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom,
            OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop,
            Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView scrollView) {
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
        this.playBackModel = playBackModel;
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
        this.standTopX = standTopX;
        this.standTopY = standTopY;
        this.standWidth = standWidth;
        this.standHeight = standHeight;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // All four conditions are checked again before each dot. Dismissing the dialog or clearing
        // isInitFrist therefore ends the loop, with at most the dot already being slept on still
        // posted.
        while (isInitFrist.get() && fragment.userStandDrawPositon < userWorkPointList.size() && fragment.markCommentDialog != null && fragment.markCommentDialog.isShowing()) {
            isDrawError.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) userWorkPointList.get(fragment.userStandDrawPositon);
            fragment.userStandDrawPositon++;
            // Declared final so the anonymous Runnable below can capture it; each iteration
            // captures its own dot.
            final AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);
            // The sleep comes before the post, so the first dot appears only after its delay.
            // Example: with newDrawUserPaintTime 40 and a first dot whose type is not 2, that dot
            // is drawn about 40 ms after run() starts.
            try {
                if (afDot.type == 2) {
                    Thread.sleep(200L);
                } else {
                    Thread.sleep(newDrawUserPaintTime);
                }
            } catch (Exception ignored) {
            }
            // View changes are posted because this loop runs on a worker thread; posts from one
            // thread run in order, so dots are drawn in list order.
            tvCheckBack.post(new Runnable() {
                @Override
                public void run() {
                    signatureView.addDot(afDot, userDataWidht, userDataHeight, playBackModel.getPen_version());
                }
            });
        }
        // On cancellation the view is cleared on the UI thread and nothing further happens; the
        // clear is queued behind any dot posts already pending.
        if (!isInitFrist.get()) {
            tvCheckBack.post(new Runnable() {
                @Override
                public void run() {
                    signatureView.clear();
                }
            });
            return;
        }
        // Reached when the dots are exhausted or the dialog was closed; the flag is cleared in
        // both cases.
        isDrawError.set(false);
        // The dialog is checked again because the loop may have ended on its dismissal; in that
        // case neither the label change nor playVideo follows.
        if (!isDrawStand.get() && fragment.markCommentDialog != null && fragment.markCommentDialog.isShowing()) {
            tvCheckBack.post(new Runnable() {
                @Override
                public void run() {
                    tvCheckBack.setText("重新回放");
                    // These are read when the post runs on the UI thread, not when it was queued,
                    // so changes made in between count.
                    if (KDXFUtils.getKdxfUtils().isPlay() || fragment.showMoreComment) {
                        return;
                    }
                    fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
                }
            });
        }
    }
}
