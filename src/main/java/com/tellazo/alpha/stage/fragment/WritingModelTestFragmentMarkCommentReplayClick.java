/*
 * Handles taps on the replay control. It holds every view, shared flag, point list and geometry
 * value that a replay needs, and hands them on. A tap disables the view and posts a
 * WritingModelTestFragmentMarkCommentReplayReset on it. That task clears the canvases and then
 * posts WritingModelTestFragmentMarkCommentReplayStart, which redraws both stroke sets and reads
 * the comments aloud. The three AtomicBoolean flags are shared with those tasks and with the
 * user-stroke thread, so a later tap can cut short an earlier replay by clearing them.
 */
package com.tellazo.alpha.stage.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The constructor only stores references. The reset and start tasks later read and write the same
 * list and flag objects through this listener.
 */
class WritingModelTestFragmentMarkCommentReplayClick extends CustomOnClickListener {
    final WritingModelTestFragment fragment;
    /**
     * True until the first tap. That tap flips it to false and uses the 200 ms start delay.
     */
    final AtomicBoolean isInitFrist;
    /**
     * The start task sets this true before it launches a background stroke thread. The reset sets
     * it false, which ends the user-stroke thread's loop.
     */
    final AtomicBoolean isDrawPlayback;
    /**
     * True while the user-stroke thread is drawing points. The speech listener reads it to decide
     * whether to start the comment video.
     */
    final AtomicBoolean isDrawError;
    /**
     * Cleared by the reset. It is read together with isDrawError to tell whether a standard replay
     * is still marked as running.
     */
    final AtomicBoolean isDrawStand;
    final OrgSignatureView standardSignaErrortureView;
    final OrgSignatureView standardSignaErrortureViewTop;
    final OrgSignatureView standardSignaErrortureViewButtom;
    final OrgSignatureView signatureErrorView;
    final OrgSignatureView signatureErrorViewTop;
    final OrgSignatureView signatureErrorViewButtom;
    final SignatureView standardSignatureView;
    final SignatureView signatureView;
    final ImageView ivMoreComment;
    final FrameLayout flViewInfo;
    final LinearLayout lvContent;
    final TextView tvCommentMark;
    final TextView tvCheckBack;
    /**
     * Raw lists whose elements are cast to AreaPointModel.WordPointDataItem when they are
     * replayed. Their sizes set the per-point delay in the start task.
     */
    final List userWorkPointList;
    final List standarWorkPointList;
    /**
     * Origin and size used to turn stored standard points into AFDot and scale them onto the
     * standard canvas. userTopX through userDataHeight do the same for the user canvas.
     */
    final Double standTopX;
    final Double standTopY;
    final int standWidth;
    final int standHeight;
    final PlayBackModel playBackModel;
    /**
     * Each element is cast to PlayBackText2VoiceBO. The text of the first one is spoken when the
     * replay starts.
     */
    final List playBackText2VoiceBOList;
    final Double userTopX;
    final Double userTopY;
    final int userDataWidht;
    final int userDataHeight;
    final ScrollView scrollView;

    WritingModelTestFragmentMarkCommentReplayClick(WritingModelTestFragment fragment, AtomicBoolean isInitFrist, AtomicBoolean isDrawPlayback, AtomicBoolean isDrawError,
                                AtomicBoolean isDrawStand, OrgSignatureView standardSignaErrortureView,
                                OrgSignatureView standardSignaErrortureViewTop,
                                OrgSignatureView standardSignaErrortureViewButtom,
                                OrgSignatureView signatureErrorView,
                                OrgSignatureView signatureErrorViewTop,
                                OrgSignatureView signatureErrorViewButtom,
                                SignatureView standardSignatureView, SignatureView signatureView, ImageView ivMoreComment, FrameLayout flViewInfo, LinearLayout lvContent, TextView tvCommentMark, TextView tvCheckBack,
                                List userWorkPointList, List standarWorkPointList, Double standTopX, Double standTopY,
                                int standWidth, int standHeight, PlayBackModel playBackModel, List playBackText2VoiceBOList, Double userTopX,
                                Double userTopY, int userDataWidht, int userDataHeight, ScrollView scrollView) {
        this.fragment = fragment;
        this.isInitFrist = isInitFrist;
        this.isDrawPlayback = isDrawPlayback;
        this.isDrawError = isDrawError;
        this.isDrawStand = isDrawStand;
        this.standardSignaErrortureView = standardSignaErrortureView;
        this.standardSignaErrortureViewTop = standardSignaErrortureViewTop;
        this.standardSignaErrortureViewButtom = standardSignaErrortureViewButtom;
        this.signatureErrorView = signatureErrorView;
        this.signatureErrorViewTop = signatureErrorViewTop;
        this.signatureErrorViewButtom = signatureErrorViewButtom;
        this.standardSignatureView = standardSignatureView;
        this.signatureView = signatureView;
        this.ivMoreComment = ivMoreComment;
        this.flViewInfo = flViewInfo;
        this.lvContent = lvContent;
        this.tvCommentMark = tvCommentMark;
        this.tvCheckBack = tvCheckBack;
        this.userWorkPointList = userWorkPointList;
        this.standarWorkPointList = standarWorkPointList;
        this.standTopX = standTopX;
        this.standTopY = standTopY;
        this.standWidth = standWidth;
        this.standHeight = standHeight;
        this.playBackModel = playBackModel;
        this.playBackText2VoiceBOList = playBackText2VoiceBOList;
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.userDataWidht = userDataWidht;
        this.userDataHeight = userDataHeight;
        this.scrollView = scrollView;
    }

    /**
     * Disables the button straight away so repeated taps cannot queue several resets. It is
     * enabled again when WritingModelTestFragmentMarkCommentReplayStart runs.
     */
    @Override
    public void onClickNext(View v) {
        // Zero posts the reset to run on the next pass of the view's message queue.
        int millis = 0;
        // The first click waits a little longer before the replay starts
        if (this.isInitFrist.get()) {
            this.isInitFrist.set(false);
            millis = 200;
        }
        v.setEnabled(false);
        // The same view is passed along so the start task can enable it again and post further
        // work on it.
        v.postDelayed(new WritingModelTestFragmentMarkCommentReplayReset(this, v), (long) millis);
    }
}
