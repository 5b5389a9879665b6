/*
 * Replays the standard stroke points one at a time onto standardSignatureView, re-posting itself
 * on the fragment's drawHanler after each point. The read position is the fragment's
 * standarDrawPositon, so it survives between runs and nothing here resets it. isDrawStand marks
 * this replay as running, and isDrawError marks the user replay as running. Whichever of the two
 * replays ends second sees the other's flag false, sets the button text and starts the spoken
 * comment playback through playVideo. Setting isInitFirst to false stops the chain at its next
 * step.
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

class WritingModel5FragmentMarkCommentStandardStep implements Runnable {
    final WritingModel5Fragment fragment;
    final AtomicBoolean isInitFirst;
    final SignatureView standardSignatureView;
    final List standardWorkPointList;
    final AtomicBoolean isDrawStand;
    final Double standTopX;
    final Double standTopY;
    final int standWidth;
    final int standHeight;
    final PlayBackModel playBackModel;
    /**
     * Delay in milliseconds after each dot whose type is not 2.
     */
    final int newStandardPaintTime;
    final AtomicBoolean isDrawError;
    final TextView tvCheckBack;
    final List playBackText2VoiceBOList;
    final LinearLayout lvContent;
    final SignatureView signatureView;
    final OrgSignatureView standardSignaErrortureView;
    final OrgSignatureView signatureErrorView;
    final OrgSignatureView standardSignaErrortureViewButtom;
    final OrgSignatureView signatureErrorViewButtom;
    final OrgSignatureView standardSignaErrortureViewTop;
    final OrgSignatureView signatureErrorViewTop;
    final Double userTopX;
    final Double userTopY;
    final int userDataWidht;
    final int userDataHeight;
    final ScrollView scrollView;

    WritingModel5FragmentMarkCommentStandardStep(WritingModel5Fragment fragment, AtomicBoolean isInitFirst, SignatureView standardSignatureView, List standardWorkPointList, AtomicBoolean isDrawStand, Double standTopX, Double standTopY, int standWidth, int standHeight, PlayBackModel playBackModel, int newStandardPaintTime, AtomicBoolean isDrawError, TextView tvCheckBack, List playBackText2VoiceBOList, LinearLayout lvContent, SignatureView signatureView, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop, Double userTopX, Double userTopY, int userDataWidht, int userDataHeight, ScrollView scrollView) {
        this.fragment = fragment;
        this.isInitFirst = isInitFirst;
        this.standardSignatureView = standardSignatureView;
        this.standardWorkPointList = standardWorkPointList;
        this.isDrawStand = isDrawStand;
        this.standTopX = standTopX;
        this.standTopY = standTopY;
        this.standWidth = standWidth;
        this.standHeight = standHeight;
        this.playBackModel = playBackModel;
        this.newStandardPaintTime = newStandardPaintTime;
        this.isDrawError = isDrawError;
        this.tvCheckBack = tvCheckBack;
        this.playBackText2VoiceBOList = playBackText2VoiceBOList;
        this.lvContent = lvContent;
        this.signatureView = signatureView;
        this.standardSignaErrortureView = standardSignaErrortureView;
        this.signatureErrorView = signatureErrorView;
        this.standardSignaErrortureViewButtom = standardSignaErrortureViewButtom;
        this.signatureErrorViewButtom = signatureErrorViewButtom;
        this.standardSignaErrortureViewTop = standardSignaErrortureViewTop;
        this.signatureErrorViewTop = signatureErrorViewTop;
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.userDataWidht = userDataWidht;
        this.userDataHeight = userDataHeight;
        this.scrollView = scrollView;
    }

    public void run() {
        // A cleared isInitFirst cancels the replay: the view is wiped and any pending post of this
        // runnable is dropped, so the chain ends here.
        if (!this.isInitFirst.get()) {
            this.standardSignatureView.clear();
            this.fragment.drawHanler.removeCallbacks(this);
        } else {
            // Past the last point, the standard replay is marked done. Example: with 3 points, the
            // runs at positions 0, 1 and 2 each draw a dot and post again, and the fourth run
            // lands here.
            if (fragment.standarDrawPositon >= this.standardWorkPointList.size()) {
                this.isDrawStand.set(false);
                // If the user replay is still running, this run does nothing more and the user
                // replay handles the finish when it ends.
                if (!this.isDrawError.get()) {
                    this.tvCheckBack.setText("重新回放");
                    // Playback is not started while the speech engine is already playing or while
                    // the fragment shows more comments.
                    if (!KDXFUtils.getKdxfUtils().isPlay() && !fragment.showMoreComment) {
                        this.fragment.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
                    }
                }

            } else {
                this.isDrawStand.set(true);
                // The list is raw, so each element is cast and any other element type throws
                // ClassCastException. The position is advanced before drawing so the next run
                // reads the following point.
                AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) this.standardWorkPointList.get(fragment.standarDrawPositon);
                fragment.standarDrawPositon++;
                // The point is converted relative to the standard area origin, then drawn with the
                // standard area size and the model's standard pen version.
                AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(this.standTopX, this.standTopY, wordPointDataItem);
                this.standardSignatureView.addDot(dot, this.standWidth, this.standHeight, playBackModel.getStand_pen_version());
                // A type-2 dot always waits a fixed 200 ms, whatever newStandardPaintTime is set
                // to.
                if (dot.type == 2) {
                    fragment.drawHanler.postDelayed(this, 200L);
                } else {
                    fragment.drawHanler.postDelayed(this, this.newStandardPaintTime);
                }
            }

        }
    }
}
