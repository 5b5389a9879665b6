/*
 * Replays the user's handwriting in one blocking loop. It sleeps between dots on whatever thread
 * runs it and posts each drawing call to the UI thread through tvCheckBack.post. It shares
 * fragment.userStandDrawPositon and the isDrawError/isDrawStand flags with the standard replay, so
 * the side that finishes second starts fragment.playVideo. The loop also stops as soon as
 * fragment.markCommentDialog is null or hidden. After the loop, a stop request clears
 * signatureView, while a normal finish may set the label and start playback on the UI thread.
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
 * Holds every view and layout value so that the finish path can forward them unchanged to
 * fragment.playVideo.
 */
class WritingModel3FragmentMarkCommentUserDrawThread implements Runnable {
    /**
     * this がキャプチャされます。
     */
    final WritingModel3Fragment fragment;
    final AtomicBoolean isInitFrist;
    final List userWorkPointList;
    final AtomicBoolean isDrawError;
    final Double userTopX;
    final Double userTopY;
    /**
     * Sleep in milliseconds before each dot whose type is not 2.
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

    WritingModel3FragmentMarkCommentUserDrawThread(final WritingModel3Fragment writingModel3Fragment, final AtomicBoolean isInitFrist,
                             final List userWorkPointList, final AtomicBoolean isDrawError,
                             final Double userTopX, final Double userTopY, final int newDrawUserPaintTime, final TextView tvCheckBack,
                             final SignatureView signatureView, final int userDataWidht, final int userDataHeight,
                             final PlayBackModel playBackModel, final AtomicBoolean isDrawStand,
                             final List playBackText2VoiceBOList, final LinearLayout lvContent,
                             final SignatureView standardSignatureView, final OrgSignatureView standardSignaErrortureView,
                             final OrgSignatureView signatureErrorView, final OrgSignatureView standardSignaErrortureViewButtom,
                             final OrgSignatureView signatureErrorViewButtom, final OrgSignatureView standardSignaErrortureViewTop,
                             final OrgSignatureView signatureErrorViewTop, final Double standTopX,
                             final Double standTopY, final int standWidth, final int standHeight, final ScrollView scrollView) {
        super();
        this.fragment = writingModel3Fragment;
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
        // 在后台线程逐点回放自己笔迹，点评弹窗关闭后停止
        while (this.isInitFrist.get() && this.fragment.userStandDrawPositon < this.userWorkPointList.size()
                && this.fragment.markCommentDialog != null && this.fragment.markCommentDialog.isShowing()) {
            // Set on every pass, so the standard replay sees this side as busy until the loop
            // exits.
            this.isDrawError.set(true);
            // The cursor advances on the looping thread before the dot is drawn; reading before
            // the increment means index 0 is drawn first.
            final AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) this.userWorkPointList.get(this.fragment.userStandDrawPositon);
            this.fragment.userStandDrawPositon++;
            final AFDot wordPointDataItem2AFDot = DrawBusinessUtils.WordPointDataItem2AFDot(this.userTopX, this.userTopY, wordPointDataItem);
            // The sleep comes before the post, so even the first dot appears only after a delay,
            // for example 200 ms if its type is 2; any exception from the sleep is ignored and the
            // dot is still drawn.
            try {
                if (wordPointDataItem2AFDot.type == 2) {
                    Thread.sleep(200L);
                } else {
                    Thread.sleep(this.newDrawUserPaintTime);
                }
            } catch (Exception e) {
            }
            // View.post hands the drawing to the UI thread; each pass captures its own final dot,
            // so the queued lambdas draw the dots in order.
            this.tvCheckBack.post(() -> this.signatureView.addDot(wordPointDataItem2AFDot, this.userDataWidht, this.userDataHeight, this.playBackModel.getPen_version()));
        }
        // 停止回放时清空笔迹
        if (!this.isInitFrist.get()) {
            // Clearing is posted to the UI thread because this loop may be running off it; on
            // stop, the cursor and isDrawError are left as they are.
            this.tvCheckBack.post(new Runnable() {
                @Override
                public void run() {
                    signatureView.clear();
                }
            });
            return;
        }
        // Reached when the points ran out or the dialog closed, or at once for an empty list; this
        // side is marked done before playback is decided.
        this.isDrawError.set(false);
        // No playback if the standard replay is still drawing (it starts playback itself), the
        // dialog is null or hidden, or the fragment has stopped; in these cases the label is left
        // untouched.
        if (this.isDrawStand.get() || this.fragment.markCommentDialog == null || !this.fragment.markCommentDialog.isShowing() || !this.fragment.isRuning) {
            return;
        }
        final TextView tvCheckBack = this.tvCheckBack;
        tvCheckBack.post(() -> {
            tvCheckBack.setText("重新回放");
            // Voice playback and showMoreComment are checked when the posted task runs on the UI
            // thread, not when the loop ended.
            if (KDXFUtils.getKdxfUtils().isPlay() || this.fragment.showMoreComment) {
                return;
            }
            this.fragment.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
        });
    }
}
