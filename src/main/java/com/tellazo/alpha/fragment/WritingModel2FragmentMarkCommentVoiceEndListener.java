/*
 * Reacts when KDXF playback reports completion through onComp by resetting the comment views and
 * continuing the playback sequence. It captures, at creation, every view, flag and layout value
 * that playVideo needs, so onComp can call it with the same arguments the replay tasks pass.
 * isDrawError and isDrawStand are the AtomicBoolean instances the user and standard replays set
 * while drawing. This lets onComp leave the next item to them instead of starting it in the middle
 * of a drawing.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.lister.KdxfPlayListener;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.old.OrgSignatureIntroduction;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class WritingModel2FragmentMarkCommentVoiceEndListener implements KdxfPlayListener{
    final WritingModel2Fragment fragment;
    final List playBackList;
    final TextView tvCommentMark;
    final OrgSignatureIntroduction standardSignaErrortureView;
    final OrgSignatureIntroduction standardSignaErrortureViewTop;
    final OrgSignatureIntroduction signatureErrorView;
    final OrgSignatureIntroduction standardSignaErrortureViewButtom;
    final OrgSignatureIntroduction signatureErrorViewButtom;
    final OrgSignatureIntroduction signatureErrorViewTop;
    /**
     * Shared with the replays and true while the user replay is drawing.
     */
    final AtomicBoolean isDrawError;
    /**
     * Shared with the replays and true while the standard replay is drawing.
     */
    final AtomicBoolean isDrawStand;
    final LinearLayout lvContent;
    final SignatureForIntroduction standardSignatureView;
    final SignatureForIntroduction signatureView;
    final PlayBackModel playBackModel;
    final Double userTopX;
    final Double userTopY;
    final Double standTopX;
    final Double standTopY;
    final int userDataWidht;
    final int userDataHeight;
    final int standWidth;
    final int standHeight;
    final ScrollView scrollView;

    WritingModel2FragmentMarkCommentVoiceEndListener(WritingModel2Fragment fragment, List playBackList, TextView tvCommentMark, OrgSignatureIntroduction standardSignaErrortureView, OrgSignatureIntroduction standardSignaErrortureViewTop, OrgSignatureIntroduction signatureErrorView, OrgSignatureIntroduction standardSignaErrortureViewButtom, OrgSignatureIntroduction signatureErrorViewButtom, OrgSignatureIntroduction signatureErrorViewTop, AtomicBoolean isDrawError, AtomicBoolean isDrawStand, LinearLayout lvContent, SignatureForIntroduction standardSignatureView, SignatureForIntroduction signatureView, PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView scrollView) {
        this.fragment=fragment;
        this.playBackList=playBackList;
        this.tvCommentMark=tvCommentMark;
        this.standardSignaErrortureView=standardSignaErrortureView;
        this.standardSignaErrortureViewTop=standardSignaErrortureViewTop;
        this.signatureErrorView=signatureErrorView;
        this.standardSignaErrortureViewButtom=standardSignaErrortureViewButtom;
        this.signatureErrorViewButtom=signatureErrorViewButtom;
        this.signatureErrorViewTop=signatureErrorViewTop;
        this.isDrawError=isDrawError;
        this.isDrawStand=isDrawStand;
        this.lvContent=lvContent;
        this.standardSignatureView=standardSignatureView;
        this.signatureView=signatureView;
        this.playBackModel=playBackModel;
        this. userTopX=userTopX;
        this.userTopY=userTopY;
        this. standTopX=standTopX;
        this. standTopY=standTopY;
        this.userDataWidht=userDataWidht;
        this.userDataHeight=userDataHeight;
        this.standWidth=standWidth;
        this. standHeight=standHeight;
        this.scrollView=scrollView;
    }

    @Override
    public void onComp() {
        // While isClickDrawable is set on the fragment, a finished clip changes nothing here.
        if(fragment.isClickDrawable){
            return;
        }

        // The label marks the last item. With five entries, a position of 4 or more gives "重听点评".
        // With an empty list, size minus one is -1, so any non-negative position gives it too.
        if(fragment.playBackVideoUtils.getPlayPosition()>=playBackList.size()-1){
            tvCommentMark.setText("重听点评");
        }else{
            tvCommentMark.setText("正在点评");
        }
        // All six error overlays are cleared so that marks drawn for the finished comment do not
        // stay on screen for the next item.
        standardSignaErrortureView.clear();
        standardSignaErrortureViewTop.clear();
        signatureErrorView.clear();
        standardSignaErrortureViewButtom.clear();
        signatureErrorViewButtom.clear();
        signatureErrorViewTop.clear();
        // If a replay is still drawing, playVideo is skipped here, and the replay that finishes
        // last calls it, subject to its own checks.
        if(!isDrawError.get()&&!isDrawStand.get())
            fragment.playVideo(playBackList,lvContent,standardSignatureView,signatureView,standardSignaErrortureView,signatureErrorView,standardSignaErrortureViewButtom,signatureErrorViewButtom,standardSignaErrortureViewTop,signatureErrorViewTop,playBackModel,userTopX,userTopY,standTopX,standTopY,userDataWidht,userDataHeight,standWidth,standHeight,scrollView);
    }

    @Override
    public void start() {
        // Marks a comment as in progress as soon as voice playback starts.
        tvCommentMark.setText("正在点评");
    }
}
