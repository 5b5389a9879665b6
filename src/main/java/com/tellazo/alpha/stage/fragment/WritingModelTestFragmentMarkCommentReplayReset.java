/*
 * Clears every trace of a previous replay before a new one begins. It drops the three shared
 * drawing flags, empties all eight canvases, rewinds the fragment's two draw positions, and
 * collapses the extra comment panel if it is open. It then recolours the tagged comment lines,
 * sets both status labels, and removes anything still pending on the fragment's draw handler. Only
 * after all that does it post WritingModelTestFragmentMarkCommentReplayStart on the clicked view,
 * 200 ms later.
 */
package com.tellazo.alpha.stage.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tellazo.alpha.R;

class WritingModelTestFragmentMarkCommentReplayReset implements Runnable {
    final WritingModelTestFragmentMarkCommentReplayClick listener;
    final View view;

    WritingModelTestFragmentMarkCommentReplayReset(WritingModelTestFragmentMarkCommentReplayClick listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        // Clearing isDrawPlayback makes a user-stroke thread from an earlier start leave its loop
        // and clear its own canvas.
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
        // Both positions must be zero so the next replay reads the point lists from their first
        // element.
        this.listener.fragment.standarDrawPositon = 0;
        this.listener.fragment.userStandDrawPositon = 0;
        this.listener.fragment.isClickDrawable = false;
        if (this.listener.fragment.showMoreComment) {
            this.listener.ivMoreComment.setImageResource(R.mipmap.ic_top);
            this.listener.fragment.startCommentAnimitionOut(this.listener.flViewInfo, this.listener.lvContent);
            this.listener.fragment.showMoreComment = false;
        }
        int childCount = this.listener.lvContent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.listener.lvContent.getChildAt(i);
            // Only tagged children are cast to TextView and recoloured. Untagged children are left
            // as they are.
            if (childAt.getTag() != null) {
                ((TextView) childAt).setTextColor(Color.parseColor("#C8690A"));
            }
        }
        this.listener.tvCommentMark.setText("正在点评");
        this.listener.tvCheckBack.setText("正在回放");
        // Passing null removes every queued callback and message, so steps posted to the handler
        // by an earlier replay do not run once the new one is scheduled.
        this.listener.fragment.drawHanler.removeCallbacksAndMessages(null);
        this.view.postDelayed(new WritingModelTestFragmentMarkCommentReplayStart(this), (long) 200);
    }
}
