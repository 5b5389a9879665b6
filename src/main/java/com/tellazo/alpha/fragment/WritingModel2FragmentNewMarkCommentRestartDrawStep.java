/*
 * Second stage of a restart, run on the UI thread 300 ms after the reset. It re-enables the button
 * and works out a per-dot delay for the standard replay and for the user replay. Each replay then
 * starts either on the fragment's drawHanler, at the normal 15 ms, or on a background thread when
 * the trace is long. Finally it installs a voice-end listener and asks KDXFUtils to speak the
 * first comment again. The background threads talk to the UI only through tvCheckBack.post, and
 * they stop when isDrawPlayback goes false.
 */
package com.tellazo.alpha.fragment;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.lister.KdxfPlayListener;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

class WritingModel2FragmentNewMarkCommentRestartDrawStep implements Runnable {
    final  WritingModel2FragmentNewMarkCommentRestartResetStep  parent;

    WritingModel2FragmentNewMarkCommentRestartDrawStep( WritingModel2FragmentNewMarkCommentRestartResetStep  parent) {
        this.parent = parent;
    }
    @Override
    public void run() {
        parent. view.setEnabled(true);

        int userRenderSpeed;
        // Each dot gets 15 ms unless that would total over 5000 ms; then the 5000 ms are spread
        // across the points. For example, 500 points give 7500 > 5000, so the delay is 5000/500 =
        // 10 ms.
        if (parent.parent.userWorkPointList.size()*15>5000){
            userRenderSpeed=new BigDecimal(5000).divide(new BigDecimal(parent.parent.userWorkPointList.size()), RoundingMode.DOWN).intValue();
        }else {
            userRenderSpeed=15;
        }
        // Scales the delay to a sleep time with 15 ms mapping to 200 ms. For example, 10 ms gives
        // 2000/15 = 133 after rounding down.
        int user_video_sleep_time=new BigDecimal(userRenderSpeed*200).divide(new BigDecimal(15), RoundingMode.DOWN).intValue();

        int standarRenderSpeed;
        // The integer division makes the threshold coarser than the user check. For example, 350
        // points give 5250/1000 = 5, which is not > 5, so they keep 15 ms; 400 points give 6,
        // which is > 5, so the delay is 5000/400 = 12 ms.
        if (parent.parent.standarWorkPointList.size()*15/1000>5){
            standarRenderSpeed=new BigDecimal(5000).divide(new BigDecimal(parent.parent.standarWorkPointList.size()), RoundingMode.DOWN).intValue();
        }else {
            standarRenderSpeed=15;
        }
        int standar_video_sleep_time=new BigDecimal(standarRenderSpeed*200).divide(new BigDecimal(15), RoundingMode.DOWN).intValue();

        //标准绘制
        if (standarRenderSpeed==15){
            parent.parent. fragment.drawHanler.postDelayed(new WritingModel2FragmentNewMarkCommentRestartStandardReplay(this, standarRenderSpeed),0);
        }else {
            parent.parent.isDrawPlayback.set(true);
            Runnable r=new WritingModel2FragmentNewMarkCommentRestartStandardReplayThread(this, standar_video_sleep_time, standarRenderSpeed);
            Thread thread=new Thread(r);
            thread.setDaemon(true);
            thread.start();
        }

        //用户笔迹绘制
        if (userRenderSpeed==15){
            parent.parent.fragment.drawHanler.postDelayed(new WritingModel2FragmentNewMarkCommentRestartUserReplay(this, user_video_sleep_time, userRenderSpeed),0);
        }else {
            parent.parent.isDrawPlayback.set(true);
            new Thread(() -> {
                // Keeps going only while playback is allowed, points remain and the comment dialog
                // is showing; closing the dialog ends the loop without clearing the drawing.
                while (parent.parent.isDrawPlayback.get() && parent.parent.fragment.userStandDrawPositon<parent.parent.userWorkPointList.size() && parent.parent.fragment.markCommentDialog!=null && parent.parent.fragment.markCommentDialog.isShowing()){
                    parent.parent.isDrawError.set(true);
                    AreaPointModel.WordPointDataItem item=(AreaPointModel.WordPointDataItem) parent.parent.userWorkPointList.get(parent.parent.fragment.userStandDrawPositon);
                    // The position lives on the fragment and ResetStep sets it back to 0, so a
                    // restart replays from the first point.
                    parent.parent.fragment.userStandDrawPositon++;
                    AFDot dot= DrawBusinessUtils.WordPointDataItem2AFDot(parent.parent.userTopX,parent.parent.userTopY,item);

                    try {
                        // Dots of type 2 wait a fixed 100 ms; all others wait the computed delay.
                        if (dot.type==2){
                            Thread.sleep(100);
                        }else {
                            Thread.sleep(userRenderSpeed);
                        }
                    }catch (Exception e){}
                    // The dot is added on the UI thread because view methods must not be called
                    // from this worker thread.
                    parent.parent.tvCheckBack.post(() -> parent.parent.signatureView.addDot(dot,parent.parent.userDataWidht,parent.parent.userDataHeight));
                }
                //回放被终止
                if (!parent.parent.isDrawPlayback.get()){
                    parent.parent.tvCheckBack.post(new WritingModel2FragmentNewMarkCommentRestartUserClear(this, parent.parent.signatureView));
                    Thread.currentThread().interrupt();
                    return;
                }
                parent.parent.isDrawError.set(false);
                // The finished text and the next playVideo are only applied if the standard replay
                // is not still running and the dialog is open. Inside, playVideo is skipped while
                // speech is playing, while the more-comment panel is open or when the fragment is
                // not running.
                if (!parent.parent.isDrawStand.get() && parent.parent.fragment.markCommentDialog!=null && parent.parent.fragment.markCommentDialog.isShowing()) {
                    parent.parent.tvCheckBack.post(() -> {
                        parent.parent.tvCheckBack.setText("重新回放");
                        if (!KDXFUtils.getKdxfUtils().isPlay() && !parent.parent.fragment.showMoreComment && parent.parent.fragment.isRuning) {

                            parent.parent.fragment.playVideo(parent.parent.playBackText2VoiceBOList, parent.parent.lvContent, parent.parent.lvContent1, parent.parent.standardSignatureView, parent.parent.signatureView,
                                    parent.parent.standardSignaErrortureView, parent.parent.signatureErrorView, parent.parent.standardSignaErrortureViewButtom, parent.parent.signatureErrorViewButtom, parent.parent.standardSignaErrortureViewTop, parent.parent.signatureErrorViewTop,
                                    parent.parent.playBackModel, parent.parent.userTopX, parent.parent.userTopY, parent.parent.standTopX, parent.parent.standTopY, parent.parent.userDataWidht,
                                    parent.parent.userDataHeight, parent.parent.standWidth, parent.parent.standHeight, parent.parent.scrollView);
                        }
                    });
                }
                Thread.currentThread().interrupt();
            }).start();
        }


        // Rewinds the playback position and replaces the listener ResetStep installed with one
        // that behaves the same way; text2Video is then called a second time with the first
        // comment.
        parent.parent. fragment.playBackVideoUtils.setPlayPosition(0);
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new KdxfPlayListener() {
            @Override
            public void onComp() {
                // The six error overlays are cleared on every speech completion before deciding
                // what to do.
                parent.parent. standardSignaErrortureView.clear();
                parent.parent.signatureErrorView.clear();
                parent.parent.standardSignaErrortureViewButtom.clear();
                parent.parent.signatureErrorViewButtom.clear();
                parent.parent.standardSignaErrortureViewTop.clear();
                parent.parent.signatureErrorViewTop.clear();

                // Net effect of the three branches: playVideo is called unless a drawing flag is
                // set and the play position is already 1 or more.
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

                if (!parent.parent.isDrawError.get() &&  !parent.parent.isDrawStand.get() ){
                    //持续播放
                    parent.parent.fragment. playVideo(parent.parent.playBackText2VoiceBOList, parent.parent.lvContent, parent.parent.lvContent1,  parent.parent.standardSignatureView , parent.parent.signatureView,
                            parent.parent.standardSignaErrortureView, parent.parent.signatureErrorView, parent.parent.standardSignaErrortureViewButtom, parent.parent.signatureErrorViewButtom, parent.parent.standardSignaErrortureViewTop, parent.parent.signatureErrorViewTop,
                            parent.parent.playBackModel,parent.parent.userTopX,parent.parent.userTopY,parent.parent.standTopX,parent.parent.standTopY,parent.parent.userDataWidht,
                            parent.parent.userDataHeight,parent.parent.standWidth,parent.parent.standHeight, parent.parent.scrollView);
                    return;

                }

            }
        });
        // With no comments nothing is spoken, so onComp is never triggered by this call.
        if (parent.parent.playBackText2VoiceBOList.size()>0){
            KDXFUtils.getKdxfUtils().text2Video(((PlayBackText2VoiceBO) parent.parent.playBackText2VoiceBOList.get(0)).getText());
        }

    }
}
