/*
 * Replays a list of pen points onto the user canvas from a worker thread, sleeping between points
 * and handing each addDot to the UI thread through tvCheckBack.post. The read position is the
 * activity field userStandDrawPositon. Progress is published through the shared isDrawError flag,
 * which the standard-canvas runner and the voice listener read, while isDrawStand tells this
 * runner whether the other canvas is still drawing. When the list is used up and the other canvas
 * is done, it starts voice playback once; if isInitFrist was cleared, it wipes the canvas instead.
 * It blocks in Thread.sleep, so it must run on its own thread.
 */
package com.tellazo.alpha.stage.activity;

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

class SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread implements Runnable {
    final SelfTestResultNewDetailActivity activity;
    final AtomicBoolean isInitFrist;
    /**
     * Elements are cast to AreaPointModel.WordPointDataItem when read, so the list must hold only
     * that type.
     */
    final List userWorkPointList;
    /**
     * Set true while this runner draws and false when it ends normally; the voice listener and the
     * standard-canvas runner read it to decide who starts playback.
     */
    final AtomicBoolean isDrawError;
    final Double userTopX;
    final Double userTopY;
    /**
     * Delay in milliseconds before each dot that is not a pen-up dot.
     */
    final int newDrawUserPaintTime;
    final TextView tvCheckBack;
    final SignatureView signatureView;
    final int userDataWidht;
    final int userDataHeight;
    final PlayBackModel playBackModel;
    /**
     * Read only at the end: true means the standard canvas is still drawing and its runner will
     * start playback when it finishes.
     */
    final AtomicBoolean isDrawStand;
    final List playBackText2VoiceBOList;
    final LinearLayout lvContent;
    final LinearLayout lvContent1;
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
     * Stores every argument by reference; the flags and lists are shared with the other runner and
     * the listener, so changes made there are seen here.
     */
    SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread(SelfTestResultNewDetailActivity activity, AtomicBoolean initFrist, List localList, AtomicBoolean flag, Double double1, Double double2, int time, TextView checkBackRet, SignatureView signatureView, int width, int height, PlayBackModel playBackModel, AtomicBoolean isDrawStand, List text2VoiceBO, LinearLayout layoutContent1, LinearLayout layoutContent2, SignatureView standardSignatureView, OrgSignatureView standSig, OrgSignatureView sig, OrgSignatureView standSigButtom, OrgSignatureView sigButtom, OrgSignatureView standSigTop, OrgSignatureView sigTop, Double standDouble1, Double standDouble2, int standW, int StandH, ScrollView scrollView) {
        this.activity = activity;
        this.isInitFrist = initFrist;
        this.userWorkPointList = localList;
        this.isDrawError = flag;
        this.userTopX = double1;
        this.userTopY = double2;
        this.newDrawUserPaintTime = time;
        this.tvCheckBack = checkBackRet;
        this.signatureView = signatureView;
        this.userDataWidht = width;
        this.userDataHeight = height;
        this.playBackModel = playBackModel;
        this.isDrawStand = isDrawStand;
        this.playBackText2VoiceBOList = text2VoiceBO;
        this.lvContent = layoutContent1;
        this.lvContent1 = layoutContent2;
        this.standardSignatureView = standardSignatureView;
        this.standardSignaErrortureView = standSig;
        this.signatureErrorView = sig;
        this.standardSignaErrortureViewButtom = standSigButtom;
        this.signatureErrorViewButtom = sigButtom;
        this.standardSignaErrortureViewTop = standSigTop;
        this.signatureErrorViewTop = sigTop;
        this.standTopX = standDouble1;
        this.standTopY = standDouble2;
        this.standWidth = standW;
        this.standHeight = StandH;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // Runs off the UI thread: sleeps between dots and posts each one to the view
        while (this.isInitFrist.get() && this.activity.userStandDrawPositon < this.userWorkPointList.size() && this.activity.markCommentDialog != null && this.activity.markCommentDialog.isShowing()) {
            this.isDrawError.set(true);
            AreaPointModel.WordPointDataItem standWordDot = (AreaPointModel.WordPointDataItem) this.userWorkPointList.get(this.activity.userStandDrawPositon);
            this.activity.userStandDrawPositon++;
            // Worked timing: 100 dots at a 15 ms interval, 4 of them pen-up dots, take at least 96
            // × 15 + 4 × 200 = 2240 ms.
            final AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.userTopX, this.userTopY, standWordDot);
            // The sleep comes before the post, so even the first dot appears only after one delay;
            // an interrupt is swallowed and that dot is drawn at once.
            try {
                if (dot.type == 2) {
                    Thread.sleep(200);
                } else {
                    Thread.sleep((long) this.newDrawUserPaintTime);
                }
            } catch (Exception e) {
            }
            // The dot is final so the posted task can capture it; drawing uses the user pen
            // version, not the standard one.
            this.tvCheckBack.post(new Runnable() {
                public void run() {
                    SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.signatureView.addDot(dot, SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.userDataWidht, SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.userDataHeight, SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.playBackModel.getPen_version());
                }
            });
        }
        // Reached both when the list is used up and when the dialog closed early; only a cleared
        // stop flag leads to the wipe below.
        if (this.isInitFrist.get()) {
            this.isDrawError.set(false);
            // Playback is left to the standard-canvas runner, which checks isDrawError once it
            // finishes, so playback starts only once.
            if (this.isDrawStand.get()) {
                return;
            }
            // With the dialog gone no playback starts, and the canvas keeps the dots drawn so far.
            if (this.activity.markCommentDialog == null || !this.activity.markCommentDialog.isShowing()) {
                return;
            }
            // Text and playback changes are posted because this code runs on the worker thread.
            this.tvCheckBack.post(new Runnable() {
                public void run() {
                    SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.tvCheckBack.setText("重新回放");
                    if (!KDXFUtils.getKdxfUtils().isPlay() && !SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.activity.showMoreComment) {
                        // The argument order is standard canvas then user canvas, with the user
                        // origin before the standard origin, matching the voice listener's call.
                        SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.activity.playBackVideoUtils.playVideo(SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.playBackText2VoiceBOList, SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.lvContent, SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.lvContent1, SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.standardSignatureView, SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.signatureView, SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.standardSignaErrortureView, SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.signatureErrorView, SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.standardSignaErrortureViewButtom, SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.signatureErrorViewButtom, SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.standardSignaErrortureViewTop, SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.signatureErrorViewTop, SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.playBackModel, SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.userTopX, SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.userTopY, SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.standTopX, SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.standTopY, SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.userDataWidht, SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.userDataHeight, SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.standWidth, SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.standHeight, SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.scrollView);
                    }
                }
            });
            return;
        }
        // Stop flag cleared: the wipe is posted to the UI thread, and isDrawError keeps its last
        // value.
        this.tvCheckBack.post(new Runnable() {
            public void run() {
                SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread.this.signatureView.clear();
            }
        });
    }
}
