/*
 * Stops the current playback and schedules a new one. It clears the shared drawing flags, wipes
 * every signature and error view, and rewinds the fragment's draw positions to 0. It also
 * collapses the comment panel and refills lvContent1 with tvTip. Finally it drops pending
 * drawHanler work and posts PlaybackStartRunnable 200 ms later on the clicked view.
 */
package com.tellazo.alpha.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tellazo.alpha.R;

class PlaybackResetRunnable implements Runnable {

    WritingModel3FragmentNewMarkCommentRestartClick parent;
    View view;

    PlaybackResetRunnable(WritingModel3FragmentNewMarkCommentRestartClick parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void run() {
        // Clearing isDrawPlayback ends the user-drawing thread loop in PlaybackStartRunnable,
        // which then hands the view to a clear step instead of queuing a replay.
        parent.isDrawPlayback.set(false);
        parent.isDrawError.set(false);
        parent.isDrawStand.set(false);
        parent.standardErrorView.clear();
        parent.standardErrorViewTop.clear();
        parent.standardErrorViewBottom.clear();
        parent.signatureErrorView.clear();
        parent.signatureErrorViewTop.clear();
        parent.signatureErrorViewBottom.clear();
        parent.standardSignatureView.clear();
        parent.signatureView.clear();
        parent.fragment.standarDrawPositon = 0;
        parent.fragment.userStandDrawPositon = 0;
        parent.fragment.isClickDrawable = false;
        if (parent.fragment.showMoreComment) {
            parent.ivMoreComment.setImageResource(R.mipmap.ic_top);
            parent.fragment.startCommentAnimitionOut(parent.flViewInfo, parent.lvContent);
            parent.fragment.showMoreComment = false;
        }
        int childCount = parent.lvContent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.lvContent.getChildAt(i);
            if (view.getTag() != null) {
                // Tagged children are assumed to be TextViews; any other tagged view would throw
                // ClassCastException here.
                TextView textView = (TextView) view;
                textView.setTextColor(Color.parseColor("#C8690A"));
                textView.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
            }
        }
        // Emptying lvContent1 first also detaches tvTip if an earlier reset added it, since
        // addView below fails for a view that still has a parent.
        parent.lvContent1.removeAllViews();
        // Shows the first entry whose text is non-empty and differs from the summary; if none
        // qualifies, tvTip keeps its previous text.
        for (int i = 0; i < parent.playBackText2VoiceBOList.size(); i++) {
            if (!parent.playBackText2VoiceBOList.get(i).getText().isEmpty() && !parent.playBackText2VoiceBOList.get(i).getText().equals("")
                    && !parent.playBackText2VoiceBOList.get(i).getText().equals(parent.playBackModel.getSummary())) {
                parent.tvTip.setText(parent.playBackText2VoiceBOList.get(i).getText());
                break;
            }
        }
        parent.tvTip.setTextColor(Color.parseColor("#FF000000"));
        parent.lvContent1.addView(parent.tvTip);

        parent.tvCheckBack.setText("正在回放");
        parent.fragment.drawHanler.removeCallbacksAndMessages(null);
        view.postDelayed(new PlaybackStartRunnable(this), 200);

    }
}
