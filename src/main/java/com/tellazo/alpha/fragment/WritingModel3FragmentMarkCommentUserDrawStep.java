/*
 * Replays the user's own handwriting dot by dot on the fragment's drawHanler, advancing
 * fragment.userStandDrawPositon through userWorkPointList and adding each converted AFDot to
 * signatureView. It mirrors the standard replay: isDrawError is true while this side is drawing,
 * and isDrawStand reports the other side. The replay that ends last sets the label and calls
 * fragment.playVideo. Each run does exactly one of three things: it stops, it finishes, or it
 * draws one dot and reposts itself.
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
 * 回放自己笔迹
 */
class WritingModel3FragmentMarkCommentUserDrawStep implements Runnable {
    /**
     * Raw list of AreaPointModel.WordPointDataItem; elements are cast on read, so another element
     * type throws ClassCastException.
     */
    final List userWorkPointList;
    final SignatureView signatureView;
    final AtomicBoolean isDrawError;
    final Double userTopX;
    final Double userTopY;
    final int userDataWidht;
    final int userDataHeight;
    final PlayBackModel playBackModel;
    /**
     * Delay in milliseconds before the next run after a dot whose type is not 2.
     */
    final int newDrawUserPaintTime;
    /**
     * Shared stop switch, checked at the start of every run.
     */
    final AtomicBoolean isInitFrist;
    final AtomicBoolean isDrawStand;
    final TextView tvCheckBack;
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
    /**
     * this がキャプチャされます。
     */
    final WritingModel3Fragment fragment;

    WritingModel3FragmentMarkCommentUserDrawStep(final WritingModel3Fragment writingModel3Fragment, final AtomicBoolean isInitFrist,
                             final SignatureView signatureView, final List userWorkPointList,
                             final AtomicBoolean isDrawError, final Double userTopX, final Double userTopY, final int userDataWidht,
                             final int userDataHeight, final PlayBackModel playBackModel, final int newDrawUserPaintTime,
                             final AtomicBoolean isDrawStand, final TextView tvCheckBack, final List playBackText2VoiceBOList,
                             final LinearLayout lvContent, final SignatureView standardSignatureView, final OrgSignatureView standardSignaErrortureView,
                             final OrgSignatureView signatureErrorView, final OrgSignatureView standardSignaErrortureViewButtom,
                             final OrgSignatureView signatureErrorViewButtom, final OrgSignatureView standardSignaErrortureViewTop,
                             final OrgSignatureView signatureErrorViewTop, final Double standTopX, final Double standTopY,
                             final int standWidth, final int standHeight, final ScrollView scrollView) {
        super();
        this.fragment = writingModel3Fragment;
        this.isInitFrist = isInitFrist;
        this.signatureView = signatureView;
        this.userWorkPointList = userWorkPointList;
        this.isDrawError = isDrawError;
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.userDataWidht = userDataWidht;
        this.userDataHeight = userDataHeight;
        this.playBackModel = playBackModel;
        this.newDrawUserPaintTime = newDrawUserPaintTime;
        this.isDrawStand = isDrawStand;
        this.tvCheckBack = tvCheckBack;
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
        // A cleared isInitFrist cancels any queued run of this task and clears the user's view;
        // the cursor is left as it is.
        if (!this.isInitFrist.get()) {
            this.fragment.drawHanler.removeCallbacks(this);
            this.signatureView.clear();
            return;
        }
        // The cursor is on the fragment and is not reset here; if the list is empty, the first run
        // lands here, clears isDrawError and never draws.
        if (this.fragment.userStandDrawPositon >= this.userWorkPointList.size()) {
            this.isDrawError.set(false);
            // The standard replay is still drawing and will find isDrawError false when it ends,
            // so it starts playback instead of this run.
            if (this.isDrawStand.get()) {
                return;
            }
            this.tvCheckBack.setText("重新回放");
            // Playback only goes on when no voice is playing, the extra-comment view is hidden and
            // the fragment is running; otherwise only the label is updated.
            if (KDXFUtils.getKdxfUtils().isPlay() || this.fragment.showMoreComment || !this.fragment.isRuning) {
                return;
            }
            this.fragment.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
        } else {
            this.isDrawError.set(true);
            // Same read-then-advance order as the standard step: with 5 points, indices 0 to 4 are
            // drawn and the sixth run finishes.
            final AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) this.userWorkPointList.get(this.fragment.userStandDrawPositon);
            this.fragment.userStandDrawPositon++;
            final AFDot wordPointDataItem2AFDot = DrawBusinessUtils.WordPointDataItem2AFDot(this.userTopX, this.userTopY, wordPointDataItem);
            // Scaled to the user area's width and height and drawn with the user pen version from
            // playBackModel.
            this.signatureView.addDot(wordPointDataItem2AFDot, this.userDataWidht, this.userDataHeight, this.playBackModel.getPen_version());
            // A dot of type 2 waits 200 ms before the next run; any other dot waits
            // newDrawUserPaintTime.
            if (wordPointDataItem2AFDot.type == 2) {
                this.fragment.drawHanler.postDelayed(this, 200L);
            } else {
                this.fragment.drawHanler.postDelayed(this, this.newDrawUserPaintTime);
            }
        }
    }
}
