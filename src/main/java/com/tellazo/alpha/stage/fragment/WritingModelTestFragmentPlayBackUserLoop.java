/*
 * Replays the user's recorded strokes on a background thread, sleeping between dots and posting
 * each addDot to the UI thread through tvCheckBack.post. Drawing continues only while isInitFrist
 * stays true and the fragment's mark-comment dialog is showing. It advances userStandDrawPositon
 * on the fragment, the same cursor the handler-driven user step uses. isDrawError is raised while
 * dots are drawn and lowered at the end. The shared isDrawStand flag lets this runner and the
 * standard-stroke replay decide which of them moves on to the next playVideo step.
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

class WritingModelTestFragmentPlayBackUserLoop implements Runnable {
    final OrgSignatureView signatureErrorView;
    final OrgSignatureView signatureErrorViewButtom;
    final OrgSignatureView signatureErrorViewTop;
    final AtomicBoolean isDrawError;
    final AtomicBoolean isDrawStand;
    final AtomicBoolean isInitFrist;
    /**
     * Sleep in milliseconds before posting a dot whose type is not 2; type-2 dots wait 200 ms.
     */
    final int newDrawUserPaintTime;
    final List playBackText2VoiceBOList;
    final PlayBackModel playBackModel;
    final int standHeight;
    final LinearLayout lvContent;
    final LinearLayout lvContent1;
    final Double standTopX;
    final Double standTopY;
    final int standWidth;
    final OrgSignatureView standardSignaErrortureView;
    final OrgSignatureView standardSignaErrortureViewButtom;
    final OrgSignatureView standardSignaErrortureViewTop;
    final SignatureView standardSignatureView;
    final ScrollView scrollView;
    final WritingModelTestFragment fragment;
    final SignatureView signatureView;
    final int userDataHeight;
    final int userDataWidht;
    final Double userTopX;
    final Double userTopY;
    final List userWorkPointList;
    final TextView tvCheckBack;

    WritingModelTestFragmentPlayBackUserLoop(WritingModelTestFragment writingModelTestFragment, AtomicBoolean atomicBoolean, List list, AtomicBoolean atomicBoolean2, Double d, Double d2, int i, TextView textView, SignatureView signatureView, int i2, int i3, PlayBackModel playBackModel, AtomicBoolean atomicBoolean3, List list2, LinearLayout linearLayout, LinearLayout linearLayout2, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, Double d3, Double d4, int i4, int i5, ScrollView scrollView) {
        this.fragment = writingModelTestFragment;
        this.isInitFrist = atomicBoolean;
        this.userWorkPointList = list;
        this.isDrawError = atomicBoolean2;
        this.userTopX = d;
        this.userTopY = d2;
        this.newDrawUserPaintTime = i;
        this.tvCheckBack = textView;
        this.signatureView = signatureView;
        this.userDataWidht = i2;
        this.userDataHeight = i3;
        this.playBackModel = playBackModel;
        this.isDrawStand = atomicBoolean3;
        this.playBackText2VoiceBOList = list2;
        this.lvContent = linearLayout;
        this.lvContent1 = linearLayout2;
        this.standardSignatureView = signatureView2;
        this.standardSignaErrortureView = orgSignatureView;
        this.signatureErrorView = orgSignatureView2;
        this.standardSignaErrortureViewButtom = orgSignatureView3;
        this.signatureErrorViewButtom = orgSignatureView4;
        this.standardSignaErrortureViewTop = orgSignatureView5;
        this.signatureErrorViewTop = orgSignatureView6;
        this.standTopX = d3;
        this.standTopY = d4;
        this.standWidth = i4;
        this.standHeight = i5;
        this.scrollView = scrollView;
    }

    @Override // java.lang.Runnable
    public void run() {
        // All four conditions are re-read on every pass, so dismissing the dialog or clearing
        // isInitFrist stops the loop before the next dot. The dialog is checked for null before
        // isShowing is called.
        while (this.isInitFrist.get() && (this.fragment.userStandDrawPositon < this.userWorkPointList.size() && this.fragment.markCommentDialog != null && this.fragment.markCommentDialog.isShowing())) {
            this.isDrawError.set(true);
            // Example: with five points and the cursor at 2, passes draw points 2, 3 and 4 and
            // leave the cursor at 5, which then fails the size test.
            AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) this.userWorkPointList.get(this.fragment.userStandDrawPositon);
            WritingModelTestFragment writingModelTestFragment = this.fragment;
            writingModelTestFragment.userStandDrawPositon++;
            // dot is final so the posted Runnable below can capture it; each pass builds a new
            // one, so a queued post never sees a later dot.
            final AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.userTopX, this.userTopY, wordPointDataItem);
            // The pause comes before the post, so each dot appears one delay after the previous
            // one. Any exception from the sleep, interruption included, is caught and ignored, and
            // the loop goes on to the post.
            try {
                if (dot.type == 2) {
                    Thread.sleep(200L);
                } else {
                    Thread.sleep(this.newDrawUserPaintTime);
                }
            } catch (Exception unused) {
            }
            // Dots are added on the UI thread; this loop runs in the background
            this.tvCheckBack.post(new Runnable() {
                @Override
                public void run() {
                    WritingModelTestFragmentPlayBackUserLoop.this.signatureView.addDot(dot, WritingModelTestFragmentPlayBackUserLoop.this.userDataWidht, WritingModelTestFragmentPlayBackUserLoop.this.userDataHeight, WritingModelTestFragmentPlayBackUserLoop.this.playBackModel.getPen_version());
                }
            });
        }
        // A cleared isInitFrist cancels the replay: the view is wiped on the UI thread and the
        // method returns without lowering isDrawError or starting the next step.
        if (!this.isInitFrist.get()) {
            this.tvCheckBack.post(new Runnable() {
                @Override
                public void run() {
                    WritingModelTestFragmentPlayBackUserLoop.this.signatureView.clear();
                }
            });
            return;
        }
        // Reached when the points run out or the dialog has closed; in the second case the dialog
        // test below returns at once.
        this.isDrawError.set(false);
        // If the standard replay is still drawing, that runner is left to start the next step.
        if (this.isDrawStand.get() || this.fragment.markCommentDialog == null || !this.fragment.markCommentDialog.isShowing()) {
            return;
        }
        final TextView textView = this.tvCheckBack;
        // Posted after the last addDot, so it runs behind every queued dot on the UI queue. The
        // speech and extra-comment checks are made on the UI thread at that point, not on the
        // background thread.
        textView.post(new Runnable() {
            @Override
            public void run() {
                textView.setText("重新回放");
                if (KDXFUtils.getKdxfUtils().isPlay() || WritingModelTestFragmentPlayBackUserLoop.this.fragment.showMoreComment) {
                    return;
                }
                WritingModelTestFragmentPlayBackUserLoop.this.fragment.playVideo(WritingModelTestFragmentPlayBackUserLoop.this.playBackText2VoiceBOList, WritingModelTestFragmentPlayBackUserLoop.this.lvContent, WritingModelTestFragmentPlayBackUserLoop.this.lvContent1, WritingModelTestFragmentPlayBackUserLoop.this.standardSignatureView, WritingModelTestFragmentPlayBackUserLoop.this.signatureView, WritingModelTestFragmentPlayBackUserLoop.this.standardSignaErrortureView, WritingModelTestFragmentPlayBackUserLoop.this.signatureErrorView, WritingModelTestFragmentPlayBackUserLoop.this.standardSignaErrortureViewButtom, WritingModelTestFragmentPlayBackUserLoop.this.signatureErrorViewButtom, WritingModelTestFragmentPlayBackUserLoop.this.standardSignaErrortureViewTop, WritingModelTestFragmentPlayBackUserLoop.this.signatureErrorViewTop, WritingModelTestFragmentPlayBackUserLoop.this.playBackModel, WritingModelTestFragmentPlayBackUserLoop.this.userTopX, WritingModelTestFragmentPlayBackUserLoop.this.userTopY, WritingModelTestFragmentPlayBackUserLoop.this.standTopX, WritingModelTestFragmentPlayBackUserLoop.this.standTopY, WritingModelTestFragmentPlayBackUserLoop.this.userDataWidht, WritingModelTestFragmentPlayBackUserLoop.this.userDataHeight, WritingModelTestFragmentPlayBackUserLoop.this.standWidth, WritingModelTestFragmentPlayBackUserLoop.this.standHeight, WritingModelTestFragmentPlayBackUserLoop.this.scrollView);
            }
        });
    }
}
