/*
 * Replays the user's strokes dot by dot on the fragment's drawHanler, like the standard-stroke
 * step but with the user list, origin, size and pen_version. Each run() draws the dot at
 * fragment.userStandDrawPositon, advances that cursor and re-posts itself. The cursor sits on the
 * fragment, is shared with the threaded user replay, and continues from its current value.
 * isDrawError is true while dots remain. Once the list is exhausted, isDrawError is cleared, and
 * if isDrawStand shows the standard replay has also finished, the label is set and
 * fragment.playVideo is called unless speech is playing or showMoreComment is set.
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
 * Replays the user's strokes one dot at a time via the fragment's handler,
 * then starts the comment playback once both replays are done.
 */
class WritingExperienceFragmentMarkCommentUserStep implements Runnable {
    final WritingExperienceFragment fragment;
    /**
     * Shared cancellation flag; when it is false, the next run stops the replay and wipes the user
     * view.
     */
    final AtomicBoolean isInitFrist;
    final SignatureView signatureView;
    final List userWorkPointList;
    final AtomicBoolean isDrawError;
    final Double userTopX;
    final Double userTopY;
    final int userDataWidht;
    final int userDataHeight;
    final PlayBackModel playBackModel;
    /**
     * Milliseconds to wait after an ordinary dot before the next run; after a dot of type 2 the
     * wait is 200 ms.
     */
    final int newDrawUserPaintTime;
    final AtomicBoolean isDrawStand;
    final TextView tvCheckBack;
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

    WritingExperienceFragmentMarkCommentUserStep(WritingExperienceFragment fragment, AtomicBoolean isInitFrist,
            SignatureView signatureView, List userWorkPointList, AtomicBoolean isDrawError, Double userTopX,
            Double userTopY, int userDataWidht, int userDataHeight, PlayBackModel playBackModel,
            int newDrawUserPaintTime, AtomicBoolean isDrawStand, TextView tvCheckBack,
            List playBackText2VoiceBOList, LinearLayout lvContent, SignatureView standardSignatureView,
            OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView,
            OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom,
            OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop,
            Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView scrollView) {
        this.fragment = fragment;
        this.isInitFrist = isInitFrist;
        this.signatureView = signatureView;
        this.userWorkPointList = userWorkPointList;
        this.isDrawError = isDrawError;
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.userDataWidht = userDataWidht;
        this.userDataHeight = userDataHeight;
        this.playBackModel = playBackModel;
        this.newDrawUserPaintTime = newDrawUserPaintTime;
        this.isDrawStand = isDrawStand;
        this.tvCheckBack = tvCheckBack;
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
        // removeCallbacks drops any delayed run of this instance still in the queue, so
        // cancellation takes effect even with a post pending.
        if (!isInitFrist.get()) {
            fragment.drawHanler.removeCallbacks(this);
            signatureView.clear();
            return;
        }
        // Each run draws its dot immediately and then waits. The first dot is therefore visible at
        // once, and the wait after the last dot ends in a run that falls through to the completion
        // code.
        if (fragment.userStandDrawPositon < userWorkPointList.size()) {
            isDrawError.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) userWorkPointList.get(fragment.userStandDrawPositon);
            fragment.userStandDrawPositon++;
            // Coordinates are converted relative to userTopX and userTopY, then drawn at
            // userDataWidht by userDataHeight with the user's pen version.
            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);
            signatureView.addDot(afDot, userDataWidht, userDataHeight, playBackModel.getPen_version());
            // Example: with newDrawUserPaintTime 25 and dots of types 1, 2, 1, the waits are 25,
            // 200 and 25 ms, so completion runs about 250 ms after the first dot.
            if (afDot.type == 2) {
                fragment.drawHanler.postDelayed(this, 200L);
                return;
            } else {
                fragment.drawHanler.postDelayed(this, newDrawUserPaintTime);
                return;
            }
        }
        // Reached once the cursor is at or past the end, immediately for an empty list; from here
        // on, a standard replay that finishes later sees this flag false.
        isDrawError.set(false);
        // Only the replay that finishes last goes on; if standard dots are still drawing, the
        // standard step makes the playVideo call when it ends.
        if (!isDrawStand.get()) {
            tvCheckBack.setText("重新回放");
            // The label changes regardless, but playVideo is skipped while speech is playing or
            // showMoreComment is set.
            if (KDXFUtils.getKdxfUtils().isPlay() || fragment.showMoreComment) {
                return;
            }
            fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
        }
    }
}
