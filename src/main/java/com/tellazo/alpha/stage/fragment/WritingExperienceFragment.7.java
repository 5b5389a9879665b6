package com.tellazo.alpha.stage.fragment;

import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.databinding.LayoutWritingExperienceBinding;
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

public class WritingExperienceFragment extends WritingBaseFragment<LayoutWritingExperienceBinding> {

    Handler drawHanler = new Handler();
    CentralMessageDialog markCommentDialog;

    boolean isLoadBackPlay;

    boolean showMoreComment = false;

    /**
     * Draws the given stroke points one by one; when this drawing ends and the other one
     * has already finished, the comment playback is started.
     */
    public void _lambda$showMarkCommentDialog$15$WritingExperienceFragment(AtomicBoolean isPlaybackRunning,
                                     List<AreaPointModel.WordPointDataItem> standardItems,
                                     AtomicBoolean isDrawing,
                                     Double scaleX1,
                                     Double scaleY1,
                                     TextView tvTitle,
                                     SignatureView signaturePlayback,
                                     int widht1,
                                     int height1,
                                     PlayBackModel playBackModel,
                                     int standDelay,
                                     AtomicBoolean isOtherDrawing,
                                     List<PlayBackText2VoiceBO> dealWords,
                                     LinearLayout llSpeaker,
                                     SignatureView signatureUserInput,
                                     OrgSignatureView signatureAddCommit1,
                                     OrgSignatureView signatureAddCommit2,
                                     OrgSignatureView signatureAddCommit3,
                                     OrgSignatureView signatureAddCommit4,
                                     OrgSignatureView signatureAddCommit5,
                                     OrgSignatureView signatureAddCommit6,
                                     Double scaleX2,
                                     Double scaleY2,
                                     int widht2,
                                     int height2,
                                     ScrollView scrollView
    ) {
        // Runs on a worker thread. It stops when the running flag is cleared, when the comment
        // dialog is no longer showing, or when every standard point has been drawn.
        while (isPlaybackRunning.get()) {
            // 判断批注弹框是否展示
            if (null != markCommentDialog && markCommentDialog.isShowing()) {
                // standarDrawPositon is a field shared with later replays. The playback entry
                // method resets it to 0, so a replay starts from the first point.
                if (standarDrawPositon >= standardItems.size()) {
                    break;
                }
                isDrawing.set(true);
                AreaPointModel.WordPointDataItem temp = standardItems.get(standarDrawPositon);
                standarDrawPositon++;
                AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(scaleX1, scaleY1, temp);
                // addDot touches the view, so each dot is posted to the UI thread instead of being
                // drawn from this worker thread.
                tvTitle.post(() -> {
                    signaturePlayback.addDot(dot, widht1, height1, playBackModel.getStand_pen_version());
                });

                try {
                    // a pen-up dot pauses longer than a normal point
                    if (dot.type == 2) {
                        Thread.sleep(200);
                    } else {
                        // Adds 1 ms so the worker always yields, even when standDelay has been
                        // rounded down to 0.
                        Thread.sleep(standDelay + 1);
                    }
                } catch (Exception e) {
                }
            } else {
                break;
            }
        }
        // Playback was stopped from outside, so the partial standard drawing is wiped on the UI
        // thread.
        if (!isPlaybackRunning.get()) {
            tvTitle.post(() -> {
                signaturePlayback.clear();
            });
            return;
        }
        // Whichever of the two drawings finishes last starts the comment playback. The one that
        // finishes first returns here because the other is still flagged as drawing.
        isDrawing.set(false);
        if (isOtherDrawing.get()) {
            return;
        }

        // Closing the dialog mid-drawing skips the comment playback.
        if (null == markCommentDialog || !markCommentDialog.isShowing()) {
            return;
        }

        // The comment step sets text and starts audio, so it is posted back to the UI thread.
        tvTitle.post(() -> {
            _lambda$showMarkCommentDialog$14$WritingExperienceFragment(tvTitle,
                    dealWords,
                    llSpeaker,
                    signaturePlayback,
                    signatureUserInput,
                    signatureAddCommit1,
                    signatureAddCommit2,
                    signatureAddCommit3,
                    signatureAddCommit4,
                    signatureAddCommit5,
                    signatureAddCommit6,
                    playBackModel,
                    scaleX2,
                    scaleY2,
                    scaleX1,
                    scaleY1,
                    widht2,
                    height2,
                    widht1,
                    height1,
                    scrollView);
        });
    }

