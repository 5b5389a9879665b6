/*
 * Restarts the mark-comment playback when the button is clicked, in several stages. On click it
 * disables the button and posts a ResetStep after 0 ms, or after 300 ms on the first click.
 * ResetStep clears the views and schedules a DrawStep 300 ms later; DrawStep re-enables the button
 * and starts the stroke replays. Every stage reads the views, point lists and geometry held here
 * through its parent reference. The AtomicBoolean flags are shared with background replay threads
 * and voice-end listeners, which use them to decide whether to stop drawing or start playVideo.
 */
package com.tellazo.alpha.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.old.OrgSignatureIntroduction;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class WritingModel2FragmentNewMarkCommentRestartClick extends CustomOnClickListener {
    /**
     * Starts true; the first click clears it, so only that click gets the 300 ms delay.
     */
    final AtomicBoolean isInitFrist;
    /**
     * Set on every iteration of the user-stroke replay loop and cleared when the loop ends; the
     * voice-end listeners read it to tell whether drawing is still running.
     */
    final AtomicBoolean  isDrawError;
    /**
     * Cleared on reset. When it is false, the user loop may set the finished text and call
     * playVideo, and the voice-end listeners treat drawing as done.
     */
    final AtomicBoolean isDrawStand;
    /**
     * Gate for the background replay threads. Reset clears it, and DrawStep sets it before
     * starting a thread. A loop that reads false stops and posts a clear of its view.
     */
    final AtomicBoolean isDrawPlayback ;

    final  OrgSignatureIntroduction standardSignaErrortureView ;
    final OrgSignatureIntroduction standardSignaErrortureViewTop ;
    final OrgSignatureIntroduction standardSignaErrortureViewButtom ;
    final OrgSignatureIntroduction signatureErrorView ;
    final OrgSignatureIntroduction signatureErrorViewTop ;
    final OrgSignatureIntroduction signatureErrorViewButtom ;
    final SignatureForIntroduction standardSignatureView ;
    final SignatureForIntroduction signatureView ;
    final  ImageView ivMoreComment;
    final  FrameLayout flViewInfo;
    final   LinearLayout lvContent;
    final  LinearLayout lvContent1;
    final  List playBackText2VoiceBOList;
    final  PlayBackModel playBackModel;
    final  TextView tvTip ;
    final  TextView tvCheckBack;
    final    List userWorkPointList;
    final    List standarWorkPointList;
    /**
     * Origin offsets are passed with each point to WordPointDataItem2AFDot, and the widths and
     * heights to addDot; the same values are forwarded to playVideo.
     */
    final    Double standTopX;
    final Double standTopY  ;
    final      int standWidth  ;
    final int standHeight;
    final   Double userTopX;
    final  Double  userTopY  ;
    final int userDataWidht;
    final int userDataHeight;
    final  ScrollView scrollView;
    final  WritingModel2Fragment fragment;

    /**
     * Only stores references. The lists and flags are shared with the caller, so the replay steps
     * see any later changes the fragment makes to them.
     */
    WritingModel2FragmentNewMarkCommentRestartClick(WritingModel2Fragment fragment, AtomicBoolean isInitFrist, AtomicBoolean  isDrawError, AtomicBoolean  isDrawStand , AtomicBoolean isDrawPlayback ,
                             OrgSignatureIntroduction standardSignaErrortureView , OrgSignatureIntroduction standardSignaErrortureViewTop, OrgSignatureIntroduction standardSignaErrortureViewButtom,
                             OrgSignatureIntroduction signatureErrorView, OrgSignatureIntroduction signatureErrorViewTop , OrgSignatureIntroduction signatureErrorViewButtom,
                             SignatureForIntroduction standardSignatureView, SignatureForIntroduction signatureView, ImageView ivMoreComment, FrameLayout flViewInfo,
                             LinearLayout lvContent, LinearLayout lvContent1, List playBackText2VoiceBOList, PlayBackModel playBackModel, TextView tvTip,
                             TextView tvCheckBack,List userWorkPointList, List  standarWorkPointList, Double standTopX, Double standTopY ,     int  standWidth , int standHeight,
                             Double userTopX, Double  userTopY , int userDataWidht, int userDataHeight, ScrollView scrollView   ) {
        super();
        this.isInitFrist=isInitFrist;
        this.isDrawError=isDrawError;
        this.isDrawStand=isDrawStand;
        this.isDrawPlayback =isDrawPlayback ;

        this.standardSignaErrortureView = standardSignaErrortureView ;
        this.standardSignaErrortureViewTop = standardSignaErrortureViewTop;
        this.standardSignaErrortureViewButtom=  standardSignaErrortureViewButtom ;
        this.signatureErrorView = signatureErrorView  ;
        this.signatureErrorViewTop = signatureErrorViewTop ;
        this.signatureErrorViewButtom = signatureErrorViewButtom;
        this.standardSignatureView = standardSignatureView ;
        this.signatureView = signatureView   ;
        this.ivMoreComment = ivMoreComment ;
        this.flViewInfo = flViewInfo;
        this.lvContent=lvContent;
        this.lvContent1=lvContent1;
        this.playBackText2VoiceBOList=playBackText2VoiceBOList;
        this.playBackModel=playBackModel;
        this.tvTip= tvTip;
        this.tvCheckBack=tvCheckBack;

        this.userWorkPointList=userWorkPointList;
        this.standarWorkPointList=standarWorkPointList;
        this.standTopX= standTopX ;
        this.standTopY= standTopY  ;
        this.standWidth = standWidth ;
        this.standHeight= standHeight ;
        this.userTopX= userTopX ;
        this.userTopY= userTopY   ;
        this.userDataWidht= userDataWidht   ;
        this.userDataHeight= userDataHeight ;
        this.scrollView=scrollView;

        this.fragment=fragment;

    }

    @Override
    public void onClickNext(View view) {
        // 按钮暂时禁用
        view.setEnabled(false);
        // Later clicks run the reset on the next message-loop pass; the first click waits 300 ms.
        int delayMillis=0;
        //第一次点击，延迟300毫秒后再播放
        if (isInitFrist.get()){
            isInitFrist.set(false);
            delayMillis=300;
        }


        // ResetStep gets this listener as its parent so it can reach every field, and gets the
        // clicked view so DrawStep can re-enable it.
        view.postDelayed(new  WritingModel2FragmentNewMarkCommentRestartResetStep( this,view),delayMillis);
    }
}
