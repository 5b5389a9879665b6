/*
 * Resets the mark-comment playback to its starting state and then schedules a fresh replay. It
 * lowers the three playback flags, clears all eight signature views and rewinds both shared draw
 * positions. It also collapses the more-comment panel and restores the comment chip styles and tip
 * text. After 200 ms it posts a DrawRun that starts drawing again.
 */
package com.tellazo.alpha.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;

class WritingModel4FragmentNewMarkCommentResetRun implements Runnable {
    final WritingModel4FragmentNewMarkCommentRestartClick listener;
    final View view;

    WritingModel4FragmentNewMarkCommentResetRun(WritingModel4FragmentNewMarkCommentRestartClick listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        // Clearing isDrawPlayback ends any running drawUserPlayback loop at its next check.
        this.listener.isDrawPlayback.set(false);
        this.listener.isDrawError.set(false);
        this.listener.isDrawStand.set(false);
        this.listener.standardSignaErrortureView.clear();
        this.listener.standardSignaErrortureViewTop.clear();
        this.listener.standardSignaErrortureViewButtom.clear();
        this.listener.signatureErrorView.clear();
        this.listener.signatureErrorViewTop.clear();
        this.listener.signatureErrorViewButtom.clear();
        this.listener.standardSignatureView.clear();
        this.listener.signatureView.clear();
        this.listener.fragment.standarDrawPositon = 0;
        this.listener.fragment.userStandDrawPositon = 0;
        this.listener.fragment.isClickDrawable = false;
        if (this.listener.fragment.showMoreComment) {
            this.listener.ivMoreComment.setImageResource(R.mipmap.ic_top);
            this.listener.fragment.startCommentAnimitionOut(this.listener.flViewInfo, this.listener.lvContent);
            this.listener.fragment.showMoreComment = false;
        }
        int count = this.listener.lvContent.getChildCount();
        for (int i = 0; i < count; i++) {
            View kvView = this.listener.lvContent.getChildAt(i);
            // Only tagged children are restyled, and they are cast to TextView, so tagged children
            // must be TextViews.
            if (kvView.getTag() != null) {
                TextView v = (TextView) kvView;
                v.setTextColor(Color.parseColor("#C8690A"));
                v.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
            }
        }
        this.listener.lvContent1.removeAllViews();
        // Shows the first comment text that is non-empty and differs from the model summary; if
        // none matches, tvTip keeps its old text.
        for (int i2 = 0; i2 < this.listener.playBackText2VoiceBOList.size(); i2++) {
            if (!((PlayBackText2VoiceBO) this.listener.playBackText2VoiceBOList.get(i2)).getText().isEmpty() && !((PlayBackText2VoiceBO) this.listener.playBackText2VoiceBOList.get(i2)).getText().equals("") && !((PlayBackText2VoiceBO) this.listener.playBackText2VoiceBOList.get(i2)).getText().equals(this.listener.playBackModel.getSummary())) {
                this.listener.tvTip.setText(((PlayBackText2VoiceBO) this.listener.playBackText2VoiceBOList.get(i2)).getText());
                break;
            }
        }
        this.listener.tvTip.setTextColor(Color.parseColor("#FF000000"));
        this.listener.lvContent1.addView(this.listener.tvTip);
        this.listener.tvCheckBack.setText("正在回放");
        // Drops pending handler-driven draw steps so that old steps do not draw over the new
        // replay.
        this.listener.fragment.drawHanler.removeCallbacksAndMessages(null);
        // Worker loops check the flag only between dots and may sleep up to 100 ms, so the delay
        // gives them time to stop before the positions are reused.
        this.view.postDelayed(new WritingModel4FragmentNewMarkCommentDrawRun(this), 200);
    }
}
