/*
 * Restarts the handwriting comparison replay and the spoken comment sequence when the bound view
 * is clicked. A click disables the view and, after a delay, runs a reset step on the UI thread: it
 * clears the eight signature views, resets the fragment's draw positions and flags, collapses the
 * comment panel and starts the first speech item. 300 ms later a second task re-enables the view
 * and replays the standard and user strokes, either through the fragment's drawHanler or on
 * background threads, paced to about five seconds. The three AtomicBoolean flags and the
 * fragment's position fields are shared by these tasks and by the KDXFUtils completion listener,
 * which calls fragment.playVideo only when the flags allow it.
 */
package com.tellazo.alpha.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.lister.KdxfPlayListener;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.old.OrgSignatureIntroduction;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Click listener that holds every view, point list and layout value the replay needs, so the
 * posted tasks can reach them without going back to the fragment.
 */
class WritingModel2FragmentMarkCommentClick extends CustomOnClickListener {
    final WritingModel2Fragment fragment;
    /**
     * True until the first click. The first click takes the 300 ms reset delay; every later click
     * resets at once.
     */
    final AtomicBoolean isInitFirst;
    final PlayBackModel playBackModel;
    final List playBackText2VoiceBOList;
    final OrgSignatureIntroduction signatureErrorView;
    final OrgSignatureIntroduction signatureErrorViewButtom;
    final OrgSignatureIntroduction signatureErrorViewTop;
    final SignatureForIntroduction signatureView;
    /**
     * The three flags are shared with the drawing tasks and the speech listener. The user stroke
     * thread sets isDrawError while it draws, and the speech listener reads isDrawError and
     * isDrawStand to decide whether playVideo may run now.
     */
    final AtomicBoolean isDrawError;
    final AtomicBoolean isDrawPlayback;
    final AtomicBoolean isDrawStand;
    final LinearLayout lvContent;
    final OrgSignatureIntroduction standardSignaErrortureView;
    final OrgSignatureIntroduction standardSignaErrortureViewButtom;
    final OrgSignatureIntroduction standardSignaErrortureViewTop;
    final SignatureForIntroduction standardSignatureView;

    final ImageView ivMoreComment;
    final FrameLayout flViewInfo;
    final TextView tvCommentMark;
    final TextView tvCheckBack;

    /**
     * Stroke points for the user's writing and for the standard writing; their sizes set the
     * per-point delay of each replay.
     */
    final List userWorkPointList;
    final List standarWorkPointList;
    /**
     * Offset and pixel size of the standard drawing area, passed through to the replay tasks and
     * to playVideo.
     */
    final Double standTopX;
    final Double standTopY;
    final int standWidth;
    final int standHeight;
    /**
     * Offset and size of the user drawing area; the offset goes to DrawBusinessUtils when each
     * point is converted to a dot, and the size goes to signatureView.addDot.
     */
    final Double userTopX;
    final Double userTopY;
    final int userDataWidht;
    final int userDataHeight;
    final ScrollView scrollView;

