package com.tellazo.alpha.stage.fragment;

import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.databinding.LayoutWriteTextFragmentBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.fragment.WritingBaseFragment;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class WritingModelTestFragment extends WritingBaseFragment<LayoutWriteTextFragmentBinding> {

    boolean isLoadBackPlay;

    CentralMessageDialog markCommentDialog;

    Handler drawHanler = new Handler();
    int standarDrawPositon = 0;
    int userStandDrawPositon = 0;
    //查看较多评语
    boolean showMoreComment=false;

  
    /**
     * 开始回放语音
     */
    public void _lambda$showMarkCommentDialog$16$WritingModelTestFragment( TextView tvPlayBackStatus,List standardVideoPoints, List userVideoPoints, AtomicBoolean standPlay,
                               SignatureView standSignatureView,AtomicBoolean userPlaying, Double scaleX, Double scaleY,
                               int originX, int originY, PlayBackModel playBackModel,AtomicBoolean isPlayStop, List textList,
                               LinearLayout reviewsLayout, SignatureView userSignatureView, OrgSignatureView orgSignatureView1,
                               OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4,
                               OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6,
                               Double userScaleX, Double userScaleY, int userOriginX, int userOriginY,ScrollView scrollView, TextView tvPlayBackVideoText) {
        // Nothing is replayed until the playback data has been loaded.
        if (!isLoadBackPlay)
            return;

        //重置回放语音状态
        drawHanler.removeCallbacksAndMessages(null);
        // Both positions are shared fields read by the drawing loops, so they must be reset after
        // pending callbacks are removed and before any new loop starts, or a replay would resume
        // mid-stroke.
        standarDrawPositon = 0;
        userStandDrawPositon = 0;

        tvPlayBackStatus.setText("正在回放");
        //点数过多时缩短每点的间隔，使动画总时长不超过5秒
        int stardDelay;
        // Caps the whole standard animation at about 5 s: above 333 points the per-point delay
        // becomes 5000 / size rounded down, e.g. 1000 points give 5 ms per point; otherwise each
        // point waits 15 ms.
        if ((standardVideoPoints.size() * 15) > (5 * 1000)) {
            BigDecimal big = new BigDecimal(5 * 1000);
            int ar2 = standardVideoPoints.size();
            BigDecimal periodBig = new BigDecimal(ar2);
            stardDelay = big.divide(periodBig, RoundingMode.DOWN).intValue();
        } else
            stardDelay = 15;
        int userDelay;
        // Unlike the standard check, this uses integer division, so the cap only kicks in once
        // size * 15 reaches 6000 (400 points or more); between 334 and 399 points the user
        // animation keeps 15 ms and may run past 5 s.
        if ((userVideoPoints.size() * 15) / 1000 > 5) {
            BigDecimal big = new BigDecimal(5 * 1000);
            int ar2 = userVideoPoints.size();
            BigDecimal periodBig = new BigDecimal(ar2);
            userDelay = big.divide(periodBig, RoundingMode.DOWN).intValue();
        } else
            userDelay = 15;
        // A delay of exactly 15 is taken to mean "not capped"; a capped delay that happens to
        // round to 15 would also take this branch.
        if (userDelay == 15) {
            WritingModelTestFragmentClosure39 stud = new WritingModelTestFragmentClosure39(this,standPlay
                    , standSignatureView, userVideoPoints
                    , userPlaying, scaleX, scaleY, originX, originY
                    , playBackModel, userDelay, isPlayStop,tvPlayBackStatus
                    ,textList,reviewsLayout, userSignatureView,orgSignatureView1
                    ,orgSignatureView2, orgSignatureView3, orgSignatureView4
                    , orgSignatureView5, orgSignatureView6, userScaleX, userScaleY
                    , userOriginX, userOriginY,scrollView);

            drawHanler.postDelayed(stud,0);
        } else {
            // The lambda needs an effectively final copy of the delay.
            final int userDrawDelay = userDelay;
            // The user points and user scale are passed into the method that draws the standard
            // animation, so its parameter names do not match what is actually drawn here.
            Runnable ypur = () -> _lambda$showMarkCommentDialog$15$WritingModelTestFragment(standPlay
                    , userVideoPoints, userPlaying, scaleX, scaleY, tvPlayBackStatus, standSignatureView
                    , originX, originY, playBackModel, userDrawDelay, isPlayStop
                   , textList, reviewsLayout, userSignatureView, orgSignatureView1
                    , orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5
                    , orgSignatureView6, userScaleX, userScaleY, userOriginX, userOriginY,scrollView);
            // The capped path runs on its own thread because the drawing loop sleeps between
            // points and would block the UI thread.
            Thread ut = new Thread(ypur);
            ut.start();
        }
        if (stardDelay == 15) {
            WritingModelTestFragmentClosure41 stud = new WritingModelTestFragmentClosure41(this,standPlay, userSignatureView
                    , standardVideoPoints, isPlayStop, userScaleX, userScaleY
                    , userOriginX, userOriginY, playBackModel, stardDelay, userPlaying
                    ,tvPlayBackStatus,textList,reviewsLayout, standSignatureView,orgSignatureView1
                    , orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5,
                    orgSignatureView6, scaleX, scaleY, originX, originY,scrollView);

            drawHanler.postDelayed(stud,0);
        } else {
            WritingModelTestFragmentClosure42 stud = new WritingModelTestFragmentClosure42(this,standPlay
                    , standardVideoPoints, isPlayStop, userScaleX, userScaleY, stardDelay
                    ,tvPlayBackStatus, userSignatureView, userOriginX, userOriginY, playBackModel
                    , userPlaying, textList, reviewsLayout, standSignatureView, orgSignatureView1
                    , orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5,
                    orgSignatureView6, scaleX, scaleY, originX, originY,scrollView);
            Thread threadDraw = new Thread(stud);
            threadDraw.start();
        }
        //开始语音回放视频
        playBackVideoUtils.setPlayPosition(0);
        // The listener is registered before the first text is spoken, so the first speech callback
        // is not missed.
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new WritingModelTestFragmentClosure43(this, textList, tvPlayBackVideoText
                , orgSignatureView1, orgSignatureView5, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView6
                , isPlayStop, userPlaying, reviewsLayout, standSignatureView, userSignatureView, playBackModel
                , userScaleX, userScaleY, scaleX, scaleY, userOriginX, userOriginY, originX, originY, scrollView));
        //文字总结评语
        if(!playBackModel.getComments().isEmpty()&& textList.size()<=1){
            playBackVideoUtils.setPlayPosition(-1);
            playVideo( textList, reviewsLayout, standSignatureView, userSignatureView, orgSignatureView1
                    , orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6
                    , playBackModel, userScaleX, userScaleY, scaleX, scaleY, userOriginX, userOriginY, originX, originY,scrollView);
        }else {
            // With an empty text list nothing is spoken.
            if(textList.size()>0){
                PlayBackText2VoiceBO textBO = (PlayBackText2VoiceBO) textList.get(0);
                KDXFUtils.getKdxfUtils().text2Video(textBO.getText());
            }

        }
    }



    /**
     * 绘制标准视频动画数据点
     */
    public void _lambda$showMarkCommentDialog$15$WritingModelTestFragment(final AtomicBoolean standPlay, List standardVideoPoints, AtomicBoolean userPlaying,
                                   Double userScaleX, Double userScaleY, TextView tvPlayBackStatus,final SignatureView standSignatureView
    ,final int originX, final int originY, PlayBackModel playBackModel,  int timerTime
    ,final AtomicBoolean isPlayStop,List textList, LinearLayout reviewsLayout
    ,final SignatureView userSignatureView, final OrgSignatureView orgSignatureView1
    , final OrgSignatureView orgSignatureView2, final OrgSignatureView orgSignatureView3
    , final OrgSignatureView orgSignatureView4, final OrgSignatureView orgSignatureView5
    , final OrgSignatureView orgSignatureView6, final Double scaleX, final Double scaleY
    , final int userDisplayOffsetX, final int userDisplayOffsetY,ScrollView scrollView) {
        // The loop stops when playback is cancelled, all points are drawn, or the dialog is closed
        // or was never created; standarDrawPositon is a field shared with other loops.
        while (standPlay.get() && standarDrawPositon < standardVideoPoints.size()
                && markCommentDialog!=null&&markCommentDialog.isShowing()) {

            // Set on every iteration, not only once, so the flag stays true for as long as points
            // remain.
            userPlaying.set(true);

            AreaPointModel.WordPointDataItem dataItem = (AreaPointModel.WordPointDataItem) standardVideoPoints.get(standarDrawPositon);
            standarDrawPositon++;

            // Scales the point with the scale passed in as userScaleX/userScaleY, which is the
            // caller's drawing scale.
            final AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userScaleX, userScaleY, dataItem);

            //这里一定要在UI线程里
            tvPlayBackStatus.post(() -> {
                // addDot touches the view, so it is posted to the UI thread; the dot captured here
                // must not change afterwards.
                standSignatureView.addDot(dot,originX, originY,playBackModel.getStand_pen_version());
            });

            // An interrupted sleep is ignored and the loop simply continues with the next point.
            try {
                // Dots of type 2 always get a fixed 200 ms pause regardless of timerTime; the
                // extra 1 ms on the normal gap keeps the sleep above zero.
                if (dot.type == 2) {
                    Thread.sleep(200);//type为2时多等待200ms
                } else {
                    Thread.sleep(timerTime + 1);//动画的间隙
                }
            } catch (Exception e) {

            }
        }

        // A cancelled run clears the canvas and skips the "finished" handling, leaving userPlaying
        // as it is.
        if (!standPlay.get()) {
            //清空动画
            tvPlayBackStatus.post(new WritingModelTestFragmentClosure40(this,standSignatureView));
            return;
        }
        userPlaying.set(false);//完成


        //将点跟语音结合起来，重新回放并跟着画动画
        if (!isPlayStop.get() && markCommentDialog != null && markCommentDialog.isShowing()) {
            tvPlayBackStatus.post(() -> _lambda$showMarkCommentDialog$14$WritingModelTestFragment(tvPlayBackStatus,textList, reviewsLayout, standSignatureView, userSignatureView,
                    orgSignatureView1, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6
                    , playBackModel, scaleX, scaleY, userScaleX, userScaleY, userDisplayOffsetX, userDisplayOffsetY, originX, originY,scrollView));
        }
    }


    public void _lambda$showMarkCommentDialog$14$WritingModelTestFragment(final TextView tvPlayBackStatus, List textList
            , final LinearLayout reviewsLayout, final SignatureView standSignatureView
            , final SignatureView userSignatureView, final OrgSignatureView orgSignatureView1, final OrgSignatureView orgSignatureView2
            , final OrgSignatureView orgSignatureView3, final OrgSignatureView orgSignatureView4
            , final OrgSignatureView orgSignatureView5, final OrgSignatureView orgSignatureView6
            , PlayBackModel playBackModel, Double userScaleX, Double userScaleY, Double scaleX, Double scaleY, int userDisplayOffsetX, int userDisplayOffsetY, int originX, int originY
    ,ScrollView scrollView) {
        tvPlayBackStatus.setText("重新回放");
            // Voice replay starts only when speech is idle and the longer comment list is not
            // being shown, so a second tap does not overlap speech.
            if (!KDXFUtils.getKdxfUtils().isPlay()&&!showMoreComment) {
                playVideo(textList,  reviewsLayout,  standSignatureView,  userSignatureView,  orgSignatureView1
                        ,  orgSignatureView2,  orgSignatureView3,  orgSignatureView4,  orgSignatureView5,  orgSignatureView6
                        , playBackModel, userScaleX, userScaleY, scaleX, scaleY, userDisplayOffsetX, userDisplayOffsetY, originX, originY,scrollView);
            }

    }

  
}
