/*
 * Click listener that restarts the mark-and-comment replay without redrawing anything itself. It
 * holds the fragment, shared flags, drawing views, layout containers, playback data, point lists
 * and position and size values. On a click it disables the view, clears pending work on the
 * fragment's draw handler, and posts a WritingModel5FragmentNewMarkCommentRestartReset task. That
 * task gets this whole object, so it can read every captured value. The first click waits 300 ms
 * and later clicks wait 0.
 */
package com.tellazo.alpha.fragment;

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

class WritingModel5FragmentNewMarkCommentRestartClick extends CustomOnClickListener {
    final WritingModel5Fragment fragment;
    /**
     * The AtomicBoolean flags are shared with whoever built this listener, so changes made here
     * are seen there and by other holders too.
     */
    final AtomicBoolean isInitFrist;
    /**
     * These three flags are only passed on to the reset task; this class never reads or writes
     * them.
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
    final LinearLayout lvContent;
    final LinearLayout lvContent1;
    final List<com.tellazo.alpha.bo.PlayBackText2VoiceBO> playBackText2VoiceBOList;
    final PlayBackModel playBackModel;
    final TextView tvTip;
    final TextView tvCheckBack;
    final List<com.tellazo.alpha.model.AreaPointModel.WordPointDataItem> userWorkPointList;
    final List<com.tellazo.alpha.model.AreaPointModel.WordPointDataItem> standarWorkPointList;
    /**
     * The position and size values are kept as given, boxed Doubles and plain ints, and are not
     * checked or changed here.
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

    WritingModel5FragmentNewMarkCommentRestartClick(WritingModel5Fragment fragment, AtomicBoolean isInitFrist, AtomicBoolean isDrawPlayback, AtomicBoolean isDrawError, AtomicBoolean isDrawStand, OrgSignatureView standardSignaErrortureView, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorView, OrgSignatureView signatureErrorViewTop, OrgSignatureView signatureErrorViewButtom, SignatureView standardSignatureView, SignatureView signatureView, ImageView ivMoreComment, FrameLayout flViewInfo, LinearLayout lvContent, LinearLayout lvContent1, List playBackText2VoiceBOList, PlayBackModel playBackModel, TextView tvTip, TextView tvCheckBack, List userWorkPointList, List standarWorkPointList, Double standTopX, Double standTopY, int standWidth, int standHeight, Double userTopX, Double userTopY, int userDataWidht, int userDataHeight, ScrollView scrollView) {
        this.fragment = fragment;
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

    @Override  // com.tellazo.alpha.custom.CustomOnClickListener
    public void onClickNext(View v) {
        int time;
        // isInitFrist is cleared on the first click, so only that click gets the 300 ms delay. For
        // example, click one posts the reset 300 ms later and click two posts it with 0 ms.
        if(this.isInitFrist.get()) {
            this.isInitFrist.set(false);
            time = 300;
        }
        else {
            time = 0;
        }

        // The view stays disabled after this method returns, because nothing here enables it
        // again.
        v.setEnabled(false);
        // Passing null to removeCallbacksAndMessages drops every pending message and callback on
        // the handler, so drawing work queued from the last run cannot mix with the restart.
        this.fragment.drawHanler.removeCallbacksAndMessages(null);
        // Even with a delay of 0, postDelayed runs the reset on a later pass of the view's message
        // queue and not inside this click.
        v.postDelayed(new WritingModel5FragmentNewMarkCommentRestartReset(this, v), time);
    }
}