    /**
     * Only stores the references. The AtomicBoolean objects are kept as given, so flag changes
     * made here are seen by whoever else holds them.
     */
    WritingModel2FragmentMarkCommentClick(
            final WritingModel2Fragment fragment,
            AtomicBoolean isInitFirst,
            AtomicBoolean isDrawError,
            AtomicBoolean isDrawStand,
            AtomicBoolean isDrawPlayback,
            OrgSignatureIntroduction standardSignaErrortureView,
            OrgSignatureIntroduction standardSignaErrortureViewTop,
            OrgSignatureIntroduction standardSignaErrortureViewButtom,
            OrgSignatureIntroduction signatureErrorView,
            OrgSignatureIntroduction signatureErrorViewTop,
            OrgSignatureIntroduction signatureErrorViewButtom,
            SignatureForIntroduction standardSignatureView,
            SignatureForIntroduction signatureView,
            ImageView ivMoreComment,
            FrameLayout flViewInfo,
            LinearLayout lvContent,
            TextView tvCommentMark,
            TextView tvCheckBack,
            List userWorkPointList,
            List standarWorkPointList,
            Double standTopX,
            Double standTopY,
            int standWidth,
            int standHeight,
            List playBackText2VoiceBOList,
            PlayBackModel playBackModel,
            Double userTopX,
            Double userTopY,
            int userDataWidht,
            int userDataHeight,
            ScrollView scrollView
    ) {
        this.fragment = fragment;
        this.isInitFirst = isInitFirst;
        this.isDrawError = isDrawError;
        this.isDrawStand = isDrawStand;
        this.isDrawPlayback = isDrawPlayback;
        this.standardSignaErrortureView = standardSignaErrortureView;
        this.standardSignaErrortureViewTop = standardSignaErrortureViewTop;
        this.standardSignaErrortureViewButtom = standardSignaErrortureViewButtom;
        this.signatureErrorView = signatureErrorView;
        this.signatureErrorViewTop = signatureErrorViewTop;
        this.signatureErrorViewButtom = signatureErrorViewButtom;
        this.standardSignatureView = standardSignatureView;
        this.signatureView = signatureView;
        this.ivMoreComment = ivMoreComment;
        this.flViewInfo = flViewInfo;
        this.lvContent = lvContent;
        this.tvCommentMark = tvCommentMark;
        this.tvCheckBack = tvCheckBack;
        this.userWorkPointList = userWorkPointList;
        this.standarWorkPointList = standarWorkPointList;
        this.standTopX = standTopX;
        this.standTopY = standTopY;
        this.standWidth = standWidth;
        this.standHeight = standHeight;
        this.playBackText2VoiceBOList = playBackText2VoiceBOList;
        this.playBackModel = playBackModel;
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.userDataWidht = userDataWidht;
        this.userDataHeight = userDataHeight;
        this.scrollView = scrollView;
    }

