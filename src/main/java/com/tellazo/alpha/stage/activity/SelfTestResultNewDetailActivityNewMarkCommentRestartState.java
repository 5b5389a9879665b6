/*
 * Holds the replay state of the comment dialog's click listener in one object that the later
 * replay steps reach through their this$ chains. The constructor copies every reference and number
 * from a ...RestartClick listener once. The reset step builds this object when it is itself
 * constructed, so numbers captured then do not follow later changes on the listener. The three
 * AtomicBoolean flags coordinate the worker threads and UI tasks of one replay.
 */
package com.tellazo.alpha.stage.activity;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What the replay click listener of the comment dialog
 * (SelfTestResultNewDetailActivityNewMarkCommentRestartClick, written out of an anonymous class)
 * holds, under the names the replay steps read: the activity as this$0 and the captured values as
 * val$... The flags, views and lists are the listener's own objects, so a change made through one
 * is seen through the other.
 */
class SelfTestResultNewDetailActivityNewMarkCommentRestartState {
    final SelfTestResultNewDetailActivity this$0;
    /**
     * Turns false once a replay is reset. The worker-thread user loop stops on it, clears the user
     * canvas and skips finishing.
     */
    final AtomicBoolean val$isDrawPlayback;
    /**
     * Set true before each user dot is drawn and false when the user replay ends, so it marks a
     * user replay in progress.
     */
    final AtomicBoolean val$isDrawError;
    /**
     * Read by the user replay when it ends. It posts finishReplay only while this is false, so the
     * spoken comments also wait for the standard replay.
     */
    final AtomicBoolean val$isDrawStand;
    final OrgSignatureView val$standardSignaErrortureView;
    final OrgSignatureView val$standardSignaErrortureViewTop;
    final OrgSignatureView val$standardSignaErrortureViewButtom;
    final OrgSignatureView val$signatureErrorView;
    final OrgSignatureView val$signatureErrorViewTop;
    final OrgSignatureView val$signatureErrorViewButtom;
    final SignatureView val$standardSignatureView;
    final SignatureView val$signatureView;
    final LinearLayout val$lvContent;
    final LinearLayout val$lvContent1;
    final List val$playBackText2VoiceBOList;
    final PlayBackModel val$playBackModel;
    final TextView val$tvCheckBack;
    /**
     * Read at the activity's userStandDrawPositon, which the loop advances by one per dot.
     */
    final List val$userWorkPointList;
    final List val$standarWorkPointList;
    final Double val$standTopX;
    final Double val$standTopY;
    final int val$standWidth;
    final int val$standHeight;
    final Double val$userTopX;
    final Double val$userTopY;
    /**
     * Passed with every user dot to addDot, together with the pen version from the playback model.
     */
    final int val$userDataWidht;
    final int val$userDataHeight;
    /**
     * The scroll view of the comment dialog.
     */
    final ScrollView val$n;

    SelfTestResultNewDetailActivityNewMarkCommentRestartState(SelfTestResultNewDetailActivityNewMarkCommentRestartClick listener) {
        this.this$0 = listener.activity;
        this.val$isDrawPlayback = listener.isDrawPlayback;
        this.val$isDrawError = listener.isDrawError;
        this.val$isDrawStand = listener.isDrawStand;
        this.val$standardSignaErrortureView = listener.standardSignaErrortureView;
        this.val$standardSignaErrortureViewTop = listener.standardSignaErrortureViewTop;
        this.val$standardSignaErrortureViewButtom = listener.standardSignaErrortureViewButtom;
        this.val$signatureErrorView = listener.signatureErrorView;
        this.val$signatureErrorViewTop = listener.signatureErrorViewTop;
        this.val$signatureErrorViewButtom = listener.signatureErrorViewButtom;
        this.val$standardSignatureView = listener.standardSignatureView;
        this.val$signatureView = listener.signatureView;
        this.val$lvContent = listener.lvContent;
        this.val$lvContent1 = listener.lvContent1;
        this.val$playBackText2VoiceBOList = listener.playBackText2VoiceBOList;
        this.val$playBackModel = listener.playBackModel;
        this.val$tvCheckBack = listener.tvCheckBack;
        this.val$userWorkPointList = listener.userWorkPointList;
        this.val$standarWorkPointList = listener.standarWorkPointList;
        this.val$standTopX = listener.standTopX;
        this.val$standTopY = listener.standTopY;
        this.val$standWidth = listener.standWidth;
        this.val$standHeight = listener.standHeight;
        this.val$userTopX = listener.userTopX;
        this.val$userTopY = listener.userTopY;
        this.val$userDataWidht = listener.userDataWidht;
        this.val$userDataHeight = listener.userDataHeight;
        // Read from the listener's scrollView field; val$n is the name the replay steps read.
        this.val$n = listener.scrollView;
    }
}
