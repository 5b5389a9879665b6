/*
 * Copies, at construction, every field the replay helpers read from a
 * WritingModel2FragmentMarkCommentClick. That covers the fragment, the three AtomicBoolean replay
 * flags, the target views, the point lists, and the offsets and sizes of the user and standard
 * drawing areas. References are copied, so the flags, views and lists are the same objects the
 * listener uses. A later reassignment of a field on the listener is not seen here. The int and
 * Double fields keep the values they had at construction.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.old.OrgSignatureIntroduction;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What the comment-mark click listener of WritingModel2Fragment
 * (WritingModel2FragmentMarkCommentClick) holds, under the names and types the replay helpers
 * read. The flags, views and lists are the listener's own objects.
 */
class WritingModel2FragmentMarkCommentClickState {
    final WritingModel2Fragment fragment;
    /**
     * The user replay loop sets this true before each dot and false when it finishes without being
     * cancelled.
     */
    final AtomicBoolean isDrawError;
    /**
     * Acts as the cancel switch: when it is false, the replay loops stop and clear their view.
     */
    final AtomicBoolean isDrawPlayback;
    /**
     * True while standard dots are being drawn. The user loop posts the finish step only when it
     * is false.
     */
    final AtomicBoolean isDrawStand;
    final LinearLayout lvContent;
    /**
     * The listener's playBackText2VoiceBOList, kept under a shorter name.
     */
    final List<PlayBackText2VoiceBO> playBackList;
    final PlayBackModel playBackModel;
    final ScrollView scrollView;
    final OrgSignatureIntroduction signatureErrorView;
    final OrgSignatureIntroduction signatureErrorViewButtom;
    final OrgSignatureIntroduction signatureErrorViewTop;
    final SignatureForIntroduction signatureView;
    final OrgSignatureIntroduction standardSignaErrortureView;
    final OrgSignatureIntroduction standardSignaErrortureViewButtom;
    final OrgSignatureIntroduction standardSignaErrortureViewTop;
    final SignatureForIntroduction standardSignatureView;
    final TextView tvCheckBack;
    final List<AreaPointModel.WordPointDataItem> userWorkPointList;
    final List<AreaPointModel.WordPointDataItem> standarWorkPointList;
    final Double standTopX;
    final Double standTopY;
    final int standWidth;
    final int standHeight;
    /**
     * The user offsets and sizes line up with the userTopX, userTopY, userDataWidht and
     * userDataHeight parameters of drawUserReplayOnThread, which uses them to place and scale each
     * dot.
     */
    final Double userTopX;
    final Double userTopY;
    final int userDataWidht;
    final int userDataHeight;

    @SuppressWarnings("unchecked")
    WritingModel2FragmentMarkCommentClickState(WritingModel2FragmentMarkCommentClick listener) {
        this.fragment = listener.fragment;
        this.isDrawError = listener.isDrawError;
        this.isDrawPlayback = listener.isDrawPlayback;
        this.isDrawStand = listener.isDrawStand;
        this.lvContent = listener.lvContent;
        this.playBackList = listener.playBackText2VoiceBOList;
        this.playBackModel = listener.playBackModel;
        this.scrollView = listener.scrollView;
        this.signatureErrorView = listener.signatureErrorView;
        this.signatureErrorViewButtom = listener.signatureErrorViewButtom;
        this.signatureErrorViewTop = listener.signatureErrorViewTop;
        this.signatureView = listener.signatureView;
        this.standardSignaErrortureView = listener.standardSignaErrortureView;
        this.standardSignaErrortureViewButtom = listener.standardSignaErrortureViewButtom;
        this.standardSignaErrortureViewTop = listener.standardSignaErrortureViewTop;
        this.standardSignatureView = listener.standardSignatureView;
        this.tvCheckBack = listener.tvCheckBack;
        this.userWorkPointList = listener.userWorkPointList;
        this.standarWorkPointList = listener.standarWorkPointList;
        this.standTopX = listener.standTopX;
        this.standTopY = listener.standTopY;
        this.standWidth = listener.standWidth;
        this.standHeight = listener.standHeight;
        this.userTopX = listener.userTopX;
        this.userTopY = listener.userTopY;
        this.userDataWidht = listener.userDataWidht;
        this.userDataHeight = listener.userDataHeight;
    }
}
