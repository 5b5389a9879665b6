/*
 * Stops a running replay and its speech, empties all eight canvases, drops queued draw tasks and
 * rewinds both read positions. It then starts a new replay at once.
 */
package com.tellazo.alpha.stage.activity;

import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.MediaPlayUtils;

/**
 * The reset step of a replay in the first comment dialog (written out of an
 * anonymous class): the replay button as this$0.
 */
class SelfTestResultNewDetailActivityMarkCommentReplayReset implements Runnable {
    final SelfTestResultNewDetailActivityMarkCommentReplayClick this$0;

    SelfTestResultNewDetailActivityMarkCommentReplayReset(SelfTestResultNewDetailActivityMarkCommentReplayClick listener) {
        this.this$0 = listener;
    }

    @Override
    public void run() {
        SelfTestResultNewDetailActivity activity = this$0.activity;
        // Cleared first, so any step that tests this shared flag sees it off before the canvases
        // are emptied.
        this$0.isDrawPlayback.set(false);
        MediaPlayUtils.getMediaPlayUtils().stop();
        KDXFUtils.getKdxfUtils().stopPlay();
        this$0.standardSignaErrortureView.clear();
        this$0.standardSignaErrortureViewTop.clear();
        this$0.standardSignaErrortureViewButtom.clear();
        this$0.signatureErrorView.clear();
        this$0.signatureErrorViewTop.clear();
        this$0.signatureErrorViewButtom.clear();
        this$0.standardSignatureView.clear();
        this$0.signatureView.clear();
        // A null token removes every pending callback and message. Draw steps queued by an earlier
        // replay therefore cannot run after the positions are reset.
        activity.drawHanler.removeCallbacksAndMessages(null);
        activity.standarDrawPositon = 0;
        activity.userStandDrawPositon = 0;

        this$0.tvCheckBack.setText("正在回放");
        this$0.tvCommentMark.setText("重新点评");

        // Runs on this same thread right after the reset, so the new draw tasks are queued after
        // the removal above.
        new SelfTestResultNewDetailActivityMarkCommentReplayStart(this).run();
    }
}
