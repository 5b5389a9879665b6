/*
 * Step runnable that draws the standard stroke one point per run on fragment.drawHanler,
 * re-posting itself until the list is drawn and then handing over to comment playback. Each run
 * reads fragment.standarDrawPositon, advances it, converts the point with DrawBusinessUtils and
 * adds it to standardSignatureView, keeping isDrawStand true while points remain. isInitFrist acts
 * as a stop switch: once it is false, the next run clears the canvas and ends the chain. After the
 * last point, if the user error drawing is not active, it sets the replay label and calls
 * fragment.playVideo unless speech is playing or the more-comment panel is open.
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

class WritingModel5FragmentNewMarkCommentStandardStep implements Runnable {
    /**
     * Only stores references; list becomes playBackText2VoiceBOList, suv becomes signatureView,
     * and lvContent and lvContent1 are both passed on to playVideo.
     */
    WritingModel5FragmentNewMarkCommentStandardStep(WritingModel5Fragment fragment, AtomicBoolean isInitFrist, SignatureView standardSignatureView, List standarWorkPointList, AtomicBoolean isDrawStand, Double standTopX, Double standTopY, int standWidth, int standHeight, PlayBackModel playBackModel, int newSrawStandarPaintTime, AtomicBoolean isDrawError, TextView tvCheckBack, List list,
                             LinearLayout lvContent, LinearLayout lvContent1, SignatureView suv, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop, Double userTopX, Double userTopY, int userDataWidht, int userDataHeight, ScrollView scrollView1) {
        this.fragment = fragment;
        this.isInitFrist = isInitFrist;
        this.standardSignatureView = standardSignatureView;
        this.standarWorkPointList = standarWorkPointList;
        this.isDrawStand = isDrawStand;
        this.standTopX = standTopX;
        this.standTopY = standTopY;
        this.standWidth = standWidth;
        this.standHeight = standHeight;
        this.playBackModel = playBackModel;
        this.newSrawStandarPaintTime = newSrawStandarPaintTime;
        this.isDrawError = isDrawError;
        this.tvCheckBack = tvCheckBack;
        this.playBackText2VoiceBOList = list;
        this.lvContent = lvContent;
        this.lvContent1 = lvContent1;
        this.signatureView = suv;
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
        this.scrollView = scrollView1;
    }
    final WritingModel5Fragment fragment;
    final AtomicBoolean isInitFrist;
    final SignatureView standardSignatureView;
    final List standarWorkPointList;
    final AtomicBoolean isDrawStand;
    final Double standTopX;
    final Double standTopY;
    final int standWidth;
    final int standHeight;
    final PlayBackModel playBackModel;
    /**
     * Delay in ms between ordinary points; points whose type is 2 always wait 200 ms instead.
     */
    final int newSrawStandarPaintTime;
    final AtomicBoolean isDrawError;
    final TextView tvCheckBack;
    final List playBackText2VoiceBOList;
    final LinearLayout lvContent;
    final LinearLayout lvContent1;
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


    @Override
    public void run() {
        // Stop path: clears the canvas and removes any queued copy of this runnable, so the chain
        // does not continue.
        if (!isInitFrist.get()) {
            standardSignatureView.clear();
            fragment.drawHanler.removeCallbacks(this);
            return;
        }
        // Shared index; anything that resets fragment.standarDrawPositon to 0 makes the drawing
        // restart from the first point.
        if (fragment.standarDrawPositon < standarWorkPointList.size()) {
            isDrawStand.set(true);
            AreaPointModel.WordPointDataItem stand =
                    (AreaPointModel.WordPointDataItem) standarWorkPointList.get(fragment.standarDrawPositon);
            fragment.standarDrawPositon++;

            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(
                    standTopX,
                    standTopY,
                    stand);
            // The dot is added with the standard pen version from playBackModel, not the user's.
            standardSignatureView.addDot(afDot, standWidth, standHeight,
                    playBackModel.getStand_pen_version());

            // Re-posting keeps the chain going. Example: with an interval of 160 ms, ten ordinary
            // points take about 1.6 s, and each type-2 point adds 200 ms.
            if (afDot.type == 2) {
                fragment.drawHanler.postDelayed(this, 200);
            } else {
                fragment.drawHanler.postDelayed(this, newSrawStandarPaintTime);

            }

        } else {
            // End of list: isDrawStand drops so other code sees the standard drawing as finished.
            isDrawStand.set(false);
            // While the user drawing is flagged active, nothing more happens here.
            if (!isDrawError.get()) {
                tvCheckBack.setText("重新回放");
                // Ongoing speech keeps this from starting playback, though the label has already
                // changed.
                if (KDXFUtils.getKdxfUtils().isPlay()) {
                    return;
                }
                // Playback runs only while the more-comment panel is collapsed.
                if (!fragment.showMoreComment) {

                    fragment.playVideo(playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX,
                            standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);

                }
            }
        }


    }
}
