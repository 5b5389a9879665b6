/*
 * First stage of a restart, posted by the click listener on the button's UI thread. It clears the
 * drawing flags, the eight signature views and the fragment's draw positions, collapses the
 * more-comment panel and restyles the tagged comment rows. It puts the first usable comment into
 * tvTip and switches the button to its replaying text. It then cancels pending drawHanler work,
 * posts DrawStep 300 ms later and starts speaking the first comment with a VoiceEndListener
 * attached.
 */
package com.tellazo.alpha.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.utils.KDXFUtils;

class  WritingModel2FragmentNewMarkCommentRestartResetStep implements Runnable {

    final  WritingModel2FragmentNewMarkCommentRestartClick  parent;
    final  View view;

    WritingModel2FragmentNewMarkCommentRestartResetStep( WritingModel2FragmentNewMarkCommentRestartClick  parent, View view) {
        this.parent = parent;
        this.view = view;
    }
    @Override
    public void run(){
        //重置界面
        parent.isDrawError.set(false);
        parent.  isDrawStand.set(false);
        parent.  isDrawPlayback.set(false);
        parent.standardSignaErrortureView.clear();
        parent.standardSignaErrortureViewTop .clear();
        parent.standardSignaErrortureViewButtom .clear();
        parent.signatureErrorView.clear();
        parent.signatureErrorViewTop .clear();
        parent.signatureErrorViewButtom .clear();
        parent.standardSignatureView .clear();
        parent.signatureView .clear();
        parent. fragment.standarDrawPositon =0;
        parent. fragment.userStandDrawPositon =0;
        parent.  fragment.isClickDrawable =false;
        //播放逻辑
        if (parent. fragment.showMoreComment){
            parent.ivMoreComment.setImageResource(R.mipmap.ic_top);
            parent.fragment.startCommentAnimitionOut( parent.flViewInfo,parent.lvContent);
            parent. fragment.showMoreComment =false;
        }
        int num=parent.lvContent.getChildCount();
        // Only children with a tag are restyled; they are cast to TextView.
        for (int i=0;i<num;i++) {
            View view = parent.lvContent.getChildAt(i);
            if (view.getTag() != null) {
                TextView textView = (TextView) view;
                textView.setTextColor(Color.parseColor("#C8690A"));

                textView.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
            }
        }
        // lvContent1 is emptied first so that tvTip, added back below, is its only child.
        parent.lvContent1.removeAllViews();
        //显示窗口评语
        int length=parent.playBackText2VoiceBOList.size();
        for (int i=0;i<length;i++){
            // Picks the first comment that is non-empty and differs from the model's summary; if
            // none qualifies, tvTip keeps its previous text.
            if ( !((PlayBackText2VoiceBO) parent.playBackText2VoiceBOList.get(i)).getText().isEmpty() && !((PlayBackText2VoiceBO) parent.playBackText2VoiceBOList.get(i)).getText().equals("") && !((PlayBackText2VoiceBO) parent.playBackText2VoiceBOList.get(i)).getText().equals(parent.playBackModel.getSummary()) ){
                parent.tvTip.setText(((PlayBackText2VoiceBO) parent.playBackText2VoiceBOList.get(i)).getText());
                break;
            }
        }
        parent.tvTip.setTextColor(Color.parseColor("#FF000000"));
        parent.lvContent1.addView(parent.tvTip);
        parent.tvCheckBack.setText("正在回放");

        // Drops queued standard-replay steps so they cannot draw after the positions were reset.
        parent. fragment.drawHanler.removeCallbacksAndMessages(null);
        // DrawStep reaches the click listener's fields through this step's parent.
        view.postDelayed(new  WritingModel2FragmentNewMarkCommentRestartDrawStep( this),300);

        //启动语音播放
        parent.fragment.playBackVideoUtils.setPlayPosition(0);
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new  WritingModel2FragmentNewMarkCommentRestartVoiceEndListener( this));
        // Only the first comment is spoken here; onComp continues the sequence through playVideo.
        if (parent.playBackText2VoiceBOList.size()>0){
            KDXFUtils.getKdxfUtils().text2Video(((PlayBackText2VoiceBO) parent.playBackText2VoiceBOList.get(0)).getText());
        }

    }
}
