/*
 * Starts a side-by-side stroke replay of a user's handwriting and a standard reference, then
 * chains spoken comment clips after it. run() works out a per-dot delay for each side. It drives
 * the standard side either from drawHanler or from a daemon
 * SelfTestResultNewDetailActivityNewMarkCommentStandardCanvasDrawThread, and the user side either
 * from a self-reposting runnable or a SelfTestResultNewDetailMarkTask22 thread. It then resets the
 * play position, installs a KDXFUtils play listener and requests the first clip. The sides and the
 * listener coordinate through shared AtomicBooleans: isDrawStand is true while the standard side
 * draws, isDrawError while the user side draws, and isDrawPlayback gates the threaded replays. The
 * user runnable here and the standard thread each check the other side's flag on finishing before
 * relabeling tvCheckBack and calling playVideo.
 */
package com.tellazo.alpha.stage.activity;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runnable bound to an enclosing restart task; every view, point list, origin, size and flag it
 * uses is read through outerTask.this$1, and the standard draw thread reaches the same state
 * through this object.
 */
class SelfTestResultNewDetailActivityNewMarkCommentReplayStart extends SelfTestResultNewDetailActivityNewMarkCommentReplayStartBase {
    final SelfTestResultNewDetailActivityNewMarkCommentRestartResetBase outerTask;

    SelfTestResultNewDetailActivityNewMarkCommentReplayStart(SelfTestResultNewDetailActivityNewMarkCommentRestartResetBase outerTask) {
        super(outerTask);
        this.outerTask = outerTask;
    }

