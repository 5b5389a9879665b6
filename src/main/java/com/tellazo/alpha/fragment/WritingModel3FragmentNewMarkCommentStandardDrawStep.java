/*
 * Replays the standard character one point per run on fragment.drawHanler, re-posting itself until
 * the list is used up, then possibly starting the comment video. Progress lives in
 * fragment.standarDrawPositon, so zeroing that field restarts the chain from the first point.
 * isDrawStand stays true while points remain. The step hands over to the user replay through two
 * flags: it sets isDrawStand and reads isDrawError, so the comment video is started only by
 * whichever replay finishes last. Once isInitFrist reads false, the chain clears its board and
 * stops.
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
 * Carries both boards and every origin and size because the final step passes them all on to the
 * fragment's playVideo.
 */
class WritingModel3FragmentNewMarkCommentStandardDrawStep implements Runnable {
    final WritingModel3Fragment fragment;
    final AtomicBoolean isInitFrist;
    final SignatureView standardSignatureView;
    final List standarWorkPointList;
    final AtomicBoolean isDrawStand;
    final Double standTopX;
    final Double standTopY;
    final int standWidth;
    final int standHeight;
    final PlayBackModel playBackModel;
    /**
     * Delay in ms after an ordinary point; a pen-up point waits 200 ms instead.
     */
    final int newSrawStandarPaintTime;
    final AtomicBoolean isDrawError;
    final TextView tvCheckBack;
    final List playBackText2VoiceBOList;
    final LinearLayout lvContent;
    /**
     * Second content layout, passed only to the playVideo overload that takes two LinearLayouts.
     */
    final LinearLayout lvContent1;
    final SignatureView signatureView;
    final OrgSignatureView standardSignaErrortureView;
    final OrgSignatureView signatureErrorView;
    final OrgSignatureView standardSignaErrortureViewButtom;
    final OrgSignatureView signatureErrorViewButtom;
    final OrgSignatureView standardSignaErrortureViewTop;
    final OrgSignatureView signatureErrorViewTop;
    final Double userTopX;
    final Double userTopY;
    final int userDataWidht;
    final int userDataHeight;
    final ScrollView scrollView;

    WritingModel3FragmentNewMarkCommentStandardDrawStep(WritingModel3Fragment fragment,
                                   final AtomicBoolean isInitFrist,
                                   final SignatureView standardSignatureView,
                                   final List standarWorkPointList,
                                   final AtomicBoolean isDrawStand,
                                   final Double standTopX,
                                   final Double standTopY,
                                   final int standWidth,
                                   final int standHeight,
                                   final PlayBackModel playBackModel,
                                   final int newSrawStandarPaintTime,
                                   final AtomicBoolean isDrawError,
                                   final TextView tvCheckBack,
                                   final List playBackText2VoiceBOList,
                                   final LinearLayout lvContent,
                                   final LinearLayout lvContent1,
                                   final SignatureView signatureView,
                                   final OrgSignatureView standardSignaErrortureView,
                                   final OrgSignatureView signatureErrorView,
                                   final OrgSignatureView standardSignaErrortureViewButtom,
                                   final OrgSignatureView signatureErrorViewButtom,
                                   final OrgSignatureView standardSignaErrortureViewTop,
                                   final OrgSignatureView signatureErrorViewTop,
                                   final Double userTopX,
                                   final Double userTopY,
                                   final int userDataWidht,
                                   final int userDataHeight,
                                   final ScrollView scrollView) {
        this.fragment = fragment;
        this.isInitFrist = isInitFrist;
        this.standardSignatureView = standardSignatureView;
        this.standarWorkPointList = standarWorkPointList;
        this.isDrawStand = isDrawStand;
        this.standTopX = standTopX;
        this.standTopY = standTopY;
        this.standWidth = standWidth;
        this.standHeight = standHeight;
        this.playBackModel = playBackModel;
        this.newSrawStandarPaintTime = newSrawStandarPaintTime;
        this.isDrawError = isDrawError;
        this.tvCheckBack = tvCheckBack;
        this.playBackText2VoiceBOList = playBackText2VoiceBOList;
        this.lvContent = lvContent;
        this.lvContent1 = lvContent1;
        this.signatureView = signatureView;
        this.standardSignaErrortureView = standardSignaErrortureView;
        this.signatureErrorView = signatureErrorView;
        this.standardSignaErrortureViewButtom = standardSignaErrortureViewButtom;
        this.signatureErrorViewButtom = signatureErrorViewButtom;
        this.standardSignaErrortureViewTop = standardSignaErrortureViewTop;
        this.signatureErrorViewTop = signatureErrorViewTop;
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.userDataWidht = userDataWidht;
        this.userDataHeight = userDataHeight;
        this.scrollView = scrollView;
    }


    /**
     * Each run draws at most one point.
     */
    @Override
    public void run() {
        if (!isInitFrist.get()) {//如果不是初始化，就清除并停止回放
            standardSignatureView.clear();
            // Removes any other queued copy of this runnable from drawHanler so the chain cannot
            // resume after the clear.
            this.fragment.drawHanler.removeCallbacks(this);
            return;
        }
        // Reads the shared position on each pass; an empty list goes straight to the end branch on
        // the first run.
        if (fragment.standarDrawPositon < standarWorkPointList.size()) {
            // Marked on every drawn point so the user replay, if it ends first, leaves the video
            // start to this step.
            isDrawStand.set(true);
            AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem) standarWorkPointList.get(fragment.standarDrawPositon);
            fragment.standarDrawPositon++;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, item);
            standardSignatureView.addDot(dot, standWidth, standHeight, playBackModel.getStand_pen_version());
            // The wait after a point depends on that point's own type: 100 points with 10 pen-ups
            // at 15 ms take about 90 × 15 + 10 × 200 = 3350 ms in all.
            if (dot.type == 2) {
                fragment.drawHanler.postDelayed(this, 200);
            } else {
                fragment.drawHanler.postDelayed(this, newSrawStandarPaintTime);
            }
        } else {
            // Cleared once every point is drawn; the user replay reads this flag before it starts
            // the comment video.
            isDrawStand.set(false);

            // Goes on only if the user replay is not still drawing; otherwise the end of that
            // replay handles the next step.
            if (!isDrawError.get()) {
                tvCheckBack.setText("重新回放");
                // Same guard as the user replay: no speech playing, comment panel collapsed and
                // fragment running.
                if (!KDXFUtils.getKdxfUtils().isPlay() &&
                        fragment.showMoreComment == false && fragment.isRuning) {
                    fragment.playVideo(playBackText2VoiceBOList, lvContent, lvContent1,
                            standardSignatureView, signatureView, standardSignaErrortureView,
                            signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom,
                            standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel,
                            userTopX, userTopY, standTopX, standTopY, userDataWidht,
                            userDataHeight, standWidth, standHeight, scrollView);
                }
            }
        }
    }
}
