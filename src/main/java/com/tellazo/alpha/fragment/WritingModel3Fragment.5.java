package com.tellazo.alpha.fragment;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.databinding.FragmentWritingModel3Binding;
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

public class WritingModel3Fragment extends WritingBaseFragment<FragmentWritingModel3Binding> {
  Handler drawHanler = new Handler();
    boolean isLoadBackPlay;
    int standarDrawPositon = 0;
    int userStandDrawPositon = 0;

  public void _lambda$showMarkCommentDialog$32$WritingModel3Fragment(TextView textView, List<AreaPointModel.WordPointDataItem> wordPointDataItems, List<AreaPointModel.WordPointDataItem> userWordPointDataItems, AtomicBoolean isPlayBack, SignatureView signtView, AtomicBoolean isUserPlay, Double defaultOffset_X, Double defaultOffset_Y, int strokeWidthFR, int strokeHeightFR, PlayBackModel userPlayBackModel, AtomicBoolean isPlayTwo, List<PlayBackText2VoiceBO> playBackText2VoiceBOS, LinearLayout comment_content, SignatureView userSignatureView, OrgSignatureView mOrgSignatureViewA, OrgSignatureView mOrgSignatureViewB, OrgSignatureView mOrgSignatureViewC, OrgSignatureView mOrgSignatureViewD, OrgSignatureView mOrgSignatureViewE, OrgSignatureView mOrgSignatureViewF, Double userDefaultOffset_X, Double userDefaultOffset_Y, int userStrokeWidthFR, int userStrokeHeightFR, ScrollView scrollView, TextView tv_speaking) {

        // Replay is ignored until the playback data has been loaded.
        if (!isLoadBackPlay) {
            return;
        }
        // Drops any pending replay steps and rewinds both draw cursors, so pressing replay again
        // starts both traces from the first point.
        drawHanler.removeCallbacksAndMessages(null);
        standarDrawPositon = 0;
        userStandDrawPositon = 0;

        textView.setText("正在回放");
        int userStrokeTime = 5000;
        int strokeTime = 5000;
        final int strokeRate;
        // Caps the standard replay at about 5000 ms. Above 333 points, 15 ms per point would run
        // longer, so the per-point delay becomes 5000 / size, rounded down. For example, 500
        // points gives 10 ms.
        if (wordPointDataItems.size() * 15 > strokeTime) {
            strokeRate = new BigDecimal(strokeTime).divide(new BigDecimal(wordPointDataItems.size()), RoundingMode.DOWN).intValue();
        } else {
            strokeRate = 15;
        }
        Runnable runnable2;
        final int userStrokeRate;

        // The integer division makes this true only from 400 points up (400 * 15 / 1000 = 6). At
        // that size the user replay delay is 5000 / size, so 400 points gives 12 ms and 1000
        // points gives 5 ms.
        if (userWordPointDataItems.size() * 15 / 1000 > 5) {
            userStrokeRate = new BigDecimal(userStrokeTime).divide(new BigDecimal(userWordPointDataItems.size()), RoundingMode.DOWN).intValue();
        } else {
            userStrokeRate = 15;
        }

        // At the default 15 ms rate the user replay is posted to the handler. Any faster rate runs
        // the point-by-point loop on its own thread, because that loop blocks in Thread.sleep.
        if (userStrokeRate == 15) {
            runnable2 = new WritingModel3FragmentClosure23(this, isPlayBack, signtView, userWordPointDataItems, isUserPlay, defaultOffset_X, defaultOffset_Y, strokeWidthFR, strokeHeightFR, userPlayBackModel, userStrokeRate, isPlayTwo, textView,
                    playBackText2VoiceBOS,
                    comment_content,
                    userSignatureView,
                    mOrgSignatureViewA,
                    mOrgSignatureViewB,
                    mOrgSignatureViewC,
                    mOrgSignatureViewD,
                    mOrgSignatureViewE,
                    mOrgSignatureViewF,
                    userDefaultOffset_X, userDefaultOffset_Y, userStrokeWidthFR, userStrokeHeightFR, scrollView
            );

            drawHanler.postDelayed(runnable2, 0L);
        } else {
            runnable2 = () -> _lambda$showMarkCommentDialog$31$WritingModel3Fragment(isPlayBack, textView, signtView, userWordPointDataItems, isUserPlay, defaultOffset_X, defaultOffset_Y, strokeWidthFR, strokeHeightFR, userPlayBackModel, userStrokeRate, isPlayTwo, playBackText2VoiceBOS,
                    comment_content,
                    userSignatureView,
                    mOrgSignatureViewA,
                    mOrgSignatureViewB,
                    mOrgSignatureViewC,
                    mOrgSignatureViewD,
                    mOrgSignatureViewE,
                    mOrgSignatureViewF, userDefaultOffset_X, userDefaultOffset_Y, userStrokeWidthFR, userStrokeHeightFR, scrollView
            );
            new Thread(runnable2).start();
        }

        if (strokeRate == 15) {
            drawHanler.postDelayed(new WritingModel3FragmentClosure25(this, isPlayBack, userSignatureView, wordPointDataItems, isPlayTwo, userDefaultOffset_X, userDefaultOffset_Y, userStrokeWidthFR, userStrokeHeightFR, userPlayBackModel, strokeRate, isUserPlay, textView, playBackText2VoiceBOS, comment_content, signtView,
                    mOrgSignatureViewA,
                    mOrgSignatureViewB,
                    mOrgSignatureViewC,
                    mOrgSignatureViewD,
                    mOrgSignatureViewE,
                    mOrgSignatureViewF, defaultOffset_X, defaultOffset_Y, strokeWidthFR, strokeHeightFR, scrollView), 0L);
        } else {
            runnable2 = new WritingModel3FragmentClosure26(this, isPlayBack, wordPointDataItems, isPlayTwo, userDefaultOffset_X, userDefaultOffset_Y, strokeRate, textView, userSignatureView, userStrokeWidthFR, userStrokeHeightFR, userPlayBackModel, isUserPlay, playBackText2VoiceBOS, comment_content, signtView,
                    mOrgSignatureViewA,
                    mOrgSignatureViewB,
                    mOrgSignatureViewC,
                    mOrgSignatureViewD,
                    mOrgSignatureViewE,
                    mOrgSignatureViewF, defaultOffset_X, defaultOffset_Y, strokeWidthFR, strokeHeightFR, scrollView
            );
            new Thread(runnable2).start();

        }

        // The position is reset before the speech listener is installed. The listener then
        // advances through playBackText2VoiceBOS from the start.
        playBackVideoUtils.setPlayPosition(0);
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new WritingModel3FragmentClosure27(this, playBackText2VoiceBOS, tv_speaking, mOrgSignatureViewA, mOrgSignatureViewE, mOrgSignatureViewB, mOrgSignatureViewC, mOrgSignatureViewD, mOrgSignatureViewF, isPlayTwo, isUserPlay, comment_content, signtView, userSignatureView, userPlayBackModel, userDefaultOffset_X, userDefaultOffset_Y, defaultOffset_X, defaultOffset_Y, userStrokeWidthFR, userStrokeHeightFR, strokeWidthFR, strokeHeightFR, scrollView));

