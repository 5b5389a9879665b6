/*
 * Resets the mark-comment replay and schedules a fresh one. run clears the three playback flags
 * and wipes all eight drawing views. It rewinds the fragment's two draw positions, collapses the
 * comment panel if it is open, and restores the styling of marked text. It then refills lvContent1
 * with the first usable tip, cancels pending drawHanler work, and posts the Start runnable on the
 * view 200 ms later.
 */
package com.tellazo.alpha.stage.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;

//重置回放状态并重新回放
 class WritingModelTestFragmentNewMarkCommentRestartReset implements Runnable {

    /**
     * Shared state of the click: views, point lists, flags and the fragment. The Start runnable
     * reaches the same object as parent.parent.
     */
    final WritingModelTestFragmentNewMarkCommentRestartClickState parent;
    final View view;
    WritingModelTestFragmentNewMarkCommentRestartReset(final WritingModelTestFragmentNewMarkCommentRestartClickState parent, View view) {
         this.parent = parent;
         this.view = view;
      }

    public void run() {
      // With isDrawPlayback false, any standard or user replay thread still running leaves its
      // loop at the next check and takes its stop path.
      this.parent.isDrawPlayback.set(false);
      this.parent.isDrawError.set(false);
      this.parent.isDrawStand.set(false);
      //清空绘制
      this.parent.standardSignaErrortureView.clear();
      this.parent.standardSignaErrortureViewTop.clear();
      this.parent.standardSignaErrortureViewButtom.clear();
      this.parent.signatureErrorView.clear();
      this.parent.signatureErrorViewTop.clear();
      this.parent.signatureErrorViewButtom.clear();
      this.parent.standardSignatureView.clear();
      this.parent.signatureView.clear();
      //绘制点下标归0
      this.parent.fragment.standarDrawPositon = 0;
      // Both positions live on the fragment, so the handler chains and the background threads all
      // resume from 0.
      this.parent.fragment.userStandDrawPositon = 0;
      //设置是否可以点击绘制的位置
      this.parent.fragment.isClickDrawable = false;
      //如果显示了评语则隐藏
      if(this.parent.fragment.showMoreComment) {
       this.parent.ivMoreComment.setImageResource(R.mipmap.ic_top);
       this.parent.fragment.startCommentAnimitionOut(this.parent.flViewInfo, this.parent.lvContent);
       this.parent.fragment.showMoreComment = false;
      }
          //重置带标记的文字颜色和背景
      int childCount = this.parent.lvContent.getChildCount();
      // Only children with a non-null tag count as marked, and each tagged child is cast to
      // TextView.
      for (int i = 0; i < childCount; i++) {
         View childAt = this.parent.lvContent.getChildAt(i);
         if (null != childAt.getTag()) {
            TextView textView = (TextView) childAt;
            textView.setTextColor(Color.parseColor("#C8690A"));
            textView.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
         }
      }

      this.parent.lvContent1.removeAllViews();

      // Takes the first entry whose text is non-empty and differs from the model summary. If none
      // matches, tvTip keeps the text it already had.
      for(int i = 0; i < this.parent.playBackText2VoiceBOList.size(); ++i) {
         if(!((PlayBackText2VoiceBO)this.parent.playBackText2VoiceBOList.get(i)).getText().isEmpty() && !((PlayBackText2VoiceBO)this.parent.playBackText2VoiceBOList.get(i)).getText().equals("") && !((PlayBackText2VoiceBO)this.parent.playBackText2VoiceBOList.get(i)).getText().equals(this.parent.playBackModel.getSummary())) {
            this.parent.tvTip.setText(((PlayBackText2VoiceBO)this.parent.playBackText2VoiceBOList.get(i)).getText());
            break;
         }
      }
      //显示推荐评语
      this.parent.tvTip.setTextColor(Color.parseColor("#FF000000"));
      // removeAllViews above detaches tvTip if it was already in lvContent1, so adding it again
      // does not hit a view that still has a parent.
      this.parent.lvContent1.addView(this.parent.tvTip);
      this.parent.tvCheckBack.setText("正在回放");
      // Drops every pending post on drawHanler, such as a previous replay's step runnables, so
      // they cannot advance the positions that were just reset.
      this.parent.fragment.drawHanler.removeCallbacksAndMessages(null);
      // The playback flags are set true again only after this 200 ms delay, when
      // WritingModelTestFragmentNewMarkCommentRestartStart runs.
      this.view.postDelayed(new WritingModelTestFragmentNewMarkCommentRestartStart(this), 200L);
      }
   }
