/*
 * Replays the standard strokes one point per run on the fragment's draw handler, reposting itself
 * after each dot. Each run reads the point at the fragment's standarDrawPositon, advances that
 * position, converts the point with the standard origin and draws it. The next run is scheduled
 * 200 ms later for type-2 dots and newSrawStandarPaintTime later for all others. While points
 * remain, isDrawStand is true. Once the list is used up, the flag is cleared and, if the user
 * replay is not drawing, the replay is marked done and the comment video may start. Reading
 * isInitFrist as false ends the chain at once.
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
 * Everything except the draw position is held in final fields. The position belongs to the
 * fragment, so rewinding it to zero makes the chain start again from the first point.
 */
class WritingModelTestFragmentPlayBackStandardStep implements Runnable {
    final WritingModelTestFragment fragment;
    /**
     * Acts as a run permit: the chain continues only while this reads true. If the same object is
     * the one WritingModelTestFragmentMarkCommentReplayClick holds, that listener's first tap sets
     * it false.
     */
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
     * Delay in ms between ordinary dots; type-2 dots use 200 ms instead.
     */
    final int newSrawStandarPaintTime;
    final AtomicBoolean isDrawError;
    final TextView tvCheckBack;
    final List playBackText2VoiceBOList;
    final LinearLayout lvContent;
    /**
     * A second layout, passed to the fragment's playVideo overload right after lvContent.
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

    WritingModelTestFragmentPlayBackStandardStep(WritingModelTestFragment fragment, AtomicBoolean isInitFrist, SignatureView standardSignatureView, List standarWorkPointList, 
                                AtomicBoolean isDrawStand, Double standTopX, Double standTopY, 
                                int standWidth, int standHeight, PlayBackModel playBackModel, int newSrawStandarPaintTime, AtomicBoolean isDrawError, TextView tvCheckBack, 
                                List playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1, SignatureView signatureView,
                                OrgSignatureView standardSignaErrortureView,
                                OrgSignatureView signatureErrorView,
                                OrgSignatureView standardSignaErrortureViewButtom,
                                OrgSignatureView signatureErrorViewButtom,
                                OrgSignatureView standardSignaErrortureViewTop,
                                OrgSignatureView signatureErrorViewTop,
                                Double userTopX ,Double userTopY ,int userDataWidht, int userDataHeight, ScrollView scrollView) {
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

    @Override
    public void run() {
        // A false flag stops the replay. The canvas is emptied and any copy of this task still
        // queued on the handler is removed, so no further step runs.
        if (!this.isInitFrist.get()) {
            this.standardSignatureView.clear();
            this.fragment.drawHanler.removeCallbacks(this);
        } else if (this.fragment.standarDrawPositon < this.standarWorkPointList.size()) {
            // Draw the next standard point and reschedule itself for the following one
            this.isDrawStand.set(true);
            // The cast requires every element of the list to be a WordPointDataItem.
            AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem) this.standarWorkPointList.get(this.fragment.standarDrawPositon);
            this.fragment.standarDrawPositon = this.fragment.standarDrawPositon + 1;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.standTopX, this.standTopY, item);
            // Uses getStand_pen_version, while the user replay passes getPen_version.
            this.standardSignatureView.addDot(dot, this.standWidth, this.standHeight, this.playBackModel.getStand_pen_version());
            // Example: with newSrawStandarPaintTime at 160, ordinary dots are 160 ms apart and a
            // type-2 dot waits 200 ms.
            if (dot.type == 2) {
                this.fragment.drawHanler.postDelayed(this, 200L);
            } else {
                this.fragment.drawHanler.postDelayed(this, (long) this.newSrawStandarPaintTime);
            }
        } else {
            // An empty list reaches this branch on the first run, so the chain ends without
            // drawing.
            this.isDrawStand.set(false);
            // While the user replay is still drawing (isDrawError true), the label and video are
            // left untouched here.
            if (!this.isDrawError.get()) {
                this.tvCheckBack.setText("重新回放");
                // The video starts only when no speech is playing and the extra comment panel is
                // closed. Unlike replayFinished, this branch does not check isRuning.
                if (!KDXFUtils.getKdxfUtils().isPlay() && !this.fragment.showMoreComment) {
                    this.fragment.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.lvContent1, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView,
                            this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop,
                            this.signatureErrorViewTop,this.playBackModel,this.userTopX,this.userTopY,this.standTopX,this.standTopY,this.userDataWidht,
                            this.userDataHeight,this.standWidth,this.standHeight,this.scrollView);
                }
            }
        }
    }
}