    @Override
    public void onClickNext(View v) {
        // The view stays disabled until the playback task runs, which is delayResume plus 300 ms
        // after the click, so repeated clicks cannot start overlapping replays.
        v.setEnabled(false);
        // 回复初始状态
        int delayResume = 0;
        // Only the first click waits 300 ms before resetting; isInitFirst is cleared so later
        // clicks reset immediately.
        if (this.isInitFirst.get()) {
            this.isInitFirst.set(false);
            delayResume = 300;
        }
        // The reset step runs on the UI thread after delayResume, so every view call inside it is
        // made on the main thread.
        v.postDelayed(new WritingModel2FragmentMarkCommentClickResetStep(this) {
            @Override
            public void run() {
                // 回放标准进行时设置为否
                isDrawError.set(false);
                isDrawStand.set(false);
                isDrawPlayback.set(false);
                // All eight signature views are cleared, so old strokes and error marks do not
                // stay under the new replay.
                standardSignaErrortureView.clear();
                standardSignaErrortureViewTop.clear();
                standardSignaErrortureViewButtom.clear();
                signatureErrorView.clear();
                signatureErrorViewTop.clear();
                signatureErrorViewButtom.clear();
                standardSignatureView.clear();
                signatureView.clear();
                // Both draw positions go back to 0, so each replay starts from the first point of
                // its list.
                fragment.standarDrawPositon = 0;
                fragment.userStandDrawPositon = 0;
                fragment.isClickDrawable = false;
                // If the expanded comment panel is open, its arrow icon is switched and the panel
                // is animated closed before replay starts.
                if (fragment.showMoreComment) {
                    // 开启动画
                    ivMoreComment.setImageResource(R.mipmap.ic_top);
                    fragment.startCommentAnimitionOut(flViewInfo, lvContent);
                    fragment.showMoreComment = false;
                }
                // Only children that carry a tag get the fixed text color; untagged children of
                // lvContent keep their current style.
                final int childCount = lvContent.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    View viewChild = lvContent.getChildAt(i);
                    if (viewChild.getTag() != null) {
                        ((TextView) viewChild).setTextColor(Color.parseColor("#C8690A"));
                    }
                }
                // Both labels show their in-progress text until the replay or the speech finishes.
                tvCommentMark.setText("正在点评");
                tvCheckBack.setText("正在回放");
                // Drops every pending runnable and message on drawHanler, so replay steps queued
                // by an earlier click do not draw into the views that were just cleared.
                fragment.drawHanler.removeCallbacksAndMessages(null);
                // The playback task starts 300 ms after the reset, once the clears and the panel
                // animation have been issued.
                v.postDelayed(new PlaybackDrawTask(this) {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                        // 回放总时长限制在约5秒内
                        int workDelayed;
                        // The user replay is capped at about 5000 ms. Example: 500 points gives
                        // 500 * 15 = 7500 > 5000, so workDelayed = 5000 / 500 = 10 ms; 200 points
                        // gives 3000, so workDelayed stays at 15 ms.
                        if (userWorkPointList.size() * 15 > 5000) {
                            workDelayed = new BigDecimal(5000).divide(new BigDecimal(userWorkPointList.size()), RoundingMode.DOWN).intValue();
                        } else {
                            workDelayed = 15;
                        }
                        // The step scales workDelayed by 200/15 and rounds down: 15 ms gives 200
                        // and 10 ms gives 133.
                        int workStep = new BigDecimal(workDelayed * 200).divide(new BigDecimal(15), RoundingMode.DOWN).intValue();
                        int standDelayed = 15;
                        // Uses integer division, so the standard replay only speeds up from 400
                        // points. Example: 350 points gives 5250 / 1000 = 5, not above 5, so
                        // standDelayed stays 15, while 350 user points give 14 ms under the check
                        // above.
                        if (standarWorkPointList.size() * 15 / 1000 > 5) {
                            standDelayed = new BigDecimal(5000).divide(new BigDecimal(standarWorkPointList.size()), RoundingMode.DOWN).intValue();
                        }
                        int standStep = new BigDecimal(standDelayed * 200).divide(new BigDecimal(15), RoundingMode.DOWN).intValue();
                        // standDelayed is exactly 15 only when the cap was not applied, because
                        // 5000 divided by 400 or more points is at most 12. At the default speed
                        // the standard replay is posted to drawHanler; otherwise a daemon thread
                        // runs it.
                        if (standDelayed == 15) {
                            fragment.drawHanler.postDelayed(new WritingModel2FragmentMarkCommentClickStandardReplay(this, standDelayed), 0l);
                        } else {
                            isDrawPlayback.set(true);
                            Runnable playStandardThread = new WritingModel2FragmentMarkCommentClickStandardReplayThread(this, standStep, standDelayed);
                            Thread thread = new Thread(playStandardThread);
                            // A daemon thread does not keep the process alive if the app exits
                            // during a replay.
                            thread.setDaemon(true);
                            thread.start();
                        }

                        // workDelayed is 15 only when the cap was not applied. In that case the
                        // user replay is posted to drawHanler; otherwise the loop below draws it
                        // on a new thread.
                        if (workDelayed == 15) {
                            fragment.drawHanler.postDelayed(new WritingModel2FragmentMarkCommentClickUserReplay(this, workStep, workDelayed), 0l);
                        } else {
                            isDrawPlayback.set(true);
                            new Thread(() -> {
                                while (true) {
                                    // The loop ends when isDrawPlayback is cleared by a new click,
                                    // when all points are drawn, or when the comment dialog is
                                    // missing or closed.
                                    if (!isDrawPlayback.get() || fragment.userStandDrawPositon >= userWorkPointList.size() || fragment.markCommentDialog == null || !fragment.markCommentDialog.isShowing()) {
                                        break;
                                    }
                                    // 文字书写点评绘制进行时设置为真
                                    isDrawError.set(true);
                                    // userStandDrawPositon is a field on the fragment, so the
                                    // reset step's set to 0 and this read and increment work on
                                    // the same counter.
                                    AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) userWorkPointList.get(fragment.userStandDrawPositon);
                                    fragment.userStandDrawPositon += 1;
                                    AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);
                                    try {
                                        // Dots of type 2 get a fixed 100 ms pause; all other dots
                                        // wait workDelayed. An interrupted sleep is ignored and
                                        // the dot is still drawn.
                                        if (dot.type == 2) {
                                            Thread.sleep(100);
                                        } else {
                                            Thread.sleep(workDelayed);
                                        }
                                    } catch (Exception e) {
                                    }

                                    // Each dot is drawn on the UI thread by posting through
                                    // tvCheckBack, because the loop runs off the main thread.
                                    tvCheckBack.post(() -> signatureView.addDot(dot, userDataWidht, userDataHeight));
                                }
                                // A cleared isDrawPlayback means a new reset stopped this replay.
                                // The partial user strokes are cleared on the UI thread and no
                                // follow-up runs.
                                if (!isDrawPlayback.get()) {
                                    // 停止播放
                                    tvCheckBack.post(new WritingModel2FragmentMarkCommentClickUserClear(this, signatureView));
                                    Thread.currentThread().interrupt();
                                    return;
                                }
                                // The user replay is done. If the standard replay is also idle and
                                // the dialog is still showing, the label switches to its
                                // replay-again text.
                                isDrawError.set(false);
                                if (isDrawStand.get() == false && fragment.markCommentDialog != null && fragment.markCommentDialog.isShowing()) {
                                    tvCheckBack.post(() -> {
                                        tvCheckBack.setText("重新回放");
                                        // playVideo starts here only if KDXFUtils is not playing,
                                        // the comment panel is closed and fragment.isRuning is
                                        // true, so it does not cut into speech that is already
                                        // running.
                                        if (!KDXFUtils.getKdxfUtils().isPlay() && !fragment.showMoreComment) {
                                            if (fragment.isRuning) {
                                                fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom,
                                                        signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY,
                                                        standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
                                            }
                                        }
                                    });
                                }
                                Thread.currentThread().interrupt();
                            }).start();
                        }
                        // Speech position restarts at the first item, so the listener's last-item
                        // check counts from 0 again.
                        fragment.playBackVideoUtils.setPlayPosition(0);
                        KDXFUtils.getKdxfUtils()
                                .setKdxfPlayListener(() -> {
                                    if (fragment.playBackVideoUtils.getPlayPosition() >= playBackText2VoiceBOList.size() - 1) {
                                        tvCommentMark.setText("重听点评");
                                    } else {
                                        tvCommentMark.setText("正在点评");
                                    }
                                    standardSignaErrortureView.clear();
                                    signatureErrorView.clear();
                                    standardSignaErrortureViewButtom.clear();
                                    signatureErrorViewButtom.clear();
                                    standardSignaErrortureViewTop.clear();
                                    signatureErrorViewTop.clear();
                                    // playVideo runs when no stroke replay is drawing, or when the
                                    // position is still 0. Example: position 0 with isDrawError
                                    // true still reaches playVideo below; position 2 with
                                    // isDrawStand true returns without calling it.
                                    if (!isDrawError.get() && !isDrawStand.get() || fragment.playBackVideoUtils.getPlayPosition() >= 1) {
                                        if (!isDrawError.get() && !isDrawStand.get()) {
                                            fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom,
                                                    signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY,
                                                    standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
                                        }
                                        return;
                                    }
                                    fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom,
                                            signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY,
                                            standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
                                });
                        // An empty list starts no speech, so no completion fires and playVideo is
                        // never called from here.
                        if (playBackText2VoiceBOList.size() > 0) {
                            KDXFUtils.getKdxfUtils()
                                    .text2Video(((PlayBackText2VoiceBO) playBackText2VoiceBOList.get(0))
                                            .getText());
                        }
                    }
                }, 300);
                // The reset step already resets the speech position, sets a completion listener
                // and requests the first item. The playback task sets position 0 and a listener
                // again 300 ms later and requests the first item a second time.
                fragment.playBackVideoUtils.setPlayPosition(0);
                KDXFUtils.getKdxfUtils()
                        .setKdxfPlayListener(new KdxfPlayListener() {
                            @Override
                            public void onComp() {
                                standardSignaErrortureView.clear();
                                signatureErrorView.clear();
                                standardSignaErrortureViewButtom.clear();
                                signatureErrorViewButtom.clear();
                                standardSignaErrortureViewTop.clear();
                                signatureErrorViewTop.clear();
                                if (fragment.playBackVideoUtils.getPlayPosition() >= playBackText2VoiceBOList.size() - 1) {
                                    tvCommentMark.setText("重听点评");
                                } else {
                                    tvCommentMark.setText("正在点评");
                                }
                                // Same gate as in the playback task: playVideo is skipped only
                                // while a stroke replay is drawing and the position is 1 or more.
                                if (!isDrawError.get() && !isDrawStand.get() || fragment.playBackVideoUtils.getPlayPosition() >= 1) {
                                    if (!isDrawError.get() && !isDrawStand.get()) {
                                        fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView,
                                                signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom,
                                                signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY,
                                                standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
                                    }
                                    return;
                                }
                                fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView,
                                        signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom,
                                        signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY,
                                        standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
                            }
                        });
                // The first item is handed to text2Video only when the list is not empty.
                if (playBackText2VoiceBOList.size() > 0) {
                    KDXFUtils.getKdxfUtils()
                            .text2Video(((PlayBackText2VoiceBO) playBackText2VoiceBOList.get(0))
                                    .getText());
                }
            }
        }, delayResume);
    }
}
