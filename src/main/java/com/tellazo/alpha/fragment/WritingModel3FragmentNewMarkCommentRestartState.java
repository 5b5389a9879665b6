/*
 * Gathers, in one object built once from the click listener, the references that the replay
 * helpers read through parent.grandparent. Several names change on the way, such as
 * standardErrorView to standardSignaErrortureView and scrollView to n. Every field is final and
 * set only in the constructor, so a later reassignment of a listener field is not seen here.
 * Changes made through the shared objects, such as set on the flags, are seen.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What the replay click listener of WritingModel3Fragment (an anonymous class, written out as
 * WritingModel3FragmentNewMarkCommentRestartClick) holds, under the names the replay helpers read:
 * the fragment, the shared flags, the views, the point lists and the offsets and sizes. The flags,
 * views and lists are the listener's own objects.
 */
class WritingModel3FragmentNewMarkCommentRestartState {
    final WritingModel3Fragment fragment;
    /**
     * Shared flags: isDrawPlayback must stay true for either replay loop to go on, isDrawError is
     * held true by the user replay while its dots remain, and isDrawStand by the standard replay
     * while it draws.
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
    final LinearLayout lvContent;
    final LinearLayout lvContent1;
    final List<PlayBackText2VoiceBO> playBackText2VoiceBOList;
    final PlayBackModel playBackModel;
    final TextView tvCheckBack;
    /**
     * Points of the user's writing and of the standard writing; the fragment's
     * userStandDrawPositon and standarDrawPositon index into them.
     */
    final List<AreaPointModel.WordPointDataItem> userWorkPointList;
    final List<AreaPointModel.WordPointDataItem> standarWorkPointList;
    /**
     * Offset and size for the standard points; the user fields below do the same for the user's
     * points.
     */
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

    WritingModel3FragmentNewMarkCommentRestartState(WritingModel3FragmentNewMarkCommentRestartClick listener) {
        this.fragment = listener.fragment;
        this.isDrawPlayback = listener.isDrawPlayback;
        this.isDrawError = listener.isDrawError;
        this.isDrawStand = listener.isDrawStand;
        this.standardSignaErrortureView = listener.standardErrorView;
        this.standardSignaErrortureViewTop = listener.standardErrorViewTop;
        this.standardSignaErrortureViewButtom = listener.standardErrorViewBottom;
        this.signatureErrorView = listener.signatureErrorView;
        this.signatureErrorViewTop = listener.signatureErrorViewTop;
        this.signatureErrorViewButtom = listener.signatureErrorViewBottom;
        this.standardSignatureView = listener.standardSignatureView;
        this.signatureView = listener.signatureView;
        this.lvContent = listener.lvContent;
        this.lvContent1 = listener.lvContent1;
        this.playBackText2VoiceBOList = listener.playBackText2VoiceBOList;
        this.playBackModel = listener.playBackModel;
        this.tvCheckBack = listener.tvCheckBack;
        this.userWorkPointList = listener.userWorkPointList;
        // The listener names this standardWorkPointList; the helpers read it as
        // standarWorkPointList.
        this.standarWorkPointList = listener.standardWorkPointList;
        this.standTopX = listener.standTopX;
        this.standTopY = listener.standTopY;
        this.standWidth = listener.standWidth;
        this.standHeight = listener.standHeight;
        this.userTopX = listener.userTopX;
        this.userTopY = listener.userTopY;
        // The listener's userDataWidth is kept under the name userDataWidht.
        this.userDataWidht = listener.userDataWidth;
        this.userDataHeight = listener.userDataHeight;
        this.n = listener.scrollView;
    }
}
