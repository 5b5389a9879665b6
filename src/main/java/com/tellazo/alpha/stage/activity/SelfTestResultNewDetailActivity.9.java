package com.tellazo.alpha.stage.activity;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.databinding.ActivitySelfTestDetailBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.event.KickOutEvent;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.PlayBackVideoUtils;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SelfTestResultNewDetailActivity extends BaseActivity<ActivitySelfTestDetailBinding> {

    boolean isLoadBackPlay;
    private String item = "total";

    CentralMessageDialog markCommentDialog;
    /**
     * 视频播放实例
     */
    PlayBackVideoUtils playBackVideoUtils;
    Handler drawHanler = new Handler();

    /**
     * 标准字帖画点当前位置
     */
    int standarDrawPositon = 0;
    /**
     * 用户笔迹画点当前位置
     */
    int userStandDrawPositon = 0;
    /**
     * 是否显示更多评语内容
     */
    boolean showMoreComment = false;

    void playBackAnimation(final TextView status_tv, final List<AreaPointModel.WordPointDataItem> standard_pointList,
                           final List<AreaPointModel.WordPointDataItem> user_pointList, final AtomicBoolean isRunnableStandard, final SignatureView standard_signature, final AtomicBoolean isRunnableUser, final Double standardRatio_x, final Double standardRatio_y, final int standardStartX, final int standardStartY,
                           final PlayBackModel playBackModel, final AtomicBoolean playBackStatus, final List<PlayBackText2VoiceBO> commentVideoList, final LinearLayout markCommentDialogBottom, final LinearLayout markCommentDialogBottomB,
                           final SignatureView user_signature, final OrgSignatureView voiceA, final OrgSignatureView voiceB, final OrgSignatureView voiceC,
                           final OrgSignatureView voiceD, final OrgSignatureView voiceE, final OrgSignatureView voiceF, final Double user_ratio_x, final Double user_ratio_y, final int userStartX,
                           final int userStartY, final ScrollView slide_scrollView) {

        // Playback starts only once isLoadBackPlay is set; otherwise nothing is reset or drawn.
        if (!isLoadBackPlay) return;
        // Drops any drawing tasks still queued from an earlier playback before both position
        // counters are reset, so an old run does not keep drawing into the restarted one.
        drawHanler.removeCallbacksAndMessages(null);
        standarDrawPositon = 0;
        userStandDrawPositon = 0;
        status_tv.setText("正在回放");
        int standardItv = 15;
        int userItv = 15;
        //超过五秒自动调整字帖画点间隔时间
        if (standard_pointList.size() * 15 > 5000) {
            // Fits the standard playback into about five seconds by truncating 5000 ms over the
            // point count, e.g. 1000 points give an interval of 5 ms. A list of more than 5000
            // points gives 0, and the loop still sleeps 1 ms per point.
            standardItv = new BigDecimal(5000).divide(new BigDecimal(standard_pointList.size()), RoundingMode.DOWN).intValue();
        }
        // Integer division makes this true only from 401 points, since 401 * 15 / 1000 = 6; with
        // 334 to 400 points the product exceeds 5000 ms but the interval stays at 15.
        if (user_pointList.size() * 15 / 1000 > 5) {
            userItv = new BigDecimal(5000).divide(new BigDecimal(user_pointList.size()), RoundingMode.DOWN).intValue();
        }
        final int finalUserItv = userItv;
        //间隔为默认值时通过 Handler 执行画点，否则在新线程中执行
        if (userItv == 15) {
            drawHanler.postDelayed(new SelfTestResultNewDetailActivityClosure44(this, isRunnableStandard, standard_signature, user_pointList, isRunnableUser,
                    standardRatio_x, standardRatio_y, standardStartX, standardStartY, playBackModel, userItv, playBackStatus, status_tv, commentVideoList,
                    markCommentDialogBottom, markCommentDialogBottomB, user_signature, voiceA, voiceB, voiceC, voiceD, voiceE, voiceF,
                    user_ratio_x, user_ratio_y, userStartX, userStartY, slide_scrollView), 0L);
        } else {
            // Runs on a worker thread because it sleeps between points; every view update inside
            // it is posted back through status_tv. Despite its parameter names, drawDotsAnimation
            // advances standarDrawPositon, so this walks the user point list with the shared
            // standard counter.
            new Thread(() -> drawDotsAnimation(isRunnableStandard, user_pointList, isRunnableUser, standardRatio_x, standardRatio_y,
                    status_tv, standard_signature, standardStartX, standardStartY, playBackModel, finalUserItv, playBackStatus, commentVideoList, markCommentDialogBottom, markCommentDialogBottomB,
                    user_signature, voiceA, voiceB, voiceC, voiceD, voiceE, voiceF, user_ratio_x, user_ratio_y, userStartX, userStartY, slide_scrollView)).start();
        }

        if (standardItv == 15) {
            drawHanler.postDelayed(new SelfTestResultNewDetailActivityClosure46(this, isRunnableStandard, user_signature, standard_pointList, playBackStatus,
                    user_ratio_x, user_ratio_y, userStartX, userStartY, playBackModel, standardItv, isRunnableUser, status_tv, commentVideoList,
                    markCommentDialogBottom, markCommentDialogBottomB, standard_signature, voiceA, voiceB, voiceC, voiceD, voiceE, voiceF,
                    standardRatio_x, standardRatio_y, standardStartX, standardStartY, slide_scrollView), 0L);
        } else {
            // When the standard point list is too long for the default interval, its drawing runs
            // on its own thread so the sleep-paced loop never blocks the UI thread.
            SelfTestResultNewDetailActivityClosure47 standardDrawTask = new SelfTestResultNewDetailActivityClosure47(this, isRunnableStandard, standard_pointList,
                    playBackStatus, user_ratio_x, user_ratio_y, standardItv, status_tv, user_signature, userStartX, userStartY, playBackModel,
                    isRunnableUser, commentVideoList, markCommentDialogBottom, markCommentDialogBottomB, standard_signature, voiceA, voiceB, voiceC,
                    voiceD, voiceE, voiceF, standardRatio_x, standardRatio_y, standardStartX, standardStartY, slide_scrollView);
            new Thread(standardDrawTask).start();
        }
        // Resets the comment video position before the speech listener is installed and playback
        // of the comments begins.
        playBackVideoUtils.setPlayPosition(0);
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new SelfTestResultNewDetailActivityClosure48(this, voiceA, voiceE, voiceB, voiceC, voiceD,
                voiceF, playBackStatus, isRunnableUser, commentVideoList, markCommentDialogBottom, markCommentDialogBottomB, standard_signature,
                user_signature, playBackModel, user_ratio_x, user_ratio_y, standardRatio_x, standardRatio_y, userStartX, userStartY,
                standardStartX, standardStartY, slide_scrollView));

        // With comments present and at most one comment entry, the video player is driven directly
        // from position -1. Otherwise the first entry's text is spoken, and nothing is spoken when
        // the list is empty.
        if (!playBackModel.getComments().isEmpty() && commentVideoList.size() <= 1) {
            playBackVideoUtils.setPlayPosition(-1);
            playBackVideoUtils.playVideo(commentVideoList, markCommentDialogBottom, markCommentDialogBottomB, standard_signature, user_signature, voiceA, voiceB, voiceC,
                    voiceD, voiceE, voiceF, playBackModel, user_ratio_x, user_ratio_y, standardRatio_x, standardRatio_y, userStartX, userStartY, standardStartX,
                    standardStartY, slide_scrollView);
        } else {
            if (commentVideoList.size() > 0) {
                KDXFUtils.getKdxfUtils().text2Video(commentVideoList.get(0).getText());
            }
        }
    }

    /**
     * 执行字迹笔画回放动画
     *
     * @param isRunnableUser   为 false 时停止画点
     * @param pointList        画点对应点集
     * @param playBackStatus   画点进行中的标记
     * @param ratio_x          点集处于该容器的比例（X轴）
     * @param ratio_y          点集处于该容器的比例（Y轴）
     * @param status_tv        状态描述文本
     * @param signatureView    输出至某个画布对象中
     * @param startX           画点x轴开始坐标位置
     * @param startY           画点y轴开始坐标位置
     * @param item             回放字帖对象
     * @param itv              间隔时间
     * @param isStop           另一画布画点进行中的标记
     * @param commentVideoList 评语对象
     */
    void drawDotsAnimation(AtomicBoolean isRunnableUser, final List<AreaPointModel.WordPointDataItem> pointList,
                           AtomicBoolean playBackStatus, Double ratio_x, Double ratio_y, TextView status_tv, final SignatureView signatureView,
                           final int startX, final int startY, PlayBackModel item, final int itv, final AtomicBoolean isStop, final List<PlayBackText2VoiceBO> commentVideoList, final LinearLayout markCommentDialogBottom,
                           final LinearLayout markCommentDialogBottomB, final SignatureView user_signature,
                           OrgSignatureView voiceA, OrgSignatureView voiceB, OrgSignatureView voiceC, OrgSignatureView voiceD, OrgSignatureView voiceE, OrgSignatureView voiceF, Double ratio_x2,
                           Double ratio_y2, int startX2, int startY2, ScrollView slide_scrollView) {

        // Loops while the run flag holds; clearing it from another thread stops drawing at the
        // next point.
        while (isRunnableUser.get()) {
            if (standarDrawPositon < pointList.size()) {
                // Stops drawing as soon as the comment dialog is gone or hidden, so points are not
                // posted to a dismissed view.
                if (markCommentDialog == null || !markCommentDialog.isShowing()) break;
                playBackStatus.set(true);
                final AreaPointModel.WordPointDataItem afd = pointList.get(standarDrawPositon);
                // The shared position field is advanced here, so two loops running at once on the
                // same field would skip points between them.
                ++standarDrawPositon;
                // 将点数据转换为画布上的点
                final AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(ratio_x, ratio_y, afd);
                status_tv.post(() ->
                {
                    signatureView.addDot(dot, startX, startY, item.getStand_pen_version());
                });
                try {
                    // Points of type 2 pause for 200 ms instead of the interval; the interval gets
                    // 1 ms added so even a 0 interval yields.
                    if (dot.type == 2) {
                        Thread.sleep(200);
                    } else {
                        Thread.sleep(itv + 1);
                    }
                } catch (Exception e) {
                }
            } else {
                break;
            }
        }
        // A stopped run posts a closure for the signature view to the UI thread and returns
        // without clearing playBackStatus or starting a replay.
        if (!isRunnableUser.get()) {
            status_tv.post(new SelfTestResultNewDetailActivityClosure45(this, signatureView));
            return;
        }
        playBackStatus.set(false);
        // Replay is posted only if the other canvas is no longer drawing and the dialog is still
        // showing, so the run that finishes last triggers it.
        if (!isStop.get()) {
            if (markCommentDialog != null && markCommentDialog.isShowing()) {
                status_tv.post(() -> replayAnimation(status_tv, commentVideoList, markCommentDialogBottom, markCommentDialogBottomB, signatureView, user_signature,
                        voiceA, voiceB, voiceC, voiceD, voiceE, voiceF, item, ratio_x2, ratio_y2, ratio_x, ratio_y, startX2, startY2, startX,
                        startY, slide_scrollView));
            }
        }
    }

    /**
     * 重新回放评语
     *
     * @param status_tv               状态描述文本
     * @param commentVideoList        回放评语信息
     * @param markCommentDialogBottom 评语容器
     */
    void replayAnimation(TextView status_tv, List<PlayBackText2VoiceBO> commentVideoList, LinearLayout markCommentDialogBottom, LinearLayout markCommentDialogBottomB, SignatureView voice7, SignatureView signatureView, OrgSignatureView voiceA,
                         OrgSignatureView voiceB, OrgSignatureView voiceC, OrgSignatureView voiceD, OrgSignatureView voiceE, OrgSignatureView voiceF, PlayBackModel playBackModel,
                         Double standardRatio_x, Double standardRatio_y, Double userRatio_x, Double userRatio_y, int standardStartX, int standardStartY, int userStartX, int userStartY,
                         ScrollView slide_scrollView) {
        status_tv.setText("重新回放");
        //语音播放中或展开更多评语时不重新回放
        if (!KDXFUtils.getKdxfUtils().isPlay()) {
            if (!showMoreComment) {
                playBackVideoUtils.playVideo(commentVideoList, markCommentDialogBottom, markCommentDialogBottomB, voice7, signatureView, voiceA, voiceB, voiceC, voiceD, voiceE, voiceF, playBackModel, standardRatio_x, standardRatio_y, userRatio_x, userRatio_y, standardStartX, standardStartY, userStartX, userStartY, slide_scrollView);
            }
        }
    }

    /**
     * 隐藏第一个面板，显示第二个面板
     */
    final void startCommentAnimitionOut(FrameLayout markCommentDialogLayout, LinearLayout markCommentDialogLayoutB) {
        // INVISIBLE keeps the first panel's layout space, so switching panels does not shift the
        // surrounding views.
        markCommentDialogLayout.setVisibility(View.INVISIBLE);
        markCommentDialogLayoutB.setVisibility(View.VISIBLE);
    }

    /**
     * 显示第一个面板，隐藏第二个面板
     */
    private void startCommentAnimitionForm(FrameLayout markCommentDialogLayout, LinearLayout markCommentDialogLayoutB) {
        markCommentDialogLayout.setVisibility(View.VISIBLE);
        markCommentDialogLayoutB.setVisibility(View.INVISIBLE);
    }

    /**
     * Finishes this screen when a kick-out event arrives; isEventBus returning true is what
     * registers it for events.
     */
    @Subscribe()
    public void onKickOutEvent(KickOutEvent kickOutEvent) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_test_detail;
    }

    @Override
    protected boolean isEventBus() {
        return true;
    }

    /**
     * Always returns an empty title whatever the index.
     */
    protected String checkCommentTitle(int index) {
        return "";
    }
}
