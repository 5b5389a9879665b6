/*
 * Runs when a voice comment ends. It picks the comment-mark label from how far playback has got,
 * wipes all six error overlay views and then decides whether to call the fragment's playVideo for
 * the next step. Every view, flag, offset and size it needs is captured in the constructor and
 * passed back to playVideo unchanged. The two AtomicBoolean flags say whether a handwriting replay
 * is still drawing, and they can suppress the call made here.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class WritingModel3FragmentMarkCommentClickVoiceEnd implements Runnable {
    /**
     * Playback items; their count sets which position counts as last, and the list is passed on to
     * playVideo.
     */
    final List playBackText2VoiceBOList;
    final TextView tvCommentMark;
    final OrgSignatureView standardSignaErrortureView;
    final OrgSignatureView signatureErrorView;
    final OrgSignatureView standardSignaErrortureViewButtom;
    final OrgSignatureView signatureErrorViewButtom;
    final OrgSignatureView standardSignaErrortureViewTop;
    final OrgSignatureView signatureErrorViewTop;
    final AtomicBoolean isDrawError;
    final AtomicBoolean isDrawStand;
    final LinearLayout lvContent;
    final SignatureView standardSignatureView;
    final SignatureView signatureView;
    final PlayBackModel playBackModel;
    /**
     * These offsets and the sizes below are forwarded to playVideo as received; run does not read
     * them itself.
     */
    final Double userTopX;
    final Double userTopY;
    final Double standTopX;
    final Double standTopY;
    final int userDataWidht;
    final int userDataHeight;
    final int standWidth;
    final int standHeight;
    final ScrollView scrollView;
    final WritingModel3FragmentMarkCommentClickStart outer2911;

    WritingModel3FragmentMarkCommentClickVoiceEnd(WritingModel3FragmentMarkCommentClickStart outer, List voiceList, TextView commentMarkView, OrgSignatureView standardErrorView, OrgSignatureView userErrorView, OrgSignatureView standardErrorViewBottom, OrgSignatureView userErrorViewBottom, OrgSignatureView standardErrorViewTop, OrgSignatureView userErrorViewTop, AtomicBoolean drawError, AtomicBoolean drawStand, LinearLayout contentLayout, SignatureView standardView, SignatureView userView, PlayBackModel model, Double userX, Double userY, Double standX, Double standY, int userWidth, int userHeight, int standardWidth, int standardHeight, ScrollView scroll) {
        this.outer2911 = outer;
        this.playBackText2VoiceBOList = voiceList;
        this.tvCommentMark = commentMarkView;
        this.standardSignaErrortureView = standardErrorView;
        this.signatureErrorView = userErrorView;
        this.standardSignaErrortureViewButtom = standardErrorViewBottom;
        this.signatureErrorViewButtom = userErrorViewBottom;
        this.standardSignaErrortureViewTop = standardErrorViewTop;
        this.signatureErrorViewTop = userErrorViewTop;
        this.isDrawError = drawError;
        this.isDrawStand = drawStand;
        this.lvContent = contentLayout;
        this.standardSignatureView = standardView;
        this.signatureView = userView;
        this.playBackModel = model;
        this.userTopX = userX;
        this.userTopY = userY;
        this.standTopX = standX;
        this.standTopY = standY;
        this.userDataWidht = userWidth;
        this.userDataHeight = userHeight;
        this.standWidth = standardWidth;
        this.standHeight = standardHeight;
        this.scrollView = scroll;
    }

    @Override
    public void run() {
        // Compares against the last index: with 5 items, position 4 or more picks the first label
        // and position 3 the second. An empty list gives a last index of -1, so any non-negative
        // position picks the first.
        if(this.outer2911.outer291.outer29.fragment.playBackVideoUtils.getPlayPosition() >= this.playBackText2VoiceBOList.size() - 1) {
            this.tvCommentMark.setText("重听点评");
        } else {
            this.tvCommentMark.setText("正在点评");
        }

        // All six overlays are cleared on every run, before the playback decision, so marks from
        // the finished comment are removed even when playVideo is not called.
        this.standardSignaErrortureView.clear();
        this.signatureErrorView.clear();
        this.standardSignaErrortureViewButtom.clear();
        this.signatureErrorViewButtom.clear();
        this.standardSignaErrortureViewTop.clear();
        this.signatureErrorViewTop.clear();
        // playVideo is called unless a flag is set and the position is at least 1. With both flags
        // clear it always plays; at position 0 with isDrawStand set, control reaches the else
        // branch and plays; at position 2 with isDrawStand set, nothing is called here.
        if(!this.isDrawError.get() && !this.isDrawStand.get() || this.outer2911.outer291.outer29.fragment.playBackVideoUtils.getPlayPosition() >= 1) {
            // Inside this branch a set flag means the position is 1 or more, the one case where no
            // call is made.
            if(!this.isDrawError.get() && !this.isDrawStand.get()) {
                this.outer2911.outer291.outer29.fragment.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
            }
        } else {
            this.outer2911.outer291.outer29.fragment.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
        }

    }
}
