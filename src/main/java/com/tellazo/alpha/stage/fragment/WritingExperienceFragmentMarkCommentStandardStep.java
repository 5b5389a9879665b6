/*
 * Replays the standard strokes dot by dot on the fragment's drawHanler: each run() draws the dot
 * at fragment.standarDrawPositon, advances that cursor and re-posts itself with a delay. The
 * cursor lives on the fragment, so the replay continues from wherever it points, and it must be
 * reset beforehand to start from the first dot. Clearing the shared isInitFrist flag cancels the
 * replay at its next run. isDrawStand stays true while dots remain. When the list is exhausted,
 * isDrawStand is cleared, and if isDrawError shows the user replay is also done, this runnable
 * calls fragment.playVideo with the views and geometry it was given.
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

/**
 * Replays the standard strokes one dot at a time via the fragment's handler,
 * then starts the comment playback once both replays are done.
 */
class WritingExperienceFragmentMarkCommentStandardStep implements Runnable {
    final WritingExperienceFragment fragment;
    /**
     * Cancellation flag shared with the other replay runnables; once it is false, the next run
     * clears the standard view instead of drawing.
     */
    final AtomicBoolean isInitFrist;
    final SignatureView standardSignatureView;
    /**
     * Items are cast to AreaPointModel.WordPointDataItem when their turn comes, so an element of
     * any other type throws ClassCastException at that point and the chain of posts ends.
     */
    final List standarWorkPointList;
    final AtomicBoolean isDrawStand;
    final Double standTopX;
    final Double standTopY;
    final int standWidth;
    final int standHeight;
    final PlayBackModel playBackModel;
    /**
     * Delay in milliseconds after an ordinary dot before the next run; after a dot of type 2 the
     * delay is a fixed 200 ms instead.
     */
    final int newSrawStandarPaintTime;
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

    WritingExperienceFragmentMarkCommentStandardStep(WritingExperienceFragment fragment, AtomicBoolean isInitFrist,
            SignatureView standardSignatureView, List standarWorkPointList, AtomicBoolean isDrawStand,
            Double standTopX, Double standTopY, int standWidth, int standHeight, PlayBackModel playBackModel,
            int newSrawStandarPaintTime, AtomicBoolean isDrawError, TextView tvCheckBack,
            List playBackText2VoiceBOList, LinearLayout lvContent, SignatureView signatureView,
            OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView,
            OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom,
            OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop,
            Double userTopX, Double userTopY, int userDataWidht, int userDataHeight, ScrollView scrollView) {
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

    @Override
    public void run() {
        // On cancellation the view is wiped and any pending post of this runnable is removed, so
        // the replay stops even if a delayed run was already queued.
        if (!isInitFrist.get()) {
            standardSignatureView.clear();
            fragment.drawHanler.removeCallbacks(this);
            return;
        }
        // Draws one dot per run. The flag is set on every step, so readers see a replay in
        // progress until the list is exhausted.
        if (fragment.standarDrawPositon < standarWorkPointList.size()) {
            isDrawStand.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) standarWorkPointList.get(fragment.standarDrawPositon);
            fragment.standarDrawPositon++;
            // Dot coordinates are converted relative to standTopX and standTopY, then drawn at
            // standWidth by standHeight with the standard pen version from playBackModel.
            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointDataItem);
            standardSignatureView.addDot(afDot, standWidth, standHeight, playBackModel.getStand_pen_version());
            // The delay depends on the dot just drawn. Example: with newSrawStandarPaintTime 30
            // and five dots where only the last has type 2, the waits total 4*30 + 200 = 320 ms
            // before the run that reaches the completion code.
            if (afDot.type == 2) {
                fragment.drawHanler.postDelayed(this, 200L);
                return;
            } else {
                fragment.drawHanler.postDelayed(this, newSrawStandarPaintTime);
                return;
            }
        }
        // Reached only when the cursor is at or past the end of the list; an empty list comes
        // straight here on the first run.
        isDrawStand.set(false);
        // Whichever replay finishes second sees the other flag false and takes this branch; if
        // user dots are still drawing, the user replay makes the playVideo call when it ends.
        if (!isDrawError.get()) {
            tvCheckBack.setText("重新回放");
            // The label changes regardless, but playVideo is not called while speech is already
            // playing or while showMoreComment is set.
            if (KDXFUtils.getKdxfUtils().isPlay() || fragment.showMoreComment) {
                return;
            }
            fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
        }
    }
}
