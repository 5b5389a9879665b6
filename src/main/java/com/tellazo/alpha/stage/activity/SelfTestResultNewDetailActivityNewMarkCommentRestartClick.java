/*
 * Handles the restart-replay button on the self-test result detail screen. The constructor keeps
 * the activity, views, shared flags, lists and geometry values as package-private fields, and
 * ResetPlaybackRunnable reads and changes them. onClickNext disables the clicked view and posts
 * the reset. The delay is 200 ms on the first click and zero on every later click. The flags,
 * lists and views are shared references, so changes the runnable makes are seen by the code that
 * passed them in.
 */
package com.tellazo.alpha.stage.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class SelfTestResultNewDetailActivityNewMarkCommentRestartClick extends CustomOnClickListener {

    final SelfTestResultNewDetailActivity activity;

    /**
     * First-click gate: onClickNext reads it once, sets it to false and adds the longer delay.
     */
    final AtomicBoolean isInitFrist;

    /**
     * Draw flags shared with the caller; ResetPlaybackRunnable sets all three to false.
     */
    final AtomicBoolean isDrawPlayback;

    final AtomicBoolean isDrawError;

    final AtomicBoolean isDrawStand;

    final OrgSignatureView standardSignaErrortureView;

    final OrgSignatureView standardSignaErrortureViewTop;

    final OrgSignatureView standardSignaErrortureViewButtom;

    final OrgSignatureView signatureErrorView;

    final OrgSignatureView signatureErrorViewTop;

    final OrgSignatureView signatureErrorViewButtom;

    final SignatureView standardSignatureView;

    final SignatureView signatureView;

    final ImageView ivMoreComment;

    final FrameLayout flViewInfo;

    /**
     * Container whose tagged children are restyled on reset.
     */
    final LinearLayout lvContent;

    /**
     * Container that is cleared on reset and then holds only tvTip.
     */
    final LinearLayout lvContent1;

    /**
     * Raw list; the reset casts each element to PlayBackText2VoiceBO.
     */
    final List playBackText2VoiceBOList;

    /**
     * Its summary text is never chosen as the tip text.
     */
    final PlayBackModel playBackModel;

    final TextView tvTip;

    final TextView tvCheckBack;

    final List userWorkPointList;

    final List standarWorkPointList;

    /**
     * Origin and size values for the standard drawing, stored unchanged; the boxed Double values
     * may be null if the caller passes null.
     */
    final Double standTopX;

    final Double standTopY;

    final int standWidth;

    final int standHeight;

    /**
     * Origin and size values for the user drawing, stored unchanged in the same way.
     */
    final Double userTopX;

    final Double userTopY;

    final int userDataWidht;

    final int userDataHeight;

    /**
     * Stored from the comment_item_sv argument.
     */
    final ScrollView scrollView;

    /**
     * Stores each argument by reference without copying, so the lists and flags stay shared with
     * the caller.
     */
    SelfTestResultNewDetailActivityNewMarkCommentRestartClick(SelfTestResultNewDetailActivity activity, AtomicBoolean isInitFrist, AtomicBoolean isDrawPlayback, AtomicBoolean isDrawError, AtomicBoolean isDrawStand, OrgSignatureView standardSignaErrortureView, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorView, OrgSignatureView signatureErrorViewTop, OrgSignatureView signatureErrorViewButtom, SignatureView standardSignatureView, SignatureView signatureView, ImageView ivMoreComment, FrameLayout flViewInfo, LinearLayout lvContent, LinearLayout lvContent1, List playBackText2VoiceBOList, PlayBackModel playBackModel, TextView tvTip, TextView tvCheckBack, List userWorkPointList, List standarWorkPointList, Double standTopX, Double standTopY, int standWidth, int standHeight, Double userTopX, Double userTopY, int userDataWidht, int userDataHeight, ScrollView comment_item_sv) {
        this.activity = activity;
        this.isInitFrist = isInitFrist;
        this.isDrawPlayback = isDrawPlayback;
        this.isDrawError = isDrawError;
        this.isDrawStand = isDrawStand;
        this.standardSignaErrortureView = standardSignaErrortureView;
        this.standardSignaErrortureViewTop = standardSignaErrortureViewTop;
        this.standardSignaErrortureViewButtom = standardSignaErrortureViewButtom;
        this.signatureErrorView = signatureErrorView;
        this.signatureErrorViewTop = signatureErrorViewTop;
        this.signatureErrorViewButtom = signatureErrorViewButtom;
        this.standardSignatureView = standardSignatureView;
        this.signatureView = signatureView;
        this.ivMoreComment = ivMoreComment;
        this.flViewInfo = flViewInfo;
        this.lvContent = lvContent;
        this.lvContent1 = lvContent1;
        this.playBackText2VoiceBOList = playBackText2VoiceBOList;
        this.playBackModel = playBackModel;
        this.tvTip = tvTip;
        this.tvCheckBack = tvCheckBack;
        this.userWorkPointList = userWorkPointList;
        this.standarWorkPointList = standarWorkPointList;
        this.standTopX = standTopX;
        this.standTopY = standTopY;
        this.standWidth = standWidth;
        this.standHeight = standHeight;
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.userDataWidht = userDataWidht;
        this.userDataHeight = userDataHeight;
        this.scrollView = comment_item_sv;
    }

    /**
     * 重置回放状态;首次点击延迟 200ms 执行
     */
    public void onClickNext(View view) {
        // First click: isInitFrist is true, so it is set to false and the delay becomes 200. Later
        // clicks find it false and post with a delay of 0.
        int delayMillis = 0;
        if ((isInitFrist.get())) {
            isInitFrist.set(false);
            delayMillis = 200;
        }
        // Disabled before posting, so taps on the disabled view do not reach this listener while
        // the reset is pending.
        view.setEnabled(false);
        view.postDelayed(new ResetPlaybackRunnable(this, view), delayMillis);
    }
}
