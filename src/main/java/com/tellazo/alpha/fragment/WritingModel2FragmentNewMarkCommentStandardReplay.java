/*
 * Replays the standard handwriting one point per run. Each run takes the point at the fragment's
 * standarDrawPositon cursor, maps it with the stand offsets, adds it to standardSignatureView and
 * reposts itself on fragment.drawHanler. The cursor lives on the fragment, not in this runnable,
 * so progress carries over between runs and is visible to other fragment code. isDrawStand stays
 * true while points remain and is cleared when they run out. The narration step,
 * fragment.playVideo, starts only if the user replay, tracked through isDrawError, has also
 * finished. Setting isInitFrist to false stops the chain on its next run.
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

// 逐点回放标准笔迹
class WritingModel2FragmentNewMarkCommentStandardReplay implements Runnable {
    final WritingModel2Fragment fragment;
    final Double standTopX;
    final Double standTopY;
    /**
     * Raw list. Each element is cast to AreaPointModel.WordPointDataItem when read, so any other
     * element type fails with ClassCastException when the cursor reaches it.
     */
    final List standarWorkPointList;
    final SignatureForIntroduction standardSignatureView;
    /**
     * Shared stop switch. While it is false, the next run clears the view and ends the chain
     * instead of drawing.
     */
    final AtomicBoolean isInitFrist;
    /**
     * Shared with the user replay, which reads it before starting playVideo. It is set here while
     * points remain and cleared once they run out.
     */
    final AtomicBoolean isDrawStand;
    final int standWidth;
    final int standHeight;
    /**
     * Delay passed to postDelayed between ordinary dots. Dots of type 2 use a fixed 200 instead.
     */
    final int newSrawStandarPaintTime;

    /**
     * The fields from here down serve the end of replay. isDrawError tells whether the user replay
     * is still drawing, tvCheckBack receives the replay label, and the rest go unchanged to
     * fragment.playVideo.
     */
    final AtomicBoolean isDrawError;
    final TextView tvCheckBack;
    final List playBackText2VoiceBOList;
    final LinearLayout lvContent;
    final LinearLayout lvContent1;
    final OrgSignatureIntroduction standardSignaErrortureView;
    final OrgSignatureIntroduction signatureErrorView;
    final OrgSignatureIntroduction standardSignaErrortureViewButtom;
    final OrgSignatureIntroduction signatureErrorViewButtom;
    final OrgSignatureIntroduction standardSignaErrortureViewTop;
    final OrgSignatureIntroduction signatureErrorViewTop;
    final SignatureForIntroduction signatureView;
    final PlayBackModel playBackModel;
    final Double userTopX;
    final Double userTopY;
    final int userDataWidht;
    final int userDataHeight;
    final ScrollView scrollView;


    WritingModel2FragmentNewMarkCommentStandardReplay(WritingModel2Fragment fragment, AtomicBoolean isInitFrist, SignatureForIntroduction standardSignatureView, List standarWorkPointList
            , AtomicBoolean isDrawStand, Double standTopX, Double standTopY, int standWidth, int standHeight, int newSrawStandarPaintTime
            , AtomicBoolean isDrawError, TextView tvCheckBack, List playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1
            , SignatureForIntroduction signatureView, OrgSignatureIntroduction standardSignaErrortureView, OrgSignatureIntroduction signatureErrorView
            , OrgSignatureIntroduction standardSignaErrortureViewButtom, OrgSignatureIntroduction signatureErrorViewButtom
            , OrgSignatureIntroduction standardSignaErrortureViewTop, OrgSignatureIntroduction signatureErrorViewTop, PlayBackModel playBackModel, Double userTopX, Double userTopY, int userDataWidht, int userDataHeight, ScrollView scrollView) {
        this.fragment = fragment;
        this.isInitFrist = isInitFrist;
        this.standardSignatureView = standardSignatureView;
        this.standarWorkPointList = standarWorkPointList;
        this.isDrawStand = isDrawStand;
        this.standTopX = standTopX;
        this.standTopY = standTopY;
        this.standWidth = standWidth;
        this.standHeight = standHeight;
        this.newSrawStandarPaintTime = newSrawStandarPaintTime;
        this.isDrawError = isDrawError;
        this.tvCheckBack = tvCheckBack;
        this.playBackText2VoiceBOList = playBackText2VoiceBOList;
        this.lvContent = lvContent;
        this.lvContent1 = lvContent1;
        this.signatureView = signatureView;
        this.standardSignaErrortureView = standardSignaErrortureView;
        this.signatureErrorView = signatureErrorView;
        this.standardSignaErrortureViewButtom = standardSignaErrortureViewButtom;
        this.signatureErrorViewButtom = signatureErrorViewButtom;
        this.standardSignaErrortureViewTop = standardSignaErrortureViewTop;
        this.signatureErrorViewTop = signatureErrorViewTop;
        this.playBackModel = playBackModel;
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.userDataWidht = userDataWidht;
        this.userDataHeight = userDataHeight;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        if (!isInitFrist.get()) {
            standardSignatureView.clear();
            // Drops any copy of this runnable still queued on the handler, so nothing from this
            // chain runs after the stop.
            fragment.drawHanler.removeCallbacks(this);
            return;
        }
        //标准笔迹轨迹还有
        if (fragment.standarDrawPositon < standarWorkPointList.size()) {
            isDrawStand.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) standarWorkPointList.get(fragment.standarDrawPositon);
            // The cursor moves on before the repost, so the next run takes the next point. With 3
            // points, the runs draw indexes 0, 1 and 2, and the fourth run takes the finish
            // branch.
            fragment.standarDrawPositon++;
            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointDataItem);//返回控件坐标系
            standardSignatureView.addDot(afDot, standWidth, standHeight);
            // A type 2 dot holds for a fixed 200 before the next point. All other dots wait
            // newSrawStandarPaintTime.
            if (afDot.type == 2) {
                fragment.drawHanler.postDelayed(this, 200);
            } else {
                fragment.drawHanler.postDelayed(this, newSrawStandarPaintTime);
            }
        } else {
            // There is no repost here, so the chain ends. A restart needs the cursor moved back
            // below the list size and this runnable posted again.
            isDrawStand.set(false);
            // Whichever replay finishes last starts the narration. If the user replay is still
            // drawing, isDrawError is true and nothing is called here; the user replay makes the
            // call when its points run out.
            if (!isDrawError.get()) {
                tvCheckBack.setText("重新回放");
                // playVideo is skipped while KDXFUtils reports playing or the fragment has
                // showMoreComment set. The label is updated either way.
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