    /**
     * 自动回显轨迹 点评（重复回显）
     */
    public void _lambda$showMarkCommentDialog$14$WritingExperienceFragment(TextView tvTitle,
                                List<PlayBackText2VoiceBO> calligraphicList,
                                LinearLayout llSpeaker,
                                SignatureView signaturePlayback,
                                SignatureView signatureUserInput,
                                OrgSignatureView signatureAddCommit1,
                                OrgSignatureView signatureAddCommit2,
                                OrgSignatureView signatureAddCommit3,
                                OrgSignatureView signatureAddCommit4,
                                OrgSignatureView signatureAddCommit5,
                                OrgSignatureView signatureAddCommit6,
                                PlayBackModel playBackModel,
                                Double scaleX1,
                                Double scaleY1,
                                Double scaleX2,
                                Double scaleY2,
                                int widht1,
                                int height1,
                                int widht2,
                                int height2,
                                ScrollView scrollView) {
        // The title now offers a replay, since this step runs after both drawings have finished.
        tvTitle.setText("重新回放");

        boolean isPlay = KDXFUtils.getKdxfUtils().isPlay();
        // Comment audio starts only when text-to-speech is idle and the expanded comment view is
        // not open. This keeps a second playback from overlapping the first.
        if (!isPlay && !showMoreComment) {
            playVideo(calligraphicList, llSpeaker, signaturePlayback,
                    signatureUserInput, signatureAddCommit1,
                    signatureAddCommit2,
                    signatureAddCommit3,
                    signatureAddCommit4,
                    signatureAddCommit5,
                    signatureAddCommit6,
                    playBackModel, scaleX1,
                    scaleY1, scaleX2, scaleY2, widht1,
                    height1, widht2, height2, scrollView);
        }
    }

    /**
     * Index of the next standard point to draw. It is read and advanced by the drawing worker.
     */
    int standarDrawPositon = 0;

    int userStandDrawPositon = 0;