        // If there are comments and at most one speech item, playback goes straight to playVideo
        // with position -1. Otherwise the first text item, if any, is sent to speech synthesis.
        if (!userPlayBackModel.getComments().isEmpty() && playBackText2VoiceBOS.size() <= 1) {
            playBackVideoUtils.setPlayPosition(-1);
            playVideo(playBackText2VoiceBOS, comment_content, signtView, userSignatureView, mOrgSignatureViewA, mOrgSignatureViewB, mOrgSignatureViewC, mOrgSignatureViewD, mOrgSignatureViewE, mOrgSignatureViewF, userPlayBackModel, userDefaultOffset_X, userDefaultOffset_Y, defaultOffset_X, defaultOffset_Y, userStrokeWidthFR, userStrokeHeightFR, strokeWidthFR,
                    strokeHeightFR,
                    scrollView);
        } else {
            if (playBackText2VoiceBOS.size() > 0) {
                KDXFUtils.getKdxfUtils().text2Video(playBackText2VoiceBOS.get(0).getText());
            }
        }
    }

    public CentralMessageDialog markCommentDialog;
    boolean showMoreComment = false;

    /**
     * Runs off the main thread and draws standarList one point at a time. Drawing is posted to the
     * view, and the thread sleeps between points. It shares standarDrawPositon with the caller,
     * which resets it before each replay.
     */
    public void _lambda$showMarkCommentDialog$31$WritingModel3Fragment(AtomicBoolean isPlayBack, TextView recoverPlay, SignatureView mSignatureView, List<AreaPointModel.WordPointDataItem> standarList, AtomicBoolean isPlaying, Double offsetX, Double offsetY, int strokeWidth, int strokeHeight, PlayBackModel historyObj, int strokeRate, AtomicBoolean isPlayTwo, List<PlayBackText2VoiceBO> playBackText2VoiceBOS, LinearLayout comment_content, SignatureView userSignatureView, OrgSignatureView mOrgSignatureViewA, OrgSignatureView mOrgSignatureViewB, OrgSignatureView mOrgSignatureViewC, OrgSignatureView mOrgSignatureViewD, OrgSignatureView mOrgSignatureViewE, OrgSignatureView mOrgSignatureViewF, Double userDefaultOffset_X, Double userDefaultOffset_Y, int userStrokeWidthFR, int userStrokeHeightFR, ScrollView scrollView) {

        // If playback is already off, the view-side cleanup is posted to the UI thread and nothing
        // is drawn.
        if (!isPlayBack.get()) {
            recoverPlay.post(new WritingModel3FragmentClosure24(this, mSignatureView));
            return;
        }
        while (isPlayBack.get()) {
            // The cursor is a field, not a local, so clearing it in the caller restarts the loop
            // from the first point.
            if (standarDrawPositon >= standarList.size()) {
                break;
            }
            // Closing the comment dialog stops the replay.
            if (markCommentDialog == null || !markCommentDialog.isShowing()) {// 取消回放标准
                break;
            }
            isPlaying.set(true);

            AreaPointModel.WordPointDataItem point = standarList.get(standarDrawPositon);
            standarDrawPositon++;

            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(offsetX, offsetY, point);
            // Views may only be touched on the UI thread, so each dot is posted through the
            // TextView rather than drawn here.
            recoverPlay.post(() -> mSignatureView.addDot(dot, strokeWidth, strokeHeight, historyObj.getStand_pen_version()));

            try {
                // Dots of type 2 get a fixed 200 ms pause. All other dots wait strokeRate + 1 ms,
                // so the wait is never zero even when the rate rounds down to 0.
                if (dot.type == 2) {
                    Thread.sleep(200);
                } else {
                    Thread.sleep(strokeRate + 1);
                }

            } catch (Exception e) {
            }
        }
        // Cleared on every exit path of the loop, whether the list finished, the dialog closed or
        // playback was stopped.
        isPlaying.set(false);

        // When isPlayTwo is set, this trace does not start the comment playback. Otherwise it does
        // so only if the dialog is still open and the fragment is still running.
        if (!isPlayTwo.get()) {
            if (markCommentDialog != null && markCommentDialog.isShowing() && isRuning) {
                recoverPlay.post(() -> _lambda$showMarkCommentDialog$30$WritingModel3Fragment(recoverPlay, playBackText2VoiceBOS, comment_content, mSignatureView, userSignatureView,
                        mOrgSignatureViewA,
                        mOrgSignatureViewB,
                        mOrgSignatureViewC,
                        mOrgSignatureViewD,
                        mOrgSignatureViewE,
                        mOrgSignatureViewF, historyObj, userDefaultOffset_X, userDefaultOffset_Y, offsetX, offsetY, userStrokeWidthFR, userStrokeHeightFR, strokeWidth, strokeHeight, scrollView));
            }
        }
    }

    /**
     * Runs on the UI thread once a replay finishes. It relabels the button for a fresh replay.
     */
    public void _lambda$showMarkCommentDialog$30$WritingModel3Fragment(TextView recoverPlay, List<PlayBackText2VoiceBO> list, LinearLayout comment_content, SignatureView signatureView, SignatureView userSignatureView,
                                OrgSignatureView mOrgSignatureViewA,
                                OrgSignatureView mOrgSignatureViewB,
                                OrgSignatureView mOrgSignatureViewC,
                                OrgSignatureView mOrgSignatureViewD,
                                OrgSignatureView mOrgSignatureViewE,
                                OrgSignatureView mOrgSignatureViewF, PlayBackModel historyObj, Double defaultOffset_X, Double defaultOffset_Y, Double userDefaultOffset_X, Double userDefaultOffset_Y, int strokeWidthFR, int strokeHeightFR, int userStrokeWidthFR, int userStrokeHeightFR, ScrollView scrollView) {
        recoverPlay.setText("重新回放");

        // Comment playback is skipped while speech synthesis is still speaking, and also when
        // showMoreComment is set.
        if (!KDXFUtils.getKdxfUtils().isPlay()) {
            if (!showMoreComment) {
                playVideo(list, comment_content, signatureView, userSignatureView, mOrgSignatureViewA, mOrgSignatureViewB, mOrgSignatureViewC, mOrgSignatureViewD, mOrgSignatureViewE, mOrgSignatureViewF, historyObj, defaultOffset_X, defaultOffset_Y, userDefaultOffset_X, userDefaultOffset_Y, strokeWidthFR,
                        strokeHeightFR,
                        userStrokeWidthFR,
                        userStrokeHeightFR, scrollView);
            }
        }
    }

}
