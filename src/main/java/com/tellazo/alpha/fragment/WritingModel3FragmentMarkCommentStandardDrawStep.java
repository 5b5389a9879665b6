/*
 * Replays the reference (standard) handwriting one dot at a time, reposting itself on the
 * fragment's drawHanler and using fragment.standarDrawPositon as the shared cursor into
 * standarWorkPointList. Each run converts the next WordPointDataItem to an AFDot offset by
 * standTopX/standTopY, adds it to standardSignatureView and then schedules the next run. It runs
 * alongside the user-handwriting replay, and the two coordinate through isDrawStand and
 * isDrawError. Whichever replay finishes second sets the label and starts fragment.playVideo.
 * Clearing isInitFrist stops the chain and clears the view.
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
 * 只 回放画 规范字 笔迹
 */
class WritingModel3FragmentMarkCommentStandardDrawStep implements Runnable {
    final SignatureView standardSignatureView;
    /**
     * Raw list of AreaPointModel.WordPointDataItem; each element is cast on read, so any other
     * element type throws ClassCastException.
     */
    final List standarWorkPointList;
    /**
     * True while dots remain and false once the list is exhausted; the user replay reads it to
     * decide which side finishes last.
     */
    final AtomicBoolean isDrawStand;
    final Double standTopX;
    final Double standTopY;
    final int standWidth;
    final int standHeight;
    final PlayBackModel playBackModel;
    /**
     * Delay in milliseconds before the next run after a dot whose type is not 2.
     */
    final int newSrawStandarPaintTime;
    /**
     * Set by the user replay; true while that side still has dots to draw.
     */
    final AtomicBoolean isDrawError;
    final TextView tvCheckBack;
    final List playBackText2VoiceBOList;
    final LinearLayout lvContent;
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
    /**
     * Shared stop switch; when false, the next run clears the view and ends the chain instead of
     * drawing.
     */
    final AtomicBoolean isInitFrist;
    /**
     * this がキャプチャされます。
     */
    final WritingModel3Fragment fragment;

    WritingModel3FragmentMarkCommentStandardDrawStep(final WritingModel3Fragment writingModel3Fragment, final AtomicBoolean isInitFrist,
                             final SignatureView standardSignatureView, final List standarWorkPointList,
                             final AtomicBoolean isDrawStand, final Double standTopX, final Double standTopY,
                             final int standWidth, final int standHeight, final PlayBackModel playBackModel, final int newSrawStandarPaintTime,
                             final AtomicBoolean isDrawError, final TextView tvCheckBack, final List playBackText2VoiceBOList,
                             final LinearLayout lvContent, final SignatureView signatureView, final OrgSignatureView standardSignaErrortureView,
                             final OrgSignatureView signatureErrorView, final OrgSignatureView standardSignaErrortureViewButtom,
                             final OrgSignatureView signatureErrorViewButtom, final OrgSignatureView standardSignaErrortureViewTop,
                             final OrgSignatureView signatureErrorViewTop, final Double userTopX, final Double userTopY,
                             final int userDataWidht, final int userDataHeight, final ScrollView scrollView) {
        super();
        this.fragment = writingModel3Fragment;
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
        // Checked first so that a stop request wins over both drawing and finishing;
        // removeCallbacks also drops any copy of this task that is already queued.
        if (!this.isInitFrist.get()) {
            this.standardSignatureView.clear();
            this.fragment.drawHanler.removeCallbacks(this);
            return;
        }
        // The cursor lives on the fragment, so it survives between runs and is not reset here; an
        // empty list goes straight to this finish branch on the first run.
        if (this.fragment.standarDrawPositon >= this.standarWorkPointList.size()) {
            this.isDrawStand.set(false);
            // The user replay is still drawing and will find isDrawStand false when it ends, so it
            // starts playback itself; returning here keeps playVideo from being called by both
            // sides.
            if (this.isDrawError.get()) {
                return;
            }
            this.tvCheckBack.setText("重新回放");
            // Playback proceeds only when no voice is playing, the extra-comment view is not shown
            // and the fragment is still running; otherwise only the label changes.
            if (KDXFUtils.getKdxfUtils().isPlay() || this.fragment.showMoreComment || !this.fragment.isRuning) {
                return;
            }
            this.fragment.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
        } else {
            this.isDrawStand.set(true);
            // The dot is read before the cursor advances, so index 0 is drawn first and the last
            // index drawn is size - 1.
            final AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) this.standarWorkPointList.get(this.fragment.standarDrawPositon);
            this.fragment.standarDrawPositon++;
            final AFDot wordPointDataItem2AFDot = DrawBusinessUtils.WordPointDataItem2AFDot(this.standTopX, this.standTopY, wordPointDataItem);
            // Scaled to the standard area's width and height and drawn with the standard pen
            // version from playBackModel.
            this.standardSignatureView.addDot(wordPointDataItem2AFDot, this.standWidth, this.standHeight, this.playBackModel.getStand_pen_version());
            // A dot of type 2 waits a fixed 200 ms before the next run; every other dot waits
            // newSrawStandarPaintTime, so a value of 30 gives 30 ms.
            if (wordPointDataItem2AFDot.type == 2) {
                this.fragment.drawHanler.postDelayed(this, 200L);
            } else {
                this.fragment.drawHanler.postDelayed(this, this.newSrawStandarPaintTime);
            }
        }
    }
}
