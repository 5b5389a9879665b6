package com.tellazo.alpha.fragment;

import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.databinding.FragmentWritingModel2Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.old.OrgSignatureIntroduction;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class WritingModel2Fragment extends WritingBaseFragment<FragmentWritingModel2Binding> {

    /**
     * 批改内容列表
     */
    private List<AreaPointModel.AreaDataItemModel> drawItemContList = new ArrayList<>();
    /**
     * 获取当前批改字的边缘顺序
     */
    private List<String> matts = Arrays.asList("上边线", "下边线", "左边线", "右边线");
    /**
     * 批改窗口
     */
    public CentralMessageDialog markCommentDialog;

    //所有内容全部回放
    Handler drawHanler = new Handler();
    /**
     * 绘制范字的绘制游标
     */
    int standarDrawPositon = 0;
    /**
     * 统计当前用户绘制的游标
     */
    int userStandDrawPositon = 0;

    /**
     * 显示更多批改
     */
    boolean showMoreComment = false;

    /**
     * 启动回放
     *
     * @param playStateTextView 回放状态
     * @param drawingStandard   正在绘制标准
     * @param drawingUser       正在绘制用户
     * @param stopPlayback      停止播放
     * @param text2VoiceBOList  引导语列表
     * @param playBackModel     回放对象
     * @param scrollView        对应的滚动视图
     * @param playBtn           点击回放的按钮
     */
    public void _lambda$showMarkCommentDialog$19$WritingModel2Fragment(TextView playStateTextView,
                            List standardItems,
                            List userItems,
                            AtomicBoolean drawingStandard,
                            SignatureForIntroduction standardIntro,
                            AtomicBoolean drawingUser,
                            Double scaleFactorX,
                            Double scaleFactorY,
                            int centerX,
                            int centerY,
                            AtomicBoolean stopPlayback,
                            List text2VoiceBOList,
                            LinearLayout gestureTextView,
                            SignatureForIntroduction userIntro,
                            OrgSignatureIntroduction typeTop,
                            OrgSignatureIntroduction typeBottom,
                            OrgSignatureIntroduction typeLeft,
                            OrgSignatureIntroduction typeRight,
                            OrgSignatureIntroduction typeWord,
                            OrgSignatureIntroduction typeInterval,
                            PlayBackModel playBackModel,
                            Double offsetXLeft,
                            Double offsetXRight,
                            int orgStartX,
                            int orgEndX,
                            ScrollView scrollView,
                            TextView playBtn
    ) {

        // 清空队列
        drawHanler.removeCallbacksAndMessages(null);

        //重置游标
        standarDrawPositon = 0;
        userStandDrawPositon = 0;

        playStateTextView.setText("正在回放");

        //如果点的播放总时长超过5秒,把点的播放间隔变小,在5秒内完成回放
        int standardTime = 5000;

        // Keeps the whole standard replay near 5000 ms: at 15 ms per point, more than 333 points
        // would run past it, so the delay becomes 5000 / size rounded down. For example, 1000
        // points gives a 5 ms delay. An empty list gives 0 * 15 = 0, which is not above 5000, so
        // the division by size is never reached with size zero.
        int drawInterval = standardItems.size() * 15 > standardTime ? new BigDecimal(standardTime).divide(new BigDecimal(standardItems.size()), RoundingMode.DOWN).intValue() : 15;

        // This test is not the same as the standard one. It divides by 1000 in integer math, so
        // the faster delay applies only once size * 15 is at least 6000 ms, which means 400 or
        // more points. Between 334 and 399 points the user replay keeps the 15 ms delay and can
        // run past five seconds.
        int userDrawInterval = (userItems.size() * 15) / 1000 > 5 ? new BigDecimal(standardTime).divide(new BigDecimal(userItems.size()), RoundingMode.DOWN).intValue() : 15;

        //如果使用速度为正常速度
        if (userDrawInterval == 15) {
            // At the normal 15 ms speed the user strokes are posted to the main-thread handler.
            // Any other value sends the drawing to a worker thread that sleeps between points. The
            // branch is chosen by comparing with exactly 15, so a computed delay that happens to
            // equal 15 also takes the handler path.
            drawHanler.postDelayed(new WritingModel2FragmentClosure19(this,
                    drawingStandard,
                    standardIntro,
                    userItems,
                    drawingUser,
                    scaleFactorX,
                    scaleFactorY,
                    centerX,
                    centerY,
                    userDrawInterval,
                    stopPlayback,
                    playStateTextView,
                    text2VoiceBOList,
                    gestureTextView,
                    userIntro,
                    typeTop,
                    typeBottom,
                    typeLeft,
                    typeRight,
                    typeWord,
                    typeInterval,
                    playBackModel,
                    offsetXLeft,
                    offsetXRight,
                    orgStartX,
                    orgEndX,
                    scrollView
            ), 0);
        } else {
            // The worker is started with userItems in the standardItems slot and text2VoiceBOList
            // in the userItems slot. Inside the method those names refer to these arguments, not
            // to what the parameter names suggest.
            new Thread(() -> _lambda$showMarkCommentDialog$18$WritingModel2Fragment(drawingStandard,
                    playStateTextView,
                    standardIntro,
                    userItems,
                    drawingUser,
                    scaleFactorX,
                    scaleFactorY,
                    centerX,
                    centerY,
                    userDrawInterval,
                    stopPlayback,
                    text2VoiceBOList,
                    gestureTextView,
                    userIntro,
                    typeTop,
                    typeBottom,
                    typeLeft,
                    typeRight,
                    typeWord,
                    typeInterval,
                    playBackModel,
                    offsetXLeft,
                    offsetXRight,
                    orgStartX,
                    orgEndX,
                    scrollView
            )
            ).start();
        }

        //如果使用速度为正常速度
        if (drawInterval == 15) {
            drawHanler.postDelayed(new WritingModel2FragmentClosure21(this,
                    drawingStandard,
                    userIntro,
                    standardItems,
                    stopPlayback,
                    offsetXLeft,
                    offsetXRight,
                    orgStartX,
                    orgEndX,
                    drawInterval,
                    drawingUser,
                    playStateTextView,
                    text2VoiceBOList,
                    gestureTextView,
                    standardIntro,
                    typeTop,
                    typeBottom,
                    typeLeft,
                    typeRight,
                    typeWord,
                    typeInterval,
                    playBackModel,
                    scaleFactorX,
                    scaleFactorY,
                    centerX,
                    centerY,
                    scrollView
            ), 0);
        } else {
            new Thread(new WritingModel2FragmentClosure22(this,
                    drawingStandard,
                    standardItems,
                    stopPlayback,
                    offsetXLeft,
                    offsetXRight,
                    drawInterval,
                    playStateTextView,
                    userIntro,
                    orgStartX,
                    orgEndX,
                    drawingUser,
                    text2VoiceBOList,
                    gestureTextView,
                    standardIntro,
                    typeTop,
                    typeBottom,
                    typeLeft,
                    typeRight,
                    typeWord,
                    typeInterval,
                    playBackModel,
                    scaleFactorX,
                    scaleFactorY,
                    centerX,
                    centerY,
                    scrollView
            )).start();
        }

        // The position is reset to 0 before the voice listener is installed. It may then be set to
        // -1 below when the comments are played directly instead of being spoken one by one.
        playBackVideoUtils.setPlayPosition(0);
        //设置语音播放监听
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(
                new WritingModel2FragmentClosure23(this,
                        text2VoiceBOList,
                        playBtn,
                        typeTop,
                        typeWord,
                        typeBottom,
                        typeLeft,
                        typeRight,
                        typeInterval,
                        stopPlayback,
                        drawingUser,
                        gestureTextView,
                        standardIntro,
                        userIntro,
                        playBackModel,
                        offsetXLeft,
                        offsetXRight,
                        scaleFactorX,
                        scaleFactorY,
                        orgStartX,
                        orgEndX,
                        centerX,
                        centerY,
                        scrollView
                )
        );

        //如果给出了批改内容文字
        if (!playBackModel.getComments().isEmpty() && text2VoiceBOList.size() <= 1) {
            // With comments present and at most one guide text, the per-item voice sequence is
            // skipped and playback starts at once.
            playBackVideoUtils.setPlayPosition(-1);
            playVideo(text2VoiceBOList,
                    gestureTextView,
                    standardIntro,
                    userIntro,
                    typeTop,
                    typeBottom,
                    typeLeft,
                    typeRight,
                    typeWord,
                    typeInterval,
                    playBackModel,
                    offsetXLeft,
                    offsetXRight,
                    scaleFactorX,
                    scaleFactorY,
                    orgStartX,
                    orgEndX,
                    centerX,
                    centerY,
                    scrollView);

        } else if (text2VoiceBOList.size() > 0) {
            // Only the first guide text is spoken here. Any later items are expected to come
            // through the listener installed above.
            KDXFUtils.getKdxfUtils().text2Video(((PlayBackText2VoiceBO) text2VoiceBOList.get(0)).getText());
        }

    }

    /**
     * 逐点绘制笔迹
     * @param drawingStandard       是否还在绘制内容
     * @param playStateTextView     回放状态
     * @param standardItems         点列表
     * @param drawingUser           绘制标识
     * @param drawInterval          绘制间隔
     * @param stopPlayback          停止播放
     * @param playBackModel         回放对象
     * @param scrollView            对应视图
     */
    public void _lambda$showMarkCommentDialog$18$WritingModel2Fragment(AtomicBoolean drawingStandard,
                            TextView playStateTextView,
                            SignatureForIntroduction standardIntro,
                            List standardItems,
                            AtomicBoolean drawingUser,
                            Double scaleFactorX,
                            Double scaleFactorY,
                            int centerX,
                            int centerY,
                            int drawInterval,
                            AtomicBoolean stopPlayback,
                            List userItems,
                            LinearLayout gestureTextView,
                            SignatureForIntroduction userIntro,
                            OrgSignatureIntroduction typeTop,
                            OrgSignatureIntroduction typeBottom,
                            OrgSignatureIntroduction typeLeft,
                            OrgSignatureIntroduction typeRight,
                            OrgSignatureIntroduction typeWord,
                            OrgSignatureIntroduction typeInterval,
                            PlayBackModel playBackModel,
                            Double offsetXLeft,
                            Double offsetXRight,
                            int orgStartX,
                            int orgEndX,
                            ScrollView scrollView) {

        // If the drawing flag is already cleared, the only work is a main-thread post of a closure
        // holding standardIntro, and no points are drawn.
        if (!drawingStandard.get()) {
            playStateTextView.post(new WritingModel2FragmentClosure20(this, standardIntro));
            return;
        }

        // This loop runs on a worker thread. Every addDot is posted to the UI thread through
        // playStateTextView, because views must not be touched from this thread. The cursor is a
        // shared field that the starting method resets to 0. Two workers running at once would
        // both move standarDrawPositon forward.
        while (drawingStandard.get()) {

            if (standarDrawPositon >= standardItems.size()) {
                break;
            }

            // Closing or dismissing the comment dialog ends the loop early, so no more points are
            // drawn into a view that is no longer shown.
            if (markCommentDialog == null || !markCommentDialog.isShowing()) break;

            // While points are still being drawn, drawingUser stays true. It is cleared after the
            // loop, whichever way the loop exits.
            drawingUser.set(true);

            AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem) standardItems.get(standarDrawPositon);

            // The cursor moves forward before the dot is posted, so the next pass reads the
            // following point even while this one is still queued on the UI thread.
            standarDrawPositon++;

            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(scaleFactorX, scaleFactorY, item);

            playStateTextView.post(() -> standardIntro.addDot(dot, centerX, centerY));

            try {
                // A type 2 dot pauses for 200 ms. Every other dot waits the computed delay plus 1
                // ms, so even a delay of 0 still gives the UI thread a gap between posts.
                if (dot.type == 2) {
                    Thread.sleep(200);
                } else {
                    // An interrupted sleep is swallowed, and the loop carries on with the next
                    // point.
                    Thread.sleep(drawInterval + 1);
                }
            } catch (Exception error) {
            }

        }

        drawingUser.set(false);

        // The follow-up step runs only when playback was not stopped and the dialog is still
        // showing. It is posted so that it runs on the UI thread.
        if (!stopPlayback.get()) {
            if (markCommentDialog != null && markCommentDialog.isShowing())
                playStateTextView.post(
                        () -> {
                            // The list passed on as standardItems is the userItems argument here.
                            // The follow-up hands it to playVideo as its first list.
                            _lambda$showMarkCommentDialog$17$WritingModel2Fragment(playStateTextView,
                                    userItems,
                                    gestureTextView,
                                    standardIntro,
                                    userIntro,
                                    typeTop,
                                    typeBottom,
                                    typeLeft,
                                    typeRight,
                                    typeWord,
                                    typeInterval,
                                    playBackModel,
                                    offsetXLeft,
                                    offsetXRight,
                                    scaleFactorX,
                                    scaleFactorY,
                                    orgStartX,
                                    orgEndX,
                                    centerX,
                                    centerY,
                                    scrollView
                            );
                        }
                );
        }
    }

    /**
     * 获取当前批改属于哪一个属性
     *
     * @param positon 批改项的下标
     */
    private int checkMatts(int positon) {
        // Throws if positon is outside drawItemContList.
        String commentType = drawItemContList.get(positon).getChild_word();
        // Returns the index in matts order: top 0, bottom 1, left 2, right 3. It returns -1 when
        // the child word is not one of the four edge names, including when it is null.
        return matts.lastIndexOf(commentType);
    }

    /**
     * 回放结束后的处理
     * @param restartBtn            回放状态
     * @param gestureTextView       批改内容的界面
     * @param playBackModel         回放的数据模型
     * @param scrollView            对应的视图
     */
    public void _lambda$showMarkCommentDialog$17$WritingModel2Fragment(TextView restartBtn,
                                List standardItems,
                                LinearLayout gestureTextView,
                                SignatureForIntroduction standardIntro,
                                SignatureForIntroduction userIntro,
                                OrgSignatureIntroduction typeTop,
                                OrgSignatureIntroduction typeBottom,
                                OrgSignatureIntroduction typeLeft,
                                OrgSignatureIntroduction typeRight,
                                OrgSignatureIntroduction typeWord,
                                OrgSignatureIntroduction typeInterval,
                                PlayBackModel playBackModel,
                                Double scaleFactorX,
                                Double scaleFactorY,
                                Double offsetXLeft,
                                Double offsetXRight,
                                 int orgStartX,
                                 int orgEndX,
                                 int centerX,
                                int centerY, ScrollView scrollView
    ) {
        // The status text changes to the replay-again label before the voice check, so it updates
        // even when playVideo is skipped.
        restartBtn.setText("重新回放");

        //语音未在播放时才继续播放
        if (!KDXFUtils.getKdxfUtils().isPlay() && !showMoreComment) {
            playVideo(standardItems,
                    gestureTextView,
                    standardIntro,
                    userIntro,
                    typeTop,
                    typeBottom,
                    typeLeft,
                    typeRight,
                    typeWord,
                    typeInterval,
                    playBackModel,
                    scaleFactorX,
                    scaleFactorY,
                    offsetXLeft,
                    offsetXRight,
                    orgStartX,
                    orgEndX,
                    centerX,
                    centerY,
                    scrollView);
        }

    }


}
