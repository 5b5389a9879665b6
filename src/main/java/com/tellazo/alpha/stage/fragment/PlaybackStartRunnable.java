package com.tellazo.alpha.stage.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The first, automatic replay of the comment dialog, posted 500 ms after the dialog is built. The
 * standard and the user strokes replay side by side on the fragment's drawHanler, one dot per
 * tick (200 ms after a pen-up dot, 15 ms after any other); whichever finishes last shows
 * "重新回放" and starts the spoken comments. A click that clears initFirstFlag stops it.
 */
class PlaybackStartRunnable implements Runnable {
    final WritingModelTestFragment fragment;
    final TextView tvCheckBack;
    final List<AreaPointModel.WordPointDataItem> userWorkPointList;
    final List<AreaPointModel.WordPointDataItem> standarWorkPointList;
    final AtomicBoolean initFirstFlag;
    final SignatureView standardSignatureView;
    final AtomicBoolean isDrawStand;
    final Double standTopX;
    final Double standTopY;
    final int standWidth;
    final int standHeight;
    final PlayBackModel playBackModel;
    final AtomicBoolean isDrawError;
    final List<PlayBackText2VoiceBO> playBackText2VoiceBOList;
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

    PlaybackStartRunnable(WritingModelTestFragment fragment, TextView tvCheckBack, List<AreaPointModel.WordPointDataItem> userWorkPointList,
                          List<AreaPointModel.WordPointDataItem> standarWorkPointList, AtomicBoolean initFirstFlag, SignatureView standardSignatureView,
                          AtomicBoolean isDrawStand, Double standTopX, Double standTopY, int standWidth, int standHeight, PlayBackModel playBackModel,
                          AtomicBoolean isDrawError, List<PlayBackText2VoiceBO> playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1,
                          SignatureView signatureView, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView,
                          OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom,
                          OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop,
                          Double userTopX, Double userTopY, int userDataWidht, int userDataHeight, ScrollView scrollView) {
        this.fragment = fragment;
        this.tvCheckBack = tvCheckBack;
        this.userWorkPointList = userWorkPointList;
        this.standarWorkPointList = standarWorkPointList;
        this.initFirstFlag = initFirstFlag;
        this.standardSignatureView = standardSignatureView;
        this.isDrawStand = isDrawStand;
        this.standTopX = standTopX;
        this.standTopY = standTopY;
        this.standWidth = standWidth;
        this.standHeight = standHeight;
        this.playBackModel = playBackModel;
        this.isDrawError = isDrawError;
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
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.userDataWidht = userDataWidht;
        this.userDataHeight = userDataHeight;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // A click on replay or on a chip before the first replay starts clears the flag.
        if (!initFirstFlag.get()) {
            return;
        }
        fragment.standarDrawPositon = 0;
        fragment.userStandDrawPositon = 0;
        tvCheckBack.setText("正在回放");
        fragment.drawHanler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!initFirstFlag.get()) {
                    return;
                }
                if (fragment.standarDrawPositon < standarWorkPointList.size()) {
                    isDrawStand.set(true);
                    AreaPointModel.WordPointDataItem item = standarWorkPointList.get(fragment.standarDrawPositon);
                    fragment.standarDrawPositon++;
                    AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, item);
                    standardSignatureView.addDot(dot, standWidth, standHeight, playBackModel.getStand_pen_version());
                    if (dot.type == 2) {
                        fragment.drawHanler.postDelayed(this, 200);
                    } else {
                        fragment.drawHanler.postDelayed(this, 15);
                    }
                } else {
                    isDrawStand.set(false);
                    if (!isDrawError.get()) {
                        playCommentsWhenIdle();
                    }
                }
            }
        }, 0);
        fragment.drawHanler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!initFirstFlag.get()) {
                    return;
                }
                if (fragment.userStandDrawPositon < userWorkPointList.size()) {
                    isDrawError.set(true);
                    AreaPointModel.WordPointDataItem item = userWorkPointList.get(fragment.userStandDrawPositon);
                    fragment.userStandDrawPositon++;
                    AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, item);
                    signatureView.addDot(dot, userDataWidht, userDataHeight, playBackModel.getPen_version());
                    if (dot.type == 2) {
                        fragment.drawHanler.postDelayed(this, 200);
                    } else {
                        fragment.drawHanler.postDelayed(this, 15);
                    }
                } else {
                    isDrawError.set(false);
                    if (!isDrawStand.get()) {
                        playCommentsWhenIdle();
                    }
                }
            }
        }, 0);
    }

    /**
     * Shows "重新回放" and starts the spoken comments unless speech is already playing, the extra
     * comments are open or the fragment is no longer running.
     */
    private void playCommentsWhenIdle() {
        tvCheckBack.setText("重新回放");
        if (!KDXFUtils.getKdxfUtils().isPlay() && !fragment.showMoreComment && fragment.isRuning) {
            fragment.playVideo(playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView,
                    standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel,
                    userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
        }
    }
}
