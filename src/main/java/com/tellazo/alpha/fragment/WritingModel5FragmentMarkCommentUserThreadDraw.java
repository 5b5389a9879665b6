/*
 * Replays the user's stroke points from a worker thread, sleeping between points and posting each
 * dot to signatureView through tvCheckBack's message queue. It steps through the fragment's
 * userStandDrawPositon, the same counter the handler-driven user replay uses, and keeps
 * isDrawError true while points remain. The loop stops when isInitFirst is cleared, the points run
 * out, or the mark comment dialog is gone or hidden. Afterwards it either posts a clear
 * (cancelled) or, if the standard replay has also finished and the dialog is still up, posts the
 * button text change and the start of comment playback.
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

class WritingModel5FragmentMarkCommentUserThreadDraw implements Runnable {
    final WritingModel5Fragment fragment;
    final AtomicBoolean isInitFirst;
    final List userWorkPointList;
    final AtomicBoolean isDrawError;
    final Double userTopX;
    final Double userTopY;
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

    WritingModel5FragmentMarkCommentUserThreadDraw(WritingModel5Fragment fragment, AtomicBoolean isInitFirst, List userWorkPointList, AtomicBoolean isDrawError, Double userTopX, Double userTopY, int newDrawUserPaintTime, TextView tvCheckBack, SignatureView signatureView, int userDataWidht, int userDataHeight, PlayBackModel playBackModel, AtomicBoolean isDrawStand, List playBackText2VoiceBOList, LinearLayout lvContent, SignatureView standardSignatureView, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop, Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView scrollView) {
        this.fragment = fragment;
        this.isInitFirst = isInitFirst;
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

    public void run() {
        // All four conditions are checked again before every point, so dismissing the dialog or
        // clearing isInitFirst stops the loop within one sleep. A null dialog ends the loop at
        // once.
        while (this.isInitFirst.get() && fragment.userStandDrawPositon < this.userWorkPointList.size() && fragment.markCommentDialog != null && fragment.markCommentDialog.isShowing()) {
            this.isDrawError.set(true);
            // The raw list element is cast, and the shared position is advanced before the sleep,
            // so it already points past this dot while the wait runs.
            AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) this.userWorkPointList.get(fragment.userStandDrawPositon);
            fragment.userStandDrawPositon++;
            // The dot is final so the posted Runnable below can capture it.
            final AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.userTopX, this.userTopY, wordPointDataItem);

            // Unlike the handler version, the wait comes before the dot is drawn, so each dot
            // appears only after its delay. Type 2 always waits 200 ms; other types wait
            // newDrawUserPaintTime.
            try {
                if (dot.type == 2) {
                    Thread.sleep(200L);
                } else {
                    Thread.sleep(this.newDrawUserPaintTime);
                }
            } catch (Exception e) {
            }

            // View calls must happen on the view's own thread, so the dot is drawn through a post
            // instead of from this thread.
            this.tvCheckBack.post(new Runnable() {
                public void run() {
                    WritingModel5FragmentMarkCommentUserThreadDraw.this.signatureView.addDot(dot, WritingModel5FragmentMarkCommentUserThreadDraw.this.userDataWidht, WritingModel5FragmentMarkCommentUserThreadDraw.this.userDataHeight, playBackModel.getPen_version());
                }
            });
        }

        // Cancellation: the user drawing is cleared on the UI thread, and isDrawError is left as
        // it was.
        if (!this.isInitFirst.get()) {
            this.tvCheckBack.post(new Runnable() {
                public void run() {
                    WritingModel5FragmentMarkCommentUserThreadDraw.this.signatureView.clear();
                }
            });
        } else {
            // Reached when the points ran out or the dialog closed. The flag is cleared either
            // way, so a later standard-replay finish can start playback.
            this.isDrawError.set(false);
            // The dialog is checked again here; if the loop ended because the dialog closed, no
            // finish is posted.
            if (!this.isDrawStand.get() && fragment.markCommentDialog != null && fragment.markCommentDialog.isShowing()) {
                this.tvCheckBack.post(new Runnable() {
                    public void run() {
                        // The text change and playback start run together on the UI thread, and
                        // playback is skipped while speech is playing or while more comments are
                        // showing.
                        WritingModel5FragmentMarkCommentUserThreadDraw.this.tvCheckBack.setText("重新回放");
                        if (!KDXFUtils.getKdxfUtils().isPlay() && !fragment.showMoreComment) {
                            fragment.playVideo(playBackText2VoiceBOList, WritingModel5FragmentMarkCommentUserThreadDraw.this.lvContent, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, WritingModel5FragmentMarkCommentUserThreadDraw.this.playBackModel, WritingModel5FragmentMarkCommentUserThreadDraw.this.userTopX, WritingModel5FragmentMarkCommentUserThreadDraw.this.userTopY, WritingModel5FragmentMarkCommentUserThreadDraw.this.standTopX, WritingModel5FragmentMarkCommentUserThreadDraw.this.standTopY, WritingModel5FragmentMarkCommentUserThreadDraw.this.userDataWidht, WritingModel5FragmentMarkCommentUserThreadDraw.this.userDataHeight, WritingModel5FragmentMarkCommentUserThreadDraw.this.standWidth, WritingModel5FragmentMarkCommentUserThreadDraw.this.standHeight, WritingModel5FragmentMarkCommentUserThreadDraw.this.scrollView);
                        }

                    }
                });
            }

        }
    }
}
