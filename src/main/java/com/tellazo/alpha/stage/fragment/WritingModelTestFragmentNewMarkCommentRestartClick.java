/*
 * Click handler for a writing-test fragment that holds the fragment, four shared AtomicBoolean
 * flags, the drawing and layout views, the playback model, the point lists, and the origin and
 * size of the standard and user writing areas. Each click disables the clicked view and posts a
 * restart task to it. The task is built from a state object wrapping this listener. The delay is
 * 200 ms for the first click while isInitFrist is set, and 0 ms after that. The flags are the
 * caller's own objects, so clearing isInitFrist here is visible to every holder of that flag.
 */
package com.tellazo.alpha.stage.fragment;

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

class WritingModelTestFragmentNewMarkCommentRestartClick extends CustomOnClickListener {
    final WritingModelTestFragment fragment;
    /**
     * When true, the next click is treated as the first one and gets the longer delay; onClickNext
     * clears it, so later clicks post at once unless another holder sets it again.
     */
    final AtomicBoolean isInitFrist;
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
    final LinearLayout lvContent;
    final LinearLayout lvContent1;
    final List playBackText2VoiceBOList;
    final PlayBackModel playBackModel;
    final TextView tvTip;
    final TextView tvCheckBack;
    final List userWorkPointList;
    final List standarWorkPointList;
    /**
     * Origin and size of the standard area, followed by the user area, kept only for the restart
     * task; onClickNext itself reads none of these values.
     */
    final Double standTopX;
    final Double standTopY;
    final int standWidth;
    final int standHeight;
    final Double userTopX;
    final Double userTopY;
    final int userDataWidht;
    final int userDataHeight;
    final ScrollView scrollView;

    /**
     * Only stores references and copies nothing, so the views, lists and flags are the same
     * objects the caller keeps using.
     */
    WritingModelTestFragmentNewMarkCommentRestartClick(WritingModelTestFragment writingModelTestFragment, AtomicBoolean isInitFrist, AtomicBoolean isDrawPlayback, AtomicBoolean isDrawError, AtomicBoolean isDrawStand, OrgSignatureView standardSignaErrortureView, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorView, OrgSignatureView signatureErrorViewTop, OrgSignatureView signatureErrorViewButtom, SignatureView standardSignatureView, SignatureView signatureView, ImageView ivMoreComment, FrameLayout flViewInfo, LinearLayout lvContent, LinearLayout lvContent1, List playBackText2VoiceBOList, PlayBackModel playBackModel, TextView tvTip, TextView tvCheckBack, List userWorkPointList, List standarWorkPointList, Double standTopX, Double standTopY, int standWidth, int standHeight, Double userTopX, Double userTopY, int userDataWidht, int userDataHeight, ScrollView scrollView) {
        this.fragment = writingModelTestFragment;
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
        this.scrollView = scrollView;
    }

    @Override
    public void onClickNext(View view) {
        // Delay in milliseconds. For example, the first click sees the flag true, so i is 200 and
        // the flag becomes false; a second click then gets i = 0.
        int i;
        if (this.isInitFrist.get()) {
            i = 200;
            this.isInitFrist.set(false);
        } else {
            i = 0;
        }
        // The view is disabled before posting so a second tap cannot queue another run;
        // re-enabling is left to WritingModelTestFragmentNewMarkCommentRestartReset, which gets the view.
        view.setEnabled(false);
        // Even with a delay of 0 the task goes through the view's message queue and runs after
        // this method returns, not inside it.
        view.postDelayed(new WritingModelTestFragmentNewMarkCommentRestartReset(new WritingModelTestFragmentNewMarkCommentRestartClickState(this), view), (long) i);
    }
}
