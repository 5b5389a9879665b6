/*
 * Replays the user's handwriting one point per run. Each run takes the point at the fragment's
 * userStandDrawPositon cursor, maps it with the user offsets, adds it to signatureView and reposts
 * itself on fragment.drawHanler. It mirrors the standard replay with the flags swapped:
 * isDrawError is true here while user points remain, and isDrawStand is read to see whether the
 * standard replay is still drawing. When the last point is drawn, the label changes, and
 * fragment.playVideo starts only if the standard replay has also ended. Setting isInitFrist to
 * false clears the view and stops the chain on its next run.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.old.OrgSignatureIntroduction;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class WritingModel2FragmentNewMarkCommentUserReplay implements Runnable {
    final WritingModel2Fragment fragment;
    final Double userTopX;
    final Double userTopY;
    /**
     * Raw list. Elements are cast to AreaPointModel.WordPointDataItem on read, so any other type
     * throws ClassCastException once reached.
     */
    final List userWorkPointList;
    final SignatureForIntroduction signatureView;
    /**
     * Shared stop switch with the other replays. While it is false, a run clears signatureView
     * instead of drawing.
     */
    final AtomicBoolean isInitFrist;
    /**
     * Set while user points remain and cleared when they run out. The standard replay and the
     * voice end listener read it to decide whether to call playVideo.
     */
    final AtomicBoolean isDrawError;
    final int userDataWidht;
    final int userDataHeight;
    /**
     * Delay passed to postDelayed between ordinary dots. Type 2 dots use a fixed 200.
     */
    final int newDrawUserPaintTime;

    /**
     * isDrawStand is only read here. tvCheckBack gets the replay label, and every field after it
     * is forwarded unchanged to fragment.playVideo.
     */
    final AtomicBoolean isDrawStand;
    final TextView tvCheckBack;
    final List playBackText2VoiceBOList;
    final LinearLayout lvContent;
    final LinearLayout lvContent1;
    final SignatureForIntroduction standardSignatureView;
    final OrgSignatureIntroduction standardSignaErrortureView;
    final OrgSignatureIntroduction signatureErrorView;
    final OrgSignatureIntroduction standardSignaErrortureViewButtom;
    final OrgSignatureIntroduction signatureErrorViewButtom;
    final OrgSignatureIntroduction standardSignaErrortureViewTop;
    final OrgSignatureIntroduction signatureErrorViewTop;
    final PlayBackModel playBackModel;
    final Double standTopX;
    final Double standTopY;
    final int standWidth;
    final int standHeight;
    final ScrollView scrollView;

    WritingModel2FragmentNewMarkCommentUserReplay(WritingModel2Fragment fragment, AtomicBoolean isInitFrist, SignatureForIntroduction signatureView
            , List userWorkPointList, AtomicBoolean isDrawError, Double userTopX
            , Double userTopY, int userDataWidht, int userDataHeight, int newDrawUserPaintTime, AtomicBoolean isDrawStand, TextView tvCheckBack, List playBackText2VoiceBOList
            , LinearLayout lvContent, LinearLayout lvContent1, SignatureForIntroduction standardSignatureView, OrgSignatureIntroduction standardSignaErrortureView
            , OrgSignatureIntroduction signatureErrorView, OrgSignatureIntroduction standardSignaErrortureViewButtom
            , OrgSignatureIntroduction signatureErrorViewButtom, OrgSignatureIntroduction standardSignaErrortureViewTop
            , OrgSignatureIntroduction signatureErrorViewTop, PlayBackModel playBackModel, Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView scrollView) {
        this.fragment = fragment;
        this.isInitFrist = isInitFrist;
        this.signatureView = signatureView;
        this.userWorkPointList = userWorkPointList;
        this.isDrawError = isDrawError;
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.userDataWidht = userDataWidht;
        this.userDataHeight = userDataHeight;
        this.newDrawUserPaintTime = newDrawUserPaintTime;
        this.isDrawStand = isDrawStand;
        this.tvCheckBack = tvCheckBack;
        this.playBackText2VoiceBOList = playBackText2VoiceBOList;
        this.lvContent = lvContent;
        this.lvContent1 = lvContent1;
        this.standardSignatureView = standardSignatureView;
        this.standardSignaErrortureView = standardSignaErrortureView;
        this.signatureErrorView = signatureErrorView;
        this.standardSignaErrortureViewButtom = standardSignaErrortureViewButtom;
        this.signatureErrorViewButtom = signatureErrorViewButtom;
        this.standardSignaErrortureViewTop = standardSignaErrortureViewTop;
        this.signatureErrorViewTop = signatureErrorViewTop;
        this.playBackModel = playBackModel;
        this.standTopX = standTopX;
        this.standTopY = standTopY;
        this.standWidth = standWidth;
        this.standHeight = standHeight;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        if (!isInitFrist.get()) {
            signatureView.clear();
            // Removes any queued copy of this runnable, so the chain does not continue after the
            // stop.
            fragment.drawHanler.removeCallbacks(this);
            return;
        }
        //用户笔迹轨迹还有
        if (fragment.userStandDrawPositon < userWorkPointList.size()) {
            isDrawError.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) userWorkPointList.get(fragment.userStandDrawPositon);
            // The cursor lives on the fragment, so the next run resumes at the following index.
            // With 2 points, runs draw 0 and 1, and the third run ends the replay.
            fragment.userStandDrawPositon++;
            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);//返回控件坐标系
            signatureView.addDot(afDot, userDataWidht, userDataHeight);
            // A type 2 dot waits a fixed 200 before the next point. Every other dot waits
            // newDrawUserPaintTime.
            if (afDot.type == 2) {
                fragment.drawHanler.postDelayed(this, 200);
            } else {
                fragment.drawHanler.postDelayed(this, newDrawUserPaintTime);
            }
        } else {
            // No repost follows, so the chain ends here until the cursor is reset and the runnable
            // is posted again.
            isDrawError.set(false);
            // If the standard replay is still drawing, isDrawStand is true and this branch does
            // nothing. The standard replay then calls playVideo when its own points run out, so
            // the narration starts once.
            if (!isDrawStand.get()) {
                tvCheckBack.setText("重新回放");
                // playVideo is skipped while KDXFUtils reports playing or showMoreComment is set
                // on the fragment. The label still changes.
                if (!KDXFUtils.getKdxfUtils().isPlay() && !fragment.showMoreComment) {
                    fragment.playVideo(playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView
                            , standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom
                            , standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY
                            , standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
                }
            }
        }
    }
}
