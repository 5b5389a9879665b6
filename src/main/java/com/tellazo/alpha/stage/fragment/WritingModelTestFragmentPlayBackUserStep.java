/*
 * Replays the user's recorded strokes on the fragment's draw handler, one dot per run, each run
 * reposting itself after a delay until the points are used up. It reads and advances the fragment
 * field userStandDrawPositon, the same cursor the background user loop uses, and raises
 * isDrawError while dots remain. When done it lowers isDrawError. Only if the standard replay flag
 * isDrawStand is also down does it change the text of tvCheckBack and possibly start the next
 * playVideo step.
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

class WritingModelTestFragmentPlayBackUserStep implements Runnable {
    final OrgSignatureView signatureErrorView;
    final OrgSignatureView signatureErrorViewButtom;
    final OrgSignatureView signatureErrorViewTop;
    final AtomicBoolean isDrawError;
    final AtomicBoolean isDrawStand;
    final AtomicBoolean isInitFrist;
    /**
     * Delay in milliseconds before the next run after a dot whose type is not 2.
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

    WritingModelTestFragmentPlayBackUserStep(WritingModelTestFragment writingModelTestFragment, AtomicBoolean atomicBoolean, SignatureView signatureView, List list, AtomicBoolean atomicBoolean2, Double d, Double d2, int i, int i2, PlayBackModel playBackModel, int i3, AtomicBoolean atomicBoolean3, TextView textView, List list2, LinearLayout linearLayout, LinearLayout linearLayout2, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, Double d3, Double d4, int i4, int i5, ScrollView scrollView) {
        this.fragment = writingModelTestFragment;
        this.isInitFrist = atomicBoolean;
        this.signatureView = signatureView;
        this.userWorkPointList = list;
        this.isDrawError = atomicBoolean2;
        this.userTopX = d;
        this.userTopY = d2;
        this.userDataWidht = i;
        this.userDataHeight = i2;
        this.playBackModel = playBackModel;
        this.newDrawUserPaintTime = i3;
        this.isDrawStand = atomicBoolean3;
        this.tvCheckBack = textView;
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
        // Clearing isInitFrist cancels the replay at the next run: the view is wiped and
        // removeCallbacks drops any other queued post of this Runnable, so the chain ends here.
        if (!this.isInitFrist.get()) {
            this.signatureView.clear();
            this.fragment.drawHanler.removeCallbacks(this);
            return;
        }
        // Example: with four points and the cursor at 0, runs draw points 0 to 3, each reposting
        // itself, and the fifth run finds 4 not below 4 and takes the finish path. The cursor is
        // not reset here, so a new replay must reset it on the fragment.
        if (this.fragment.userStandDrawPositon < this.userWorkPointList.size()) {
            this.isDrawError.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) this.userWorkPointList.get(this.fragment.userStandDrawPositon);
            WritingModelTestFragment writingModelTestFragment = this.fragment;
            writingModelTestFragment.userStandDrawPositon++;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.userTopX, this.userTopY, wordPointDataItem);
            this.signatureView.addDot(dot, this.userDataWidht, this.userDataHeight, this.playBackModel.getPen_version());
            // Dots of type 2 always wait a fixed 200 ms; all others wait newDrawUserPaintTime.
            if (dot.type == 2) {
                this.fragment.drawHanler.postDelayed(this, 200L);
                return;
            } else {
                this.fragment.drawHanler.postDelayed(this, this.newDrawUserPaintTime);
                return;
            }
        }
        // The standard replay makes the matching check on isDrawError. Both post to the fragment's
        // draw handler, so whichever replay finishes second sees the other's flag down and carries
        // on.
        this.isDrawError.set(false);
        if (this.isDrawStand.get()) {
            return;
        }
        this.tvCheckBack.setText("重新回放");
        // playVideo is skipped while speech is playing or the extra-comment view is open; unlike
        // the standard-stroke step, this runner checks no isRuning flag.
        if (KDXFUtils.getKdxfUtils().isPlay() || this.fragment.showMoreComment) {
            return;
        }
        this.fragment.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.lvContent1, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
    }
}