    /**
     * Both replays are launched before the play position is reset and the listener installed, and
     * the first clip is requested last, after the listener is already registered.
     */
    public void run() {
        this.outerTask.val$view.setEnabled(true);
        // Long strokes are sped up so that a full playback takes roughly five seconds
        int userPaintTime;
        // Example: 400 user points gives 6000 > 5000, so the delay is 5000 / 400 = 12 ms; 300
        // points gives 4500 and keeps 15 ms. RoundingMode.DOWN floors the quotient, so above 5000
        // points it becomes 0 ms. An empty list gives 0 and keeps 15 ms, so the division by size
        // is never reached with zero.
        if (this.outerTask.this$1.val$userWorkPointList.size() * 15 > 5000) {
            userPaintTime = new BigDecimal(5000).divide(new BigDecimal(this.outerTask.this$1.val$userWorkPointList.size()), RoundingMode.DOWN).intValue();
        } else {
            userPaintTime = 15;
        }
        // Pen-up waits are 200/15 times the per-dot delay, floored: 15 ms gives 200 ms, and 12 ms
        // gives 2400 / 15 = 160 ms.
        final int userUpTime = new BigDecimal(userPaintTime * 200).divide(new BigDecimal(15), RoundingMode.DOWN).intValue();
        int standPaintTime;
        // Integer division makes this threshold differ from the user side: the standard side
        // speeds up only from 400 points (6000 / 1000 = 6). So 350 points gives 5250 / 1000 = 5
        // and stays at 15 ms here, while the user side turns 350 points into 5000 / 350 = 14 ms.
        if ((this.outerTask.this$1.val$standarWorkPointList.size() * 15) / 1000 > 5) {
            standPaintTime = new BigDecimal(5000).divide(new BigDecimal(this.outerTask.this$1.val$standarWorkPointList.size()), RoundingMode.DOWN).intValue();
        } else {
            standPaintTime = 15;
        }
        int standUpTime = new BigDecimal(standPaintTime * 200).divide(new BigDecimal(15), RoundingMode.DOWN).intValue();
        // At the default delay the standard replay runs on drawHanler. A shortened delay instead
        // sets isDrawPlayback before starting the daemon thread, because that thread's loop exits
        // as soon as the flag reads false.
        if (standPaintTime == 15) {
            this.outerTask.this$1.this$0.drawHanler.postDelayed(new SelfTestResultNewDetailActivityNewMarkCommentStandardCanvasDraw(this, standPaintTime), 0L);
        } else {
            this.outerTask.this$1.val$isDrawPlayback.set(true);
            Thread thread = new Thread(new SelfTestResultNewDetailActivityNewMarkCommentStandardCanvasDrawThread(this, standUpTime, standPaintTime));
            thread.setDaemon(true);
            thread.start();
        }
        // At the default speed the user replay draws one dot per callback and reposts itself, so
        // pacing comes from postDelayed on drawHanler instead of sleeping.
        if (userPaintTime == 15) {
            this.outerTask.this$1.this$0.drawHanler.postDelayed(new Runnable() {
                public void run() {
                    // userStandDrawPositon is a field of the activity, advanced one dot per
                    // callback, so drawing starts from whatever value it holds when this runnable
                    // is first posted.
                    if (outerTask.this$1.this$0.userStandDrawPositon < outerTask.this$1.val$userWorkPointList.size()) {
                        // isDrawError serves as the user side's drawing flag. It is set on every
                        // step and cleared once the points run out, and the standard thread and
                        // the speech listener read it.
                        outerTask.this$1.val$isDrawError.set(true);
                        AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) outerTask.this$1.val$userWorkPointList.get(outerTask.this$1.this$0.userStandDrawPositon);
                        outerTask.this$1.this$0.userStandDrawPositon = outerTask.this$1.this$0.userStandDrawPositon + 1;
                        AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(outerTask.this$1.val$userTopX, outerTask.this$1.val$userTopY, wordPointDataItem);
                        outerTask.this$1.val$signatureView.addDot(dot, outerTask.this$1.val$userDataWidht, outerTask.this$1.val$userDataHeight, outerTask.this$1.val$playBackModel.getPen_version());
                        // Dots of type 2 wait userUpTime (200 ms at the default speed) before the
                        // next dot; all other dots wait userPaintTime.
                        if (dot.type == 2) {
                            outerTask.this$1.this$0.drawHanler.postDelayed(this, (long) userUpTime);
                        } else {
                            outerTask.this$1.this$0.drawHanler.postDelayed(this, (long) userPaintTime);
                        }
                    } else {
                        outerTask.this$1.val$isDrawError.set(false);
                        // While the standard side is still drawing, nothing more happens here and
                        // starting playback is left to the standard side's finishing path.
                        if (!outerTask.this$1.val$isDrawStand.get()) {
                            outerTask.this$1.val$tvCheckBack.setText("重新回放");
                            // Playback starts only when no clip is currently playing and
                            // showMoreComment is false, so a running clip is not restarted.
                            if (!KDXFUtils.getKdxfUtils().isPlay() && !outerTask.this$1.this$0.showMoreComment) {
                                outerTask.this$1.this$0.playBackVideoUtils.playVideo(outerTask.this$1.val$playBackText2VoiceBOList, outerTask.this$1.val$lvContent, outerTask.this$1.val$lvContent1, outerTask.this$1.val$standardSignatureView, outerTask.this$1.val$signatureView, outerTask.this$1.val$standardSignaErrortureView, outerTask.this$1.val$signatureErrorView, outerTask.this$1.val$standardSignaErrortureViewButtom, outerTask.this$1.val$signatureErrorViewButtom, outerTask.this$1.val$standardSignaErrortureViewTop, outerTask.this$1.val$signatureErrorViewTop, outerTask.this$1.val$playBackModel, outerTask.this$1.val$userTopX, outerTask.this$1.val$userTopY, outerTask.this$1.val$standTopX, outerTask.this$1.val$standTopY, outerTask.this$1.val$userDataWidht, outerTask.this$1.val$userDataHeight, outerTask.this$1.val$standWidth, outerTask.this$1.val$standHeight, outerTask.this$1.val$n);
                            }
                        }
                    }
                }
            }, 0L);
        } else {
            // As on the standard side, isDrawPlayback is raised before the faster user replay's
            // thread starts. That thread receives userPaintTime and copies of the shared views,
            // origins, sizes and flags.
            this.outerTask.this$1.val$isDrawPlayback.set(true);
            final AtomicBoolean atomicBoolean = this.outerTask.this$1.val$isDrawPlayback;
            final List list = this.outerTask.this$1.val$userWorkPointList;
            final AtomicBoolean atomicBoolean2 = this.outerTask.this$1.val$isDrawError;
            final Double d = this.outerTask.this$1.val$userTopX;
            final Double d2 = this.outerTask.this$1.val$userTopY;
            final TextView textView = this.outerTask.this$1.val$tvCheckBack;
            final SignatureView signatureView = this.outerTask.this$1.val$signatureView;
            final int i2 = this.outerTask.this$1.val$userDataWidht;
            final int i3 = this.outerTask.this$1.val$userDataHeight;
            final PlayBackModel playBackModel = this.outerTask.this$1.val$playBackModel;
            final AtomicBoolean atomicBoolean3 = this.outerTask.this$1.val$isDrawStand;
            final List list2 = this.outerTask.this$1.val$playBackText2VoiceBOList;
            final LinearLayout linearLayout = this.outerTask.this$1.val$lvContent;
            final LinearLayout linearLayout2 = this.outerTask.this$1.val$lvContent1;
            final SignatureView signatureView2 = this.outerTask.this$1.val$standardSignatureView;
            final OrgSignatureView orgSignatureView = this.outerTask.this$1.val$standardSignaErrortureView;
            final OrgSignatureView orgSignatureView2 = this.outerTask.this$1.val$signatureErrorView;
            final OrgSignatureView orgSignatureView3 = this.outerTask.this$1.val$standardSignaErrortureViewButtom;
            final OrgSignatureView orgSignatureView4 = this.outerTask.this$1.val$signatureErrorViewButtom;
            final OrgSignatureView orgSignatureView5 = this.outerTask.this$1.val$standardSignaErrortureViewTop;
            final OrgSignatureView orgSignatureView6 = this.outerTask.this$1.val$signatureErrorViewTop;
            final Double d3 = this.outerTask.this$1.val$standTopX;
            final Double d4 = this.outerTask.this$1.val$standTopY;
            final int i4 = this.outerTask.this$1.val$standWidth;
            final int i5 = this.outerTask.this$1.val$standHeight;
            final ScrollView scrollView = this.outerTask.this$1.val$n;
            new Thread(new SelfTestResultNewDetailMarkTask22(outerTask.this$1.this$0, atomicBoolean, list, atomicBoolean2, d, d2, textView,
                    signatureView, i2, i3, playBackModel, userPaintTime, atomicBoolean3, list2, linearLayout, linearLayout2, signatureView2,
                    orgSignatureView, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, d3, d4, i4, i5,
                    scrollView)).start();
        }
        // Resetting to 0 makes the listener below apply its position-0 rule to the first clip that
        // finishes.
        this.outerTask.this$1.this$0.playBackVideoUtils.setPlayPosition(0);
        OrgSignatureView orgSignatureView = this.outerTask.this$1.val$standardSignaErrortureView;
        OrgSignatureView orgSignatureView2 = this.outerTask.this$1.val$signatureErrorView;
        OrgSignatureView orgSignatureView3 = this.outerTask.this$1.val$standardSignaErrortureViewButtom;
        OrgSignatureView orgSignatureView4 = this.outerTask.this$1.val$signatureErrorViewButtom;
        OrgSignatureView orgSignatureView5 = this.outerTask.this$1.val$standardSignaErrortureViewTop;
        OrgSignatureView orgSignatureView6 = this.outerTask.this$1.val$signatureErrorViewTop;
        AtomicBoolean atomicBoolean = this.outerTask.this$1.val$isDrawError;
        AtomicBoolean atomicBoolean2 = this.outerTask.this$1.val$isDrawStand;
        List list = this.outerTask.this$1.val$playBackText2VoiceBOList;
        LinearLayout linearLayout = this.outerTask.this$1.val$lvContent;
        LinearLayout linearLayout2 = this.outerTask.this$1.val$lvContent1;
        SignatureView signatureView = this.outerTask.this$1.val$standardSignatureView;
        SignatureView signatureView2 = this.outerTask.this$1.val$signatureView;
        PlayBackModel playBackModel = this.outerTask.this$1.val$playBackModel;
        Double d = this.outerTask.this$1.val$userTopX;
        Double d2 = this.outerTask.this$1.val$userTopY;
        Double d3 = this.outerTask.this$1.val$standTopX;
        Double d4 = this.outerTask.this$1.val$standTopY;
        int i = this.outerTask.this$1.val$userDataWidht;
        int i2 = this.outerTask.this$1.val$userDataHeight;
        int i3 = this.outerTask.this$1.val$standWidth;
        int i4 = this.outerTask.this$1.val$standHeight;
        ScrollView scrollView = this.outerTask.this$1.val$n;
        // The listener is registered before the first clip is requested below. Each time it fires,
        // it first clears all six error overlay views and then decides whether to call playVideo.
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> {
            orgSignatureView.clear();
            orgSignatureView2.clear();
            orgSignatureView3.clear();
            orgSignatureView4.clear();
            orgSignatureView5.clear();
            orgSignatureView6.clear();
            // At position 0 the next clip plays even while a side is still drawing. From position 1
            // onward it plays only once neither side is drawing; otherwise the replay that finishes
            // last resumes it.
            if (!atomicBoolean.get() && !atomicBoolean2.get() || this.outerTask.this$1.this$0.playBackVideoUtils.getPlayPosition() >= 1) {
                if (!atomicBoolean.get() && !atomicBoolean2.get()) {
                    this.outerTask.this$1.this$0.playBackVideoUtils.playVideo(list, linearLayout, linearLayout2, signatureView, signatureView2, orgSignatureView, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, playBackModel, d, d2, d3, d4, i, i2, i3, i4, scrollView);
                }
                return;
            }
            this.outerTask.this$1.this$0.playBackVideoUtils.playVideo(list, linearLayout, linearLayout2, signatureView, signatureView2, orgSignatureView, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, playBackModel, d, d2, d3, d4, i, i2, i3, i4, scrollView);
        });
        // With an empty comment list this method requests no clip; the replays still run, and
        // their finishing paths may still call playVideo with that empty list.
        if (this.outerTask.this$1.val$playBackText2VoiceBOList.size() > 0) {
            KDXFUtils.getKdxfUtils().text2Video(((PlayBackText2VoiceBO) this.outerTask.this$1.val$playBackText2VoiceBOList.get(0)).getText());
        }
    }
}
