/*
 * Handles the replay button of the first comment dialog by scheduling a reset of that dialog's
 * replay. The listener only stores the dialog's flags, views, point lists, layout numbers and
 * scroll view. onClickNext posts a SelfTestResultNewDetailActivityMarkCommentReplayReset that
 * holds this listener; that reset clears the canvases and positions, then runs ...ReplayStart on
 * the same thread, which queues the standard and user draw steps on the activity's drawHanler. The
 * flags are shared AtomicBoolean objects, so every step sees the same state as the dialog.
 */
package com.tellazo.alpha.stage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The replay button of the first comment dialog (showMarkCommentDialog's lv_comp_back listener,
 * written out of an anonymous class), holding the activity and the dialog's values under the
 * names its replay steps (SelfTestResultNewDetailActivityMarkCommentStandardCanvasDraw,
 * ...StandardCanvasDrawThread, ...UserCanvasDraw and ...CanvasClear) read.
 */
class SelfTestResultNewDetailActivityMarkCommentReplayClick extends CustomOnClickListener {
    /**
     * Gives the later steps access to drawHanler and to standarDrawPositon and
     * userStandDrawPositon, the read positions that the reset step sets back to 0.
     */
    final SelfTestResultNewDetailActivity activity;
    /**
     * isInitFrist stays true until the first click. isDrawPlayback is cleared by the reset step.
     * All four are shared objects, not copies of their values.
     */
    final AtomicBoolean isInitFrist, isDrawPlayback, isDrawStand, isDrawError;
    final TextView tvCheckBack, tvCommentMark;
    /**
     * Only the references are kept, so the lists are read as they stand when the replay runs, not
     * as they were when the listener was built.
     */
    final List<AreaPointModel.WordPointDataItem> standarWorkPointList, userWorkPointList;
    final List<PlayBackText2VoiceBO> playBackText2VoiceBOList;
    final LinearLayout lvContent;
    /**
     * These two stroke canvases and the six error overlays below are all emptied by the reset step
     * before a new replay starts.
     */
    final SignatureView standardSignatureView, signatureView;
    final OrgSignatureView standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom,
            signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop;
    final PlayBackModel playBackModel;
    final Double standTopX, standTopY, userTopX, userTopY;
    /**
     * Stored as plain ints at construction, so a later change in the dialog does not reach this
     * listener.
     */
    final int standWidth, standHeight, userDataWidht, userDataHeight;
    /**
     * Scroll view of the dialog, kept for the later replay steps.
     */
    final ScrollView n;

    SelfTestResultNewDetailActivityMarkCommentReplayClick(SelfTestResultNewDetailActivity activity, AtomicBoolean isInitFrist, AtomicBoolean isDrawPlayback,
                                       AtomicBoolean isDrawStand, AtomicBoolean isDrawError, TextView tvCheckBack, TextView tvCommentMark,
                                       List<AreaPointModel.WordPointDataItem> standarWorkPointList, List<AreaPointModel.WordPointDataItem> userWorkPointList,
                                       List<PlayBackText2VoiceBO> playBackText2VoiceBOList, LinearLayout lvContent,
                                       SignatureView standardSignatureView, SignatureView signatureView,
                                       OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView,
                                       OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom,
                                       OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop,
                                       PlayBackModel playBackModel, Double standTopX, Double standTopY, int standWidth, int standHeight,
                                       Double userTopX, Double userTopY, int userDataWidht, int userDataHeight, ScrollView n) {
        this.activity = activity;
        this.isInitFrist = isInitFrist;
        this.isDrawPlayback = isDrawPlayback;
        this.isDrawStand = isDrawStand;
        this.isDrawError = isDrawError;
        this.tvCheckBack = tvCheckBack;
        this.tvCommentMark = tvCommentMark;
        this.standarWorkPointList = standarWorkPointList;
        this.userWorkPointList = userWorkPointList;
        this.playBackText2VoiceBOList = playBackText2VoiceBOList;
        this.lvContent = lvContent;
        this.standardSignatureView = standardSignatureView;
        this.signatureView = signatureView;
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
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.userDataWidht = userDataWidht;
        this.userDataHeight = userDataHeight;
        this.n = n;
    }

    /**
     * Schedules the reset instead of doing it inline.
     */
    @Override
    public void onClickNext(View view) {
        // Delay before the reset is 200 ms on the very first click and 0 afterwards. Example: the
        // first click gives time 200. Every later click gives 0, because the flag was set false on
        // the shared object.
        int time = 0;
        if (isInitFrist.get()) {
            isInitFrist.set(false);
            time = 200;
        }
        // View.postDelayed runs the reset on the UI thread that owns the view, so the canvas
        // clears happen on that thread.
        view.postDelayed(new SelfTestResultNewDetailActivityMarkCommentReplayReset(this), time);
    }
}
