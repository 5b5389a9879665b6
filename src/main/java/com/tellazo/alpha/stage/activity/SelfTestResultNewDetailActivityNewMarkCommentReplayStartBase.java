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

/**
 * The second delayed step of a replay click (written out of an anonymous class;
 * SelfTestResultNewDetailActivityNewMarkCommentReplayStart extends this): it starts the standard
 * and user replays and the spoken comments. The replay helpers reach the click's state through
 * this$2; the two lambda bodies of the step are kept here as methods.
 */
abstract class SelfTestResultNewDetailActivityNewMarkCommentReplayStartBase implements Runnable {
    /**
     * The reset step this replay step belongs to. Its this$1 holds the captured views, flags and
     * lists, and this$1.this$0 is the activity.
     */
    final SelfTestResultNewDetailActivityNewMarkCommentRestartResetBase this$2;

    SelfTestResultNewDetailActivityNewMarkCommentReplayStartBase(SelfTestResultNewDetailActivityNewMarkCommentRestartResetBase parent) {
        this.this$2 = parent;
    }

    /**
     * Shows "重新回放" and, when nothing is being spoken and the extra comments are closed, starts
     * the spoken comments.
     */
    public void finishReplay(TextView tvCheckBack, List playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1,
                                                                     SignatureView standardSignatureView, SignatureView signatureView,
                                                                     OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView,
                                                                     OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom,
                                                                     OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop,
                                                                     PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY,
                                                                     int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView scrollView) {
        // The user replay reaches this only through tvCheckBack.post, so it runs on the UI thread,
        // where setText and playVideo may touch views.
        SelfTestResultNewDetailActivity activity = this$2.this$1.this$0;
        tvCheckBack.setText("重新回放");
        // Both checks are read at call time. If speech is already playing or the extra comments
        // are open, only the button text changes.
        if (!KDXFUtils.getKdxfUtils().isPlay() && !activity.showMoreComment) {
            activity.playBackVideoUtils.playVideo(playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView,
                    standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY,
                    userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
        }
    }

    /**
     * The user replay on a worker thread: one dot per step, 100 ms after a pen-up dot and
     * userPaintTime ms after any other, each dot drawn on the UI thread. A reset clears the user
     * view; otherwise, once the standard replay is done too and the dialog still shows, it ends
     * in {@link #finishReplay}.
     */
    public void drawUserReplayOnThread(AtomicBoolean isDrawPlayback, List userWorkPointList, AtomicBoolean isDrawError,
                                                                     Double userTopX, Double userTopY, int userPaintTime, TextView tvCheckBack,
                                                                     SignatureView signatureView, int userDataWidht, int userDataHeight, PlayBackModel playBackModel,
                                                                     AtomicBoolean isDrawStand, List playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1,
                                                                     SignatureView standardSignatureView,
                                                                     OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView,
                                                                     OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom,
                                                                     OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop,
                                                                     Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView scrollView) {
        SelfTestResultNewDetailActivity activity = this$2.this$1.this$0;
        // All four conditions are checked again before each dot, so a reset, the last point or a
        // closed or null dialog stops the loop. An empty list skips it and goes straight to the
        // checks below.
        while (isDrawPlayback.get() && activity.userStandDrawPositon < userWorkPointList.size() && activity.markCommentDialog != null && activity.markCommentDialog.isShowing()) {
            // While this is true, the standard replay leaves starting the spoken comments to this
            // runner.
            isDrawError.set(true);
            AreaPointModel.WordPointDataItem point = (AreaPointModel.WordPointDataItem) userWorkPointList.get(activity.userStandDrawPositon);
            // The shared cursor is advanced before the pause, so the next pass reads the next
            // point.
            activity.userStandDrawPositon++;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, point);
            try {
                // Here the pause comes before the dot is posted. For example, with userPaintTime
                // 10 and dots a, b and pen-up c, they are posted about 10, 20 and 120 ms in. An
                // interrupted sleep is swallowed and the dot is still drawn.
                if (dot.type == 2) {
                    Thread.sleep(100);
                } else {
                    Thread.sleep(userPaintTime);
                }
            } catch (Exception e) {
            }
            // Each pass declares a new dot, so every posted lambda draws its own point on the UI
            // thread.
            tvCheckBack.post(() -> signatureView.addDot(dot, userDataWidht, userDataHeight, playBackModel.getPen_version()));
        }
        // A reset posts a clear of the user view and returns before the finish below, so no spoken
        // comments start.
        if (!isDrawPlayback.get()) {
            tvCheckBack.post(() -> signatureView.clear());
            // This only sets the thread's interrupt flag. The method returns right after.
            Thread.currentThread().interrupt();
            return;
        }
        // This is cleared before the check below, so a standard replay that ends later sees the
        // user side as done and starts the comments itself.
        isDrawError.set(false);
        // This check pairs with the one in the standard replay, so the side that finishes last
        // starts the comments.
        if (!isDrawStand.get() && activity.markCommentDialog != null && activity.markCommentDialog.isShowing()) {
            tvCheckBack.post(() -> finishReplay(tvCheckBack, playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView,
                    standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop,
                    playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView));
        }
        Thread.currentThread().interrupt();
    }
}
