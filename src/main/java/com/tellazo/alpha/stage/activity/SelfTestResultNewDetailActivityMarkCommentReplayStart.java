/*
 * Starts both stroke replays of the first comment dialog and offers the two callbacks the replay
 * steps need. run queues the standard draw step and then the user draw step on the activity's
 * drawHanler, both with no delay, so they run in that order on the handler's thread. finishReplay
 * and drawUserReplayOnThread only forward their arguments to the activity's
 * finishMarkCommentReplay and drawMarkCommentUserOnThread. The chain this$1.this$0 reaches the
 * click listener's state through the reset step.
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
 * The step of a replay in the first comment dialog that starts the standard and the user replay
 * side by side on drawHanler (written out of an anonymous class): 15 ms
 * between dots, 200 ms after a pen-up. Its two lambda bodies (the spoken comments once both
 * replays end, and the user replay on a worker thread) are the activity's lambdas 16 and 17 of
 * showMarkCommentDialog under other names, so they forward there.
 */
class SelfTestResultNewDetailActivityMarkCommentReplayStart implements Runnable {
    /**
     * The reset step that created this one; through its this$0, the draw steps reach the activity
     * and the dialog's values.
     */
    final SelfTestResultNewDetailActivityMarkCommentReplayReset this$1;

    SelfTestResultNewDetailActivityMarkCommentReplayStart(SelfTestResultNewDetailActivityMarkCommentReplayReset parent) {
        this.this$1 = parent;
    }

    @Override
    public void run() {
        // Standard replay step, given this step and a dot interval of 15.
        this$1.this$0.activity.drawHanler.postDelayed(new SelfTestResultNewDetailActivityMarkCommentStandardCanvasDraw(this, 15), 0);
        // User replay step, given this step and the values 200 and 15. It is queued after the
        // standard step.
        this$1.this$0.activity.drawHanler.postDelayed(new SelfTestResultNewDetailActivityMarkCommentUserCanvasDraw(this, 200, 15), 0);
    }

    /**
     * Arguments pass through in the order received, user coordinates before standard ones. The raw
     * List must be the list of spoken comments.
     */
    public void finishReplay(TextView tvCheckBack, List playBackText2VoiceBOList, LinearLayout lvContent,
                                                                     SignatureView standardSignatureView, SignatureView signatureView,
                                                                     OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView,
                                                                     OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom,
                                                                     OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop,
                                                                     PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY,
                                                                     int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView n) {
        this$1.this$0.activity.finishMarkCommentReplay(tvCheckBack, playBackText2VoiceBOList, lvContent,
                standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom,
                signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY,
                standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, n);
    }

    /**
     * Raw List parameters carry the user points and the spoken comments, so their element types
     * are not checked here.
     */
    public void drawUserReplayOnThread(AtomicBoolean isDrawPlayback, List userWorkPointList, AtomicBoolean isDrawError,
                                                                     Double userTopX, Double userTopY, int userPaintTime, TextView tvCheckBack,
                                                                     SignatureView signatureView, int userDataWidht, int userDataHeight, PlayBackModel playBackModel,
                                                                     AtomicBoolean isDrawStand, List playBackText2VoiceBOList, LinearLayout lvContent,
                                                                     SignatureView standardSignatureView,
                                                                     OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView,
                                                                     OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom,
                                                                     OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop,
                                                                     Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView n) {
        // The activity method takes userPaintTime after playBackModel rather than where this
        // method receives it, so the arguments are reordered here. Any change to either signature
        // must keep the two orders matched.
        this$1.this$0.activity.drawMarkCommentUserOnThread(isDrawPlayback, userWorkPointList, isDrawError,
                userTopX, userTopY, tvCheckBack, signatureView, userDataWidht, userDataHeight, playBackModel, userPaintTime, isDrawStand,
                playBackText2VoiceBOList, lvContent, standardSignatureView, standardSignaErrortureView, signatureErrorView,
                standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop,
                standTopX, standTopY, standWidth, standHeight, n);
    }
}