    public void _lambda$showMarkCommentDialog$16$WritingExperienceFragment(TextView tvTitle,
                              List<AreaPointModel.WordPointDataItem> userPenPath,
                              List<AreaPointModel.WordPointDataItem> standardItems,
                              AtomicBoolean isPlaybackRunning,
                              SignatureView signaturePlayback,
                              AtomicBoolean isStandardDrawing,
                              Double scaleX1, Double scaleY1,
                              int widht1, int height1,
                              PlayBackModel playBackModel,
                              AtomicBoolean isUserDrawing,
                              List<PlayBackText2VoiceBO> dealWords,
                              LinearLayout llSpeaker,
                              SignatureView signatureUserInput,
                              OrgSignatureView signatureAddCommit1,
                              OrgSignatureView signatureAddCommit2,
                              OrgSignatureView signatureAddCommit3,
                              OrgSignatureView signatureAddCommit4,
                              OrgSignatureView signatureAddCommit5,
                              OrgSignatureView signatureAddCommit6,
                              Double scaleX2,
                              Double scaleY2, int widht2, int height2, ScrollView scrollView, TextView commentLayout) {
        // Nothing is replayed until the playback data has been loaded.
        if (!isLoadBackPlay) {
            return;
        }
        // Pending handler-based drawing from an earlier replay is dropped before the positions are
        // reset. Without this, old callbacks would keep drawing into the new replay.
        drawHanler.removeCallbacksAndMessages(null);
        standarDrawPositon = 0;
        userStandDrawPositon = 0;
        // The title shows that a replay is in progress until both drawings end.
        tvTitle.setText("正在回放");

        // long paths are spread over about five seconds
        int userDelay;
        // Each point normally takes 15 ms. Once that would exceed 5000 ms, the delay is 5000
        // divided by the point count, rounded down. For example, 400 points give 12 ms each, and
        // 10000 points give 0 ms.
        if (userPenPath.size() * 15 > 5000) {
            userDelay = new BigDecimal(5000).divide(new BigDecimal(userPenPath.size()), RoundingMode.DOWN).intValue();
        } else {
            userDelay = 15;
        }

        int standDelay;
        // The integer division makes this true only from 400 points up, because 400 × 15 / 1000 =
        // 6. From 334 to 399 points the delay stays 15 ms, so the total runs a little past five
        // seconds. 500 points give 10 ms each.
        if (standardItems.size() * 15 / 1000 > 5) {
            standDelay = new BigDecimal(5000).divide(new BigDecimal(standardItems.size()), RoundingMode.DOWN).intValue();
        } else {
            standDelay = 15;
        }

        // At the default 15 ms pace the standard path is drawn through the main-thread handler. A
        // shortened pace uses its own thread that sleeps between points.
        if (standDelay == 15) {
            drawHanler.postDelayed(new WritingExperienceFragmentClosure32(this, isPlaybackRunning, signaturePlayback,
                    standardItems, isStandardDrawing, scaleX1, scaleY1, widht1, height1, playBackModel, standDelay,
                    isUserDrawing, tvTitle, dealWords, llSpeaker, signatureUserInput,
                    signatureAddCommit1,
                    signatureAddCommit2,
                    signatureAddCommit3,
                    signatureAddCommit4,
                    signatureAddCommit5,
                    signatureAddCommit6,
                    scaleX2, scaleY2, widht2, height2, scrollView), 0);
        } else {
            Runnable standardRunnable = () -> _lambda$showMarkCommentDialog$15$WritingExperienceFragment(
                    isPlaybackRunning, standardItems, isStandardDrawing, scaleX1, scaleY1, tvTitle,
                    signaturePlayback, widht1, height1, playBackModel, standDelay, isUserDrawing, dealWords,
                    llSpeaker, signatureUserInput,
                    signatureAddCommit1,
                    signatureAddCommit2,
                    signatureAddCommit3,
                    signatureAddCommit4,
                    signatureAddCommit5,
                    signatureAddCommit6,
                    scaleX2, scaleY2, widht2, height2, scrollView);
            new Thread(standardRunnable).start();
        }


        // The user path follows the same rule as the standard path: the handler at 15 ms, a
        // dedicated thread otherwise. Both drawings run at the same time.
        if (userDelay == 15) {
            drawHanler.postDelayed(new WritingExperienceFragmentClosure33(this, isPlaybackRunning, signatureUserInput,
                    userPenPath, isUserDrawing, scaleX2, scaleY2, widht2, height2, playBackModel, userDelay,
                    isStandardDrawing, tvTitle, dealWords, llSpeaker, signaturePlayback,
                    signatureAddCommit1,
                    signatureAddCommit2,
                    signatureAddCommit3,
                    signatureAddCommit4,
                    signatureAddCommit5,
                    signatureAddCommit6,
                    scaleX1, scaleY1, widht1, height1, scrollView), 0);
        } else {
            WritingExperienceFragmentClosure34 userRunnable = new WritingExperienceFragmentClosure34(this,
                    isPlaybackRunning, userPenPath, isUserDrawing, scaleX2, scaleY2, userDelay, tvTitle,
                    signatureUserInput, widht2, height2, playBackModel, isStandardDrawing, dealWords, llSpeaker,
                    signaturePlayback,
                    signatureAddCommit1,
                    signatureAddCommit2,
                    signatureAddCommit3,
                    signatureAddCommit4,
                    signatureAddCommit5,
                    signatureAddCommit6,
                    scaleX1, scaleY1, widht1, height1, scrollView);
            new Thread(userRunnable).start();
        }

        // The comment audio position restarts from the beginning on each replay.
        playBackVideoUtils.setPlayPosition(0);
        // The speech listener is installed before any text is spoken, so the first completion
        // callback is not missed.
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new WritingExperienceFragmentClosure35(this, dealWords,
                commentLayout,
                signatureAddCommit1,
                signatureAddCommit5,
                signatureAddCommit2,
                signatureAddCommit3,
                signatureAddCommit4,
                signatureAddCommit6,
                isUserDrawing, isStandardDrawing, llSpeaker, signaturePlayback, signatureUserInput, playBackModel,
                scaleX2, scaleY2, scaleX1, scaleY1, widht2, height2, widht1, height1, scrollView));
        // With comments present and at most one processed word, playVideo drives the playback from
        // position -1. Otherwise speech starts with the first processed text. If the list is empty
        // and there are no comments, nothing is spoken.
        if (!playBackModel.getComments().isEmpty() && dealWords.size() <= 1) {
            playBackVideoUtils.setPlayPosition(-1);
            playVideo(dealWords, llSpeaker,
                    signaturePlayback,
                    signatureUserInput,
                    signatureAddCommit1,
                    signatureAddCommit2,
                    signatureAddCommit3,
                    signatureAddCommit4,
                    signatureAddCommit5,
                    signatureAddCommit6,
                    playBackModel,
                    scaleX2,
                    scaleY2,
                    scaleX1,
                    scaleY1,
                    widht2,
                    height2,
                    widht1,
                    height1,
                    scrollView);
        } else if (dealWords.size() > 0) {
            KDXFUtils.getKdxfUtils().text2Video(dealWords.get(0).getText());
        }
    }
}
