/*
 * Gathers the restart click listener's fields into one object of final fields for the steps of the
 * new mark-comment replay. Besides what the plain replay click state holds, it carries
 * ivMoreComment, flViewInfo, tvTip and a second content layout, lvContent1. The constructor copies
 * every listener field once. Object fields keep pointing at the listener's objects, while the int
 * sizes are copied as values and the Double offsets as references fixed at that moment.
 */
package com.tellazo.alpha.stage.fragment;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What the restart click listener of the comment dialog
 * (WritingModelTestFragmentNewMarkCommentRestartClick) holds, under the names the replay steps read:
 * the fragment, the shared flags, the views, the point lists and the offsets and sizes, with the
 * dialog's scroll view as n. The flags, views and lists are the listener's own objects, so a change
 * made through one is seen through the other.
 */
class WritingModelTestFragmentNewMarkCommentRestartClickState {
    final WritingModelTestFragment fragment;
    /**
     * Get and set on this AtomicBoolean act on the listener's flag itself; final fixes only the
     * reference.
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
    /**
     * ivMoreComment, flViewInfo and tvTip have no counterpart in the plain replay click state, and
     * WritingModelTestFragmentTask57 passes none of them on.
     */
    final ImageView ivMoreComment;
    final FrameLayout flViewInfo;
    final LinearLayout lvContent;
    /**
     * Second content layout; WritingModelTestFragmentTask57 forwards it right after lvContent in
     * both of its steps.
     */
    final LinearLayout lvContent1;
    final List playBackText2VoiceBOList;
    final PlayBackModel playBackModel;
    final TextView tvTip;
    final TextView tvCheckBack;
    /**
     * Raw List held as the listener's own object, not a copy, so the steps see its contents as
     * they are when they read it.
     */
    final List userWorkPointList;
    final List standarWorkPointList;
    final Double standTopX;
    final Double standTopY;
    final int standWidth;
    final int standHeight;
    final Double userTopX;
    final Double userTopY;
    final int userDataWidht;
    final int userDataHeight;
    /**
     * The scroll view of the comment dialog.
     */
    final ScrollView n;

    /**
     * Takes a snapshot of the field references, so a later reassignment of a listener field is not
     * reflected here; only changes inside the shared objects are.
     */
    WritingModelTestFragmentNewMarkCommentRestartClickState(WritingModelTestFragmentNewMarkCommentRestartClick listener) {
        this.fragment = listener.fragment;
        this.isDrawPlayback = listener.isDrawPlayback;
        this.isDrawError = listener.isDrawError;
        this.isDrawStand = listener.isDrawStand;
        this.standardSignaErrortureView = listener.standardSignaErrortureView;
        this.standardSignaErrortureViewTop = listener.standardSignaErrortureViewTop;
        this.standardSignaErrortureViewButtom = listener.standardSignaErrortureViewButtom;
        this.signatureErrorView = listener.signatureErrorView;
        this.signatureErrorViewTop = listener.signatureErrorViewTop;
        this.signatureErrorViewButtom = listener.signatureErrorViewButtom;
        this.standardSignatureView = listener.standardSignatureView;
        this.signatureView = listener.signatureView;
        this.ivMoreComment = listener.ivMoreComment;
        this.flViewInfo = listener.flViewInfo;
        this.lvContent = listener.lvContent;
        this.lvContent1 = listener.lvContent1;
        this.playBackText2VoiceBOList = listener.playBackText2VoiceBOList;
        this.playBackModel = listener.playBackModel;
        this.tvTip = listener.tvTip;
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
        // scrollView is kept under the name n, which the steps read.
        this.n = listener.scrollView;
    }
}
