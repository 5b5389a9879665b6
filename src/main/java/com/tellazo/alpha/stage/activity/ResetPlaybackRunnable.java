/*
 * Resets the replay screen and then starts the replay again after a delay. The click listener
 * posts this runnable, and the runnable changes state it reads from that listener and from the
 * listener's activity. It sets the three draw flags to false, clears every signature view, sets
 * the activity's draw positions to zero and closes the comment panel if it is open. It then
 * restyles the tagged comment rows and rebuilds the tip area. Finally it cancels pending work on
 * the activity's draw handler and posts SelfTestResultNewDetailActivityNewMarkCommentReplayStart
 * 200 ms later.
 */
package com.tellazo.alpha.stage.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;

class ResetPlaybackRunnable extends SelfTestResultNewDetailActivityNewMarkCommentRestartResetBase {

    /**
     * Listener whose fields hold the views, flags and data that this reset changes.
     */
    final SelfTestResultNewDetailActivityNewMarkCommentRestartClick listener;

    /**
     * View that was clicked; it is used to post the next replay step.
     */
    final View view;

    ResetPlaybackRunnable(SelfTestResultNewDetailActivityNewMarkCommentRestartClick o, View view) {
        super(o, view);
        listener = o;
        this.view = view;
    }

    public void run() {
        listener.isDrawPlayback.set(false);
        listener.isDrawError.set(false);
        listener.isDrawStand.set(false);
        listener.standardSignaErrortureView.clear();
        listener.standardSignaErrortureViewTop.clear();
        listener.standardSignaErrortureViewButtom.clear();
        listener.signatureErrorView.clear();
        listener.signatureErrorViewTop.clear();
        listener.signatureErrorViewButtom.clear();
        listener.standardSignatureView.clear();
        listener.signatureView.clear();
        listener.activity.standarDrawPositon = 0;
        listener.activity.userStandDrawPositon = 0;
        listener.activity.isClickDrawable = false;
        // The panel is closed only if it is open, and showMoreComment is then set to false, so the
        // closing animation is not started twice.
        if (listener.activity.showMoreComment) {
            listener.ivMoreComment.setImageResource(R.mipmap.ic_top);
            listener.activity.startCommentAnimitionOut(listener.flViewInfo, listener.lvContent);
            listener.activity.showMoreComment = false;
        }
        // Only children with a tag are cast to TextView; a tagged child of any other type would
        // throw ClassCastException.
        int size = listener.lvContent.getChildCount();
        for (int i = 0; i < size; i++) {
            View textView = listener.lvContent.getChildAt(i);
            if (textView.getTag() != null) {
                TextView textView1 = (TextView) textView;
                textView1.setTextColor(Color.parseColor("#C8690A"));
                textView1.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
            }
        }
        // Clearing lvContent1 first also detaches tvTip if it is already there, because addView
        // below throws IllegalStateException for a view that still has a parent.
        listener.lvContent1.removeAllViews();

        // Finds the first entry whose text is non-empty and differs from the model summary. For
        // example, with texts "", the summary and "A", the tip shows "A". If no entry matches,
        // tvTip keeps its previous text.
        for (int i = 0; i < listener.playBackText2VoiceBOList.size(); i++) {
            if (!((PlayBackText2VoiceBO) listener.playBackText2VoiceBOList.get(i)).getText().isEmpty() && !((PlayBackText2VoiceBO) listener.playBackText2VoiceBOList.get(i)).getText().equals("")
                    && !((PlayBackText2VoiceBO) listener.playBackText2VoiceBOList.get(i)).getText().equals(listener.playBackModel.getSummary())) {
                listener.tvTip.setText(((PlayBackText2VoiceBO) listener.playBackText2VoiceBOList.get(i)).getText());
                break;
            }
        }

        listener.tvTip.setTextColor(Color.parseColor("#FF000000"));
        listener.lvContent1.addView(listener.tvTip);
        listener.tvCheckBack.setText("正在回放");
        // Passing null removes every pending callback and message on this handler, so drawing from
        // the previous replay cannot run after the reset.
        listener.activity.drawHanler.removeCallbacksAndMessages(null);
        view.postDelayed(new SelfTestResultNewDetailActivityNewMarkCommentReplayStart(this), 200);
    }
}
