/*
 * Click handler for the mark-comment replay button that owns all state shared by the replay chain:
 * views, AtomicBoolean flags, point and speech lists, and drawing offsets and sizes. A click
 * disables the button, drops pending draw steps and posts ResetRun. ResetRun then posts DrawRun,
 * which re-enables the button once drawing has been scheduled.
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

class WritingModel4FragmentNewMarkCommentRestartClick extends CustomOnClickListener {
    final WritingModel4Fragment fragment;
    final ScrollView scrollView;
    /**
     * True while the user-stroke worker loop is drawing.
     */
    final AtomicBoolean isDrawError;
    final AtomicBoolean isDrawPlayback;
    /**
     * Read as standard strokes still drawing; it holds back both the user-finish follow-up and the
     * speech-driven playVideo.
     */
    final AtomicBoolean isDrawStand;
    /**
     * Set only until the first click; that click waits 200 ms before resetting, and later clicks
     * wait none.
     */
    final AtomicBoolean isInitFrist;
    final LinearLayout lvContent;
    final LinearLayout lvContent1;
    final PlayBackModel playBackModel;
    /**
     * Items are PlayBackText2VoiceBO, and item 0 is spoken first.
     */
    final List playBackText2VoiceBOList;
    final OrgSignatureView signatureErrorView;
    final OrgSignatureView signatureErrorViewButtom;
    final OrgSignatureView signatureErrorViewTop;
    final SignatureView signatureView;
    final SignatureView standardSignatureView;
    final OrgSignatureView standardSignaErrortureView;
    final OrgSignatureView standardSignaErrortureViewButtom;
    final OrgSignatureView standardSignaErrortureViewTop;
    final Double standTopX;
    final Double standTopY;
    final int standWidth;
    final int standHeight;
    final Double userTopX;
    final Double userTopY;
    final int userDataWidht;
    final int userDataHeight;
    final ImageView ivMoreComment;
    final FrameLayout flViewInfo;
    final TextView tvTip;
    final TextView tvCheckBack;
    /**
     * Items are AreaPointModel.WordPointDataItem, and the list size sets the per-dot delay.
     */
    final List userWorkPointList;
    final List standarWorkPointList;

    /**
     * Argument order differs from field order. Flags come as init, playback, error, stand. The six
     * overlays come as standard (main, top, bottom) and then user. The standard SignatureView
     * comes before the user one, and standard geometry before user geometry.
     */
    WritingModel4FragmentNewMarkCommentRestartClick(WritingModel4Fragment fragment, AtomicBoolean atomicBoolean, AtomicBoolean atomicBoolean2, AtomicBoolean atomicBoolean3, AtomicBoolean atomicBoolean4, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, SignatureView signatureView, SignatureView signatureView2, ImageView imageView, FrameLayout frameLayout, LinearLayout linearLayout, LinearLayout linearLayout2, List list, PlayBackModel playBackModel, TextView textView, TextView textView2, List list2, List list3, Double d, Double d2, int i, int i2, Double d3, Double d4, int i3, int i4, ScrollView scrollView) {
        this.fragment = fragment;
        this.isInitFrist = atomicBoolean;
        this.isDrawPlayback = atomicBoolean2;
        this.isDrawError = atomicBoolean3;
        this.isDrawStand = atomicBoolean4;
        this.standardSignaErrortureView = orgSignatureView;
        this.standardSignaErrortureViewTop = orgSignatureView2;
        this.standardSignaErrortureViewButtom = orgSignatureView3;
        this.signatureErrorView = orgSignatureView4;
        this.signatureErrorViewTop = orgSignatureView5;
        this.signatureErrorViewButtom = orgSignatureView6;
        this.standardSignatureView = signatureView;
        this.signatureView = signatureView2;
        this.ivMoreComment = imageView;
        this.flViewInfo = frameLayout;
        this.lvContent = linearLayout;
        this.lvContent1 = linearLayout2;
        this.playBackText2VoiceBOList = list;
        this.playBackModel = playBackModel;
        this.tvTip = textView;
        this.tvCheckBack = textView2;
        this.userWorkPointList = list2;
        this.standarWorkPointList = list3;
        this.standTopX = d;
        this.standTopY = d2;
        this.standWidth = i;
        this.standHeight = i2;
        this.userTopX = d3;
        this.userTopY = d4;
        this.userDataWidht = i3;
        this.userDataHeight = i4;
        this.scrollView = scrollView;
    }

    @Override
    public void onClickNext(View view) {
        int i;
        if (this.isInitFrist.get()) {
            this.isInitFrist.set(false);
            i = 200;
        } else {
            i = 0;
        }
        // Stays disabled until DrawRun re-enables it, so repeated taps cannot stack resets.
        view.setEnabled(false);
        // Cancelling queued draw steps here stops them from running during the delay before the
        // reset.
        this.fragment.drawHanler.removeCallbacksAndMessages(null);
        view.postDelayed(new WritingModel4FragmentNewMarkCommentResetRun(this, view), i);
    }
}
