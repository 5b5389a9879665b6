package com.tellazo.alpha.fragment;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.bumptech.glide.Glide;
import com.tellazo.alpha.R;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.databinding.FragmentWritingModel5Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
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

public class WritingModel5Fragment extends WritingBaseFragment<FragmentWritingModel5Binding> {

    boolean isLoadBackPlay;

    Handler drawHanler = new Handler();
    int standarDrawPositon = 0;
    int userStandDrawPositon = 0;
    boolean showMoreComment = false;

    /**
     * 描述：同时回放标准笔迹和用户笔迹，并准备批注语音
     */
    public void _lambda$showNewMarkCommentDialog$35$WritingModel5Fragment(TextView tvMideTips, List<AreaPointModel.WordPointDataItem> userPoints, List<AreaPointModel.WordPointDataItem> standardPoints
            , AtomicBoolean isPlaying, SignatureView standardSignatureView, AtomicBoolean standardDrawing, Double standardXOffset, Double standardYOffset, int standardCanvasWidth, int standardCanvasHeight
            , PlayBackModel playBackModel, AtomicBoolean userDrawing, List<PlayBackText2VoiceBO> text2videoDtos, LinearLayout middleTips, LinearLayout middleBack
            , SignatureView userSignatureView, OrgSignatureView orgSignatureView1, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3
            , OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, Double userXOffset, Double userYOffset, int userCanvasWidth, int userCanvasHeight
            , ScrollView scrollView) {
        // Nothing happens until playback data has been loaded.
        if (!isLoadBackPlay) return;
        // Drops anything still queued from an earlier replay before both positions go back to 0.
        drawHanler.removeCallbacksAndMessages(null);
        standarDrawPositon = 0;
        userStandDrawPositon = 0;
        tvMideTips.setText("正在回放");
        // 点数过多时缩短每点间隔，使回放总时长约为5秒
        int userDelayTime;
        // 5000 ms spread evenly over the points, rounded down: 400 points give 12 ms per point,
        // while 300 points keep 15 ms (4.5 s in all).
        if (userPoints.size() * 15 > 5 * 1000) {
            userDelayTime = new BigDecimal(5 * 1000).divide(new BigDecimal(userPoints.size()), RoundingMode.DOWN).intValue();
        } else {
            userDelayTime = 15;
        }
        int standardDelayTime;
        // Integer division makes this check looser than the user one: it only trips once size*15
        // reaches 6000 ms, so 334 to 399 points still get the fixed 15 ms step.
        if ((standardPoints.size() * 15) / 1000 > 5) {
            standardDelayTime = new BigDecimal(5 * 1000).divide(new BigDecimal(standardPoints.size()), RoundingMode.DOWN).intValue();
        } else {
            standardDelayTime = 15;
        }
        // Only the 15 ms path goes through the handler; a shortened step runs on a plain thread
        // that sleeps between points.
        if (standardDelayTime == 15) {
            drawHanler.postDelayed(new WritingModel5FragmentClosure26(this, isPlaying, standardSignatureView, standardPoints, standardDrawing, standardXOffset, standardYOffset, standardCanvasWidth, standardCanvasHeight, playBackModel, standardDelayTime
                    , userDrawing, tvMideTips, text2videoDtos, middleTips, middleBack, userSignatureView, orgSignatureView1, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, userXOffset, userYOffset
                    , userCanvasWidth, userCanvasHeight, scrollView), 0);
        } else {
            Runnable drawRun = () -> _lambda$showNewMarkCommentDialog$34$WritingModel5Fragment(isPlaying, standardPoints, standardDrawing, standardXOffset, standardYOffset, tvMideTips, standardSignatureView, standardCanvasWidth, standardCanvasHeight, playBackModel, standardDelayTime
                    , userDrawing, text2videoDtos, middleTips, middleBack, userSignatureView, orgSignatureView1, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, userXOffset, userYOffset
                    , userCanvasWidth, userCanvasHeight, scrollView);
            new Thread(drawRun).start();

        }
        if (userDelayTime == 15) {
            drawHanler.postDelayed(new WritingModel5FragmentClosure28(this, isPlaying, userSignatureView, userPoints, userDrawing, userXOffset, userYOffset, userCanvasWidth, userCanvasHeight, playBackModel, userDelayTime
                    , standardDrawing, tvMideTips, text2videoDtos, middleTips, middleBack, standardSignatureView, orgSignatureView1, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, standardXOffset, standardYOffset
                    , standardCanvasWidth, standardCanvasHeight, scrollView), 0);
        } else {
            WritingModel5FragmentClosure29 userDrawRun = new WritingModel5FragmentClosure29(this, isPlaying, userPoints, userDrawing, userXOffset, userYOffset, userDelayTime, tvMideTips
                    , userSignatureView, userCanvasWidth, userCanvasHeight, playBackModel, standardDrawing, text2videoDtos, middleTips, middleBack, standardSignatureView, orgSignatureView1, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6
                    , standardXOffset, standardYOffset, standardCanvasWidth, standardCanvasHeight, scrollView);
            new Thread(userDrawRun).start();
        }
        // Set to 0 before the listener and first text2Video call, so the listener's sequence
        // starts at the first entry; the single-comment branch below overrides it with -1.
        playBackVideoUtils.setPlayPosition(0);
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new WritingModel5FragmentClosure30(this, orgSignatureView1, orgSignatureView5, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView6
                , userDrawing, standardDrawing, text2videoDtos, middleTips, middleBack, standardSignatureView, userSignatureView, playBackModel, userXOffset, userYOffset, standardXOffset, standardYOffset
                , userCanvasWidth, userCanvasHeight, standardCanvasWidth, standardCanvasHeight, scrollView));
        // With no comments, or more than one voice text, the first text goes to speech synthesis
        // right away; with exactly one and at least one comment, playVideo handles it directly.
        if (playBackModel.getComments().isEmpty() || text2videoDtos.size() > 1) {
            // An empty list synthesizes nothing here.
            if (text2videoDtos.size() > 0)
                KDXFUtils.getKdxfUtils().text2Video(text2videoDtos.get(0).getText());
        } else {
            playBackVideoUtils.setPlayPosition(-1);
            playVideo(text2videoDtos, middleTips, middleBack, standardSignatureView, userSignatureView, orgSignatureView1, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, playBackModel, userXOffset, userYOffset, standardXOffset, standardYOffset, userCanvasWidth, userCanvasHeight, standardCanvasWidth, standardCanvasHeight, scrollView);
        }

    }

    /**
     * 描述：在子线程中逐点绘制标准笔迹，两边都画完后开始播放批注
     */
    public void _lambda$showNewMarkCommentDialog$34$WritingModel5Fragment(AtomicBoolean isPlaying, List<AreaPointModel.WordPointDataItem> standardPoints, AtomicBoolean standardDrawing, Double standardXOffset, Double standardYOffset, TextView tvMidTips
            , SignatureView standardSignatureView, int standardCanvasWidth, int standardCanvasHeight, PlayBackModel playBackModel, int delayTime, AtomicBoolean userDrawing, List<PlayBackText2VoiceBO> text2videoDtos
            , LinearLayout middleTips, LinearLayout middleBack
            , SignatureView userSignatureView, OrgSignatureView orgSignatureView1, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3
            , OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, Double userXOffset, Double userYOffset
            , int userCanvasWidth, int userCanvasHeight, ScrollView scrollView) {
        // standarDrawPositon is a shared field reset to 0 at each replay start, so a second replay
        // restarts from the first point only after that reset.
        while (isPlaying.get() && standarDrawPositon < standardPoints.size()) {
            // Closing the comment dialog ends the loop even while isPlaying is still true, so
            // drawing stops together with the dialog.
            CentralMessageDialog dialog = markCommentDialog;
            if (dialog == null || !dialog.isShowing()) {
                break;
            }
            standardDrawing.set(true);
            AreaPointModel.WordPointDataItem dataItem = standardPoints.get(standarDrawPositon);
            standarDrawPositon++;
            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standardXOffset, standardYOffset, dataItem);
            // addDot touches the view, so it is posted to the UI thread; afDot is a fresh local
            // for each point, so every posted lambda keeps its own dot.
            tvMidTips.post(() -> {
                standardSignatureView.addDot(afDot, standardCanvasWidth, standardCanvasHeight, playBackModel.getStand_pen_version());
            });
            try {
                // Dots of type 2 pause 200 ms, so a stroke boundary shows as a visible gap; the
                // other dots wait delayTime + 1 ms.
                if (afDot.type == 2) {
                    Thread.sleep(200);
                } else {
                    Thread.sleep(delayTime + 1);
                }
            } catch (Exception e) {
            }
        }
        // A stopped replay hands Closure27 to the UI thread for the standard view and returns,
        // with standardDrawing left as it was.
        if (!isPlaying.get()) {
            tvMidTips.post(new WritingModel5FragmentClosure27(this, standardSignatureView));
            return;
        }
        standardDrawing.set(false);
        // Whichever side finishes last starts the comment playback; while the user side is still
        // drawing, that side will do it.
        if (userDrawing.get()) {
            return;
        }
        CentralMessageDialog dialog = markCommentDialog;
        if (dialog != null && dialog.isShowing()) {
            tvMidTips.post(() -> {
                _lambda$showNewMarkCommentDialog$33$WritingModel5Fragment(tvMidTips, text2videoDtos, middleTips, middleBack, standardSignatureView, userSignatureView, orgSignatureView1, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, playBackModel, userXOffset, userYOffset, standardXOffset, standardYOffset, userCanvasWidth, userCanvasHeight, standardCanvasWidth, standardCanvasHeight, scrollView);
            });
        }

    }

    /**
     * 描述：笔迹回放结束，未在播放时开始播放批注
     */
    public void _lambda$showNewMarkCommentDialog$33$WritingModel5Fragment(TextView tvMidTips, List<PlayBackText2VoiceBO> text2videoDtos, LinearLayout middleTips, LinearLayout middleBack
            , SignatureView standardSignatureView, SignatureView userSignatureView, OrgSignatureView orgSignatureView1, OrgSignatureView orgSignatureView2
            , OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6
            , PlayBackModel playBackModel, Double userXOffset, Double userYOffset, Double standardXOffset, Double standardYOffset, int userCanvasWidth, int userCanvasHeight, int standardCanvasWidth, int standardCanvasHeight
            , ScrollView scrollView) {
        // Once drawing ends, the label changes so the same button reads as a replay.
        tvMidTips.setText("重新回放");
        // Skips when voice is already playing, so a finished replay does not restart a comment
        // that is still being read.
        if (KDXFUtils.getKdxfUtils().isPlay()) return;
        // While the expanded comment list is shown, playback is not started again.
        if (showMoreComment) return;
        playVideo(text2videoDtos, middleTips, middleBack, standardSignatureView, userSignatureView, orgSignatureView1, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, playBackModel, userXOffset, userYOffset, standardXOffset, standardYOffset, userCanvasWidth, userCanvasHeight, standardCanvasWidth, standardCanvasHeight, scrollView);
    }


    /**
     * 描述：笔断开连接时关闭批注弹窗并停止播放
     */
    @Override
    protected void eventPaintDisConnect() {
        // Only an open dialog is closed, and voice is stopped along with it; the drawing threads
        // then stop because the dialog check in their loop fails.
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            markCommentDialog.dismiss();
            KDXFUtils.getKdxfUtils().stopPlay();
        }
    }

    public CentralMessageDialog markCommentDialog;

    /**
     * Hides the tip area and shows the back area; startCommentAnimitionForm does the reverse.
     */
    final void startCommentAnimitionOut(FrameLayout middleTips, LinearLayout middleBack) {
        middleTips.setVisibility(View.INVISIBLE);
        middleBack.setVisibility(View.VISIBLE);
    }

    private void startCommentAnimitionForm(FrameLayout middleTips, LinearLayout middleBack) {
        middleTips.setVisibility(View.VISIBLE);
        middleBack.setVisibility(View.INVISIBLE);
    }

    /**
     * 描述：显示点笔示意
     */
    public void showPenZiShi() {
        // Returns while the hint is still visible, so repeated calls do not restart the GIF or
        // stack another hide callback.
        if (databing.ivTip.getVisibility()==View.VISIBLE) {
            return;
        }
        databing.ivTip.setVisibility(View.VISIBLE);
        Glide.with(this).asGif().load(R.drawable.pen_zishi).into(databing.ivTip);
        databing.imZiBg.setVisibility(View.VISIBLE);
        flicker(databing.imZiBg);
        // After 5 s both the GIF and the flashing background are hidden and the flicker animation
        // is cleared.
        databing.imZiBg.postDelayed(new Runnable() {
            @Override
            public void run() {
                databing.ivTip.setVisibility(View.GONE);
                databing.imZiBg.setVisibility(View.GONE);
                clearAnimation(databing.imZiBg);
            }
        }, 5 * 1000);
    }
}
