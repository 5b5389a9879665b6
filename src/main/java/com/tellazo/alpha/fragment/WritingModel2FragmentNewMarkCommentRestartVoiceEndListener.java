/*
 * Speech-completion listener installed by ResetStep. Each time speech ends it clears the six error
 * overlays. It then calls fragment.playVideo with the shared comment list, layouts, signature
 * views, model and geometry taken from the click listener. The one exception is when a drawing
 * flag is set and the play position is already at least 1; then it does nothing.
 */
package com.tellazo.alpha.fragment;

import com.tellazo.alpha.lister.KdxfPlayListener;

class WritingModel2FragmentNewMarkCommentRestartVoiceEndListener implements KdxfPlayListener {
    final  WritingModel2FragmentNewMarkCommentRestartResetStep  parent;

    WritingModel2FragmentNewMarkCommentRestartVoiceEndListener( WritingModel2FragmentNewMarkCommentRestartResetStep  parent) {
        this.parent = parent;
    }
    @Override
    public void onComp() {
        parent.parent. standardSignaErrortureView.clear();
        parent.parent.signatureErrorView.clear();
        parent.parent.standardSignaErrortureViewButtom.clear();
        parent.parent.signatureErrorViewButtom.clear();
        parent.parent.standardSignaErrortureViewTop.clear();
        parent.parent.signatureErrorViewTop.clear();

        // Drawing is still running and playback has already advanced, so this completion is
        // ignored.
        if ((parent.parent.isDrawError.get() || parent.parent.isDrawStand.get())  && parent.parent.fragment.playBackVideoUtils.getPlayPosition()>=1){
            return;
        }
        //延迟，未完成动画绘制

        if (parent.parent.isDrawError.get() || parent.parent.isDrawStand.get() ){
            parent.parent.fragment.playVideo(parent.parent.playBackText2VoiceBOList, parent.parent.lvContent, parent.parent.lvContent1,  parent.parent.standardSignatureView , parent.parent.signatureView,
                    parent.parent.standardSignaErrortureView, parent.parent.signatureErrorView, parent.parent.standardSignaErrortureViewButtom, parent.parent.signatureErrorViewButtom, parent.parent.standardSignaErrortureViewTop, parent.parent.signatureErrorViewTop,
                    parent.parent.playBackModel, parent.parent.userTopX, parent.parent.userTopY, parent.parent.standTopX, parent.parent.standTopY, parent.parent.userDataWidht,
                    parent.parent.userDataHeight, parent.parent.standWidth, parent.parent.standHeight, parent.parent.scrollView);
            return;

        }

        // Neither replay is drawing, so the comment sequence continues.
        if (!parent.parent.isDrawError.get() &&  !parent.parent.isDrawStand.get() ){
            //持续播放
            parent.parent.fragment. playVideo(parent.parent.playBackText2VoiceBOList, parent.parent.lvContent, parent.parent.lvContent1,  parent.parent.standardSignatureView , parent.parent.signatureView,
                    parent.parent.standardSignaErrortureView, parent.parent.signatureErrorView, parent.parent.standardSignaErrortureViewButtom, parent.parent.signatureErrorViewButtom, parent.parent.standardSignaErrortureViewTop, parent.parent.signatureErrorViewTop,
                    parent.parent.playBackModel,parent.parent.userTopX,parent.parent.userTopY,parent.parent.standTopX,parent.parent.standTopY,parent.parent.userDataWidht,
                    parent.parent.userDataHeight,parent.parent.standWidth,parent.parent.standHeight, parent.parent.scrollView);
            return;

        }

    }
}
