/*
 * Forwards two callbacks of the restart start step of the new mark-comment dialog to that step's
 * showReplayAndPlay and drawUserPoints methods, passing every argument unchanged and in order. Its
 * parameter lists match those of WritingModelTestFragmentTask45, plus lvContent1 placed right
 * after lvContent. No check or state is added here, so behaviour comes from the step's methods and
 * from the thread that runs each callback.
 */
package com.tellazo.alpha.stage.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The two lambda bodies of the replay start step of the new mark-comment dialog
 * (WritingModelTestFragmentNewMarkCommentRestartStart), under the names WritingModelTestFragment57Run1Runnable and
 * WritingModelTestFragment57Run2Runnable call: runStep1 ends a replay, runStep2 replays the
 * user's strokes on a worker thread.
 */
public final class WritingModelTestFragmentTask57 {
    /**
     * The only state; it is final and set by the constructor, so one instance always forwards to
     * the same step.
     */
    final WritingModelTestFragmentNewMarkCommentRestartStart step;

    /**
     * Package-private; a null step is stored as given and fails only when a run method is called.
     */
    WritingModelTestFragmentTask57(WritingModelTestFragmentNewMarkCommentRestartStart step) {
        this.step = step;
    }

    /**
     * Shows "重新回放" and starts the spoken comments when nothing is playing, the extra comments
     * are closed and the fragment is running.
     */
    public void runStep1(TextView tvCheckBack, List playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1,
                         SignatureView standardSignatureView, SignatureView signatureView,
                         OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView,
                         OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom,
                         OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop,
                         PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY,
                         int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView scrollView) {
        // lvContent1 comes right after lvContent. Swapping the two LinearLayout arguments would
        // still compile because their types match, and the Double offsets and int sizes likewise
        // share types, so the order must be checked against showReplayAndPlay's parameters.
        step.showReplayAndPlay(tvCheckBack, playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView,
                standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom,
                standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY,
                userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
    }

    /**
     * Replays the user's strokes point by point while the comment dialog shows.
     */
    public void runStep2(AtomicBoolean isDrawPlayback, List userWorkPointList, AtomicBoolean isDrawError,
                         Double userTopX, Double userTopY, int paintTime, TextView tvCheckBack,
                         SignatureView signatureView, int userDataWidht, int userDataHeight,
                         PlayBackModel playBackModel, AtomicBoolean isDrawStand, List playBackText2VoiceBOList,
                         LinearLayout lvContent, LinearLayout lvContent1, SignatureView standardSignatureView,
                         OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView,
                         OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom,
                         OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop,
                         Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView scrollView) {
        // paintTime is supplied only by the caller. The four ints userDataWidht, userDataHeight,
        // standWidth and standHeight are spread across this argument list, so a misplaced one
        // would compile without error.
        step.drawUserPoints(isDrawPlayback, userWorkPointList, isDrawError, userTopX, userTopY, paintTime, tvCheckBack,
                signatureView, userDataWidht, userDataHeight, playBackModel, isDrawStand, playBackText2VoiceBOList,
                lvContent, lvContent1, standardSignatureView, standardSignaErrortureView, signatureErrorView,
                standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop,
                standTopX, standTopY, standWidth, standHeight, scrollView);
    }
}
