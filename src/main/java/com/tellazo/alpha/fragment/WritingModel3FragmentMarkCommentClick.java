/*
 * Restarts the mark-comment playback when the control is tapped: it stops and wipes any running
 * playback, then replays the standard character and the user's handwriting point by point while
 * starting the spoken comments. Control passes through two runnables posted on the tapped view: a
 * reset after 0 ms (200 ms on the first tap), then a start 200 ms later. The view stays disabled
 * between them. The four AtomicBooleans and the fragment's draw positions are shared with the draw
 * steps, the background thread and the voice-end callback. They tell each of these when to stop
 * and which replay finished last.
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

/**
 * Holds every view, point list, origin and size the replay needs in final fields, so each tap
 * replays the same data into the same views.
 */
class WritingModel3FragmentMarkCommentClick extends CustomOnClickListener {
    final WritingModel3Fragment fragment;
    /**
     * Reads true until the first tap handled here; that tap clears it and waits an extra 200 ms
     * before resetting.
     */
    final AtomicBoolean isInitFrist;
    /**
     * Gates the background user replay loop; the reset lowers it so a running user thread leaves
     * its loop and posts a clear for its board.
     */
    final AtomicBoolean isDrawPlayback;
    /**
     * True while the user's handwriting is being replayed; the standard draw step reads it so only
     * the replay that ends last goes on to the comment video.
     */
    final AtomicBoolean isDrawError;
    /**
     * True while the standard character is being replayed; the user thread reads it before
     * starting the comment video.
     */
    final AtomicBoolean isDrawStand;
    final OrgSignatureView standardSignaErrortureView;
    final OrgSignatureView standardSignaErrortureViewTop;
    final OrgSignatureView standardSignaErrortureViewButtom;
    final OrgSignatureView signatureErrorView;
    final OrgSignatureView signatureErrorViewTop;
    final OrgSignatureView signatureErrorViewButtom;
    final SignatureView standardSignatureView;
    final SignatureView signatureView;
    final ImageView ivMoreComment;
    final FrameLayout flViewInfo;
    final LinearLayout lvContent;
    final TextView tvCommentMark;
    final TextView tvCheckBack;
    /**
     * Raw list of the user's points; the thread branch reads its entries as
     * AreaPointModel.WordPointDataItem, so any other element type fails at the assignment inside
     * the loop.
     */
    final List userWorkPointList;
    final List standarWorkPointList;
    /**
     * Origin passed with every standard point to DrawBusinessUtils.WordPointDataItem2AFDot;
     * standWidth and standHeight go with each addDot on the standard board.
     */
    final Double standTopX;
    final Double standTopY;
    final int standWidth;
    final int standHeight;
    final PlayBackModel playBackModel;
    final List playBackText2VoiceBOList;
    /**
     * Origin for the user's points; userDataWidht and userDataHeight go with each addDot on the
     * user board.
     */
    final Double userTopX;
    final Double userTopY;
    final int userDataWidht;
    final int userDataHeight;
    final ScrollView scrollView;

    /**
     * Only stores references; the flags and lists stay the same objects the caller passed, so
     * later changes made by the fragment or other runnables are seen here.
     */
    WritingModel3FragmentMarkCommentClick(WritingModel3Fragment fragment,
                                   final AtomicBoolean isInitFrist,
                                   final AtomicBoolean isDrawPlayback,
                                   final AtomicBoolean isDrawError,
                                   final AtomicBoolean isDrawStand,
                                   final OrgSignatureView standardSignaErrortureView,
                                   final OrgSignatureView standardSignaErrortureViewTop,
                                   final OrgSignatureView standardSignaErrortureViewButtom,
                                   final OrgSignatureView signatureErrorView,
                                   final OrgSignatureView signatureErrorViewTop,
                                   final OrgSignatureView signatureErrorViewButtom,
                                   final SignatureView standardSignatureView,
                                   final SignatureView signatureView,
                                   final ImageView ivMoreComment,
                                   final FrameLayout flViewInfo,
                                   final LinearLayout lvContent,
                                   final TextView tvCommentMark,
                                   final TextView tvCheckBack,
                                   final List userWorkPointList,
                                   final List standarWorkPointList,
                                   final Double standTopX,
                                   final Double standTopY,
                                   final int standWidth,
                                   final int standHeight,
                                   final PlayBackModel playBackModel,
                                   final List playBackText2VoiceBOList,
                                   final Double userTopX,
                                   final Double userTopY,
                                   final int userDataWidht,
                                   final int userDataHeight,
                                   final ScrollView scrollView) {
        this.fragment = fragment;
        this.isInitFrist = isInitFrist;
        this.isDrawPlayback = isDrawPlayback;
        this.isDrawError = isDrawError;
        this.isDrawStand = isDrawStand;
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
        this.playBackModel = playBackModel;
        this.playBackText2VoiceBOList = playBackText2VoiceBOList;
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.userDataWidht = userDataWidht;
        this.userDataHeight = userDataHeight;
        this.scrollView = scrollView;
    }

    /**
     * Handles a tap; the replay is rebuilt from scratch each time, so repeated taps restart it
     * rather than queue further replays.
     */
    @Override
    public void onClickNext(final View view_) {
        // Extra wait before the reset: 0 on later taps, 200 ms on the first.
        int delay = 0;
        if (isInitFrist.get()) {
            isInitFrist.set(false);
            delay = 200;//首次点击时延迟200ms执行
        }
        // Disabled until the start runnable re-enables it, i.e. for delay + 200 ms (400 ms on the
        // first tap), so taps in between cannot trigger a second reset.
        view_.setEnabled(false);
        // Reset step: runs after the chosen delay on the view's queue and tears down whatever
        // replay is in progress.
        view_.postDelayed(new WritingModel3FragmentMarkCommentClickReset(this) {
            @Override
            public void run() {
                // Lowering the flags first makes a running user thread exit at its next loop
                // check.
                isDrawPlayback.set(false);
                isDrawError.set(false);
                isDrawStand.set(false);
                standardSignaErrortureView.clear();//清除标准签名板错误签名板

                standardSignaErrortureViewTop.clear();
                standardSignaErrortureViewButtom.clear();

                signatureErrorView.clear();//清除用户签名板错误签名板

                signatureErrorViewTop.clear();
                signatureErrorViewButtom.clear();

                standardSignatureView.clear();//清除标准签名板
                signatureView.clear();//清除用户签名板
                // Both positions are fragment fields advanced by the draw steps and the thread, so
                // zeroing them makes the next replay start from the first point.
                fragment.standarDrawPositon = 0;//设置标准字回放数据为0
                fragment.userStandDrawPositon = 0;//设置用户字回放数据回放为0

                fragment.isClickDrawable = false;

                // Collapses an expanded comment panel, since the playVideo guards shown here
                // require showMoreComment to be false.
                if (fragment.showMoreComment) {
                    ivMoreComment.setImageResource(R.mipmap.ic_top);
                    fragment.startCommentAnimitionOut(flViewInfo, lvContent);
                    fragment.showMoreComment = false;
                }
                // Restores the text colour of each tagged child of lvContent; untagged children
                // are left alone, and tagged children must be TextViews for the cast.
                int childCount = lvContent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = lvContent.getChildAt(i);
                    if (childAt.getTag() != null) {
                        ((TextView) childAt).setTextColor(Color.parseColor("#C8690A"));
                    }
                }

                // Status labels shown while the replay runs; each finishing path later sets
                // tvCheckBack to its replay-again text.
                tvCommentMark.setText("正在点评");
                tvCheckBack.setText("正在回放");
                // Drops every pending callback and message on drawHanler, so step chains posted by
                // the previous replay stop before the new one begins.
                fragment.drawHanler.removeCallbacksAndMessages(null);
                // Start step, 200 ms after the reset, so the clearing above has run before drawing
                // begins.
                view_.postDelayed(new WritingModel3FragmentMarkCommentClickStart(this) {
                    @Override
                    public void run() {
                        // Taps are accepted again from here, while the replay itself is still
                        // starting.
                        view_.setEnabled(true);

                        //根据画点数量来设置回放时间
                        int userDotDelay;
                        // Spreads the user's points over about 5 s at most: 500 points give 7500 >
                        // 5000, so 5000/500 = 10 ms per point; 300 points give 4500, so the
                        // default 15 ms is kept. An empty list also keeps 15, so no division by
                        // zero occurs. From 334 points on the result is at most 14, and above 5000
                        // points it floors to 0.
                        if (userWorkPointList.size() * 15 > 5000) {//大于5秒
                            userDotDelay = new BigDecimal(5000).divide(new BigDecimal(userWorkPointList.size()), RoundingMode.DOWN).intValue();
                        } else {
                            userDotDelay = 15;
                        }

                        // Scales 200 ms by the ratio to 15: 15 ms gives 200, 10 ms gives 2000/15 =
                        // 133 rounded down.
                        int userPlaybackDelay = new BigDecimal(userDotDelay * 200).divide(new BigDecimal(15), RoundingMode.DOWN).intValue();

                        int standDotDelay;
                        // Integer division moves this threshold to 400 points: 380 points give
                        // 5700/1000 = 5, so 15 ms stays; 400 points give 6, so 5000/400 = 12 ms.
                        if (standarWorkPointList.size() * 15 / 1000 > 5) {//大于5秒
                            standDotDelay = new BigDecimal(5000).divide(new BigDecimal(standarWorkPointList.size()), RoundingMode.DOWN).intValue();
                        } else {
                            standDotDelay = 15;
                        }

                        int standPlaybackDelay = new BigDecimal(standDotDelay * 200).divide(new BigDecimal(15), RoundingMode.DOWN).intValue();


                        //初始化标准回放
                        if (standDotDelay == 15) {//点数较少时在主线程回放
                            // Exactly 15 only comes from the default branch, because the divided
                            // result is at most 12 here and 14 for the user side, so this test
                            // chooses the branch by point count.
                            fragment.drawHanler.postDelayed(new WritingModel3FragmentMarkCommentClickStandardDrawStep(this, standDotDelay), 0);
                        } else {
                            // Larger standard lists are replayed on a separate daemon thread
                            // instead of through drawHanler.
                            isDrawPlayback.set(true);
                            WritingModel3FragmentMarkCommentClickStandardDrawThread standardPlayback = new WritingModel3FragmentMarkCommentClickStandardDrawThread(this, standPlaybackDelay, standDotDelay);
                            Thread thread = new Thread(standardPlayback);
                            thread.setDaemon(true);
                            thread.start();
                        }


                        //批改回放

                        if (userDotDelay == 15) {//点数较少时在主线程回放
                            // Short user lists step through drawHanler with both the per-point and
                            // the scaled delay.
                            fragment.drawHanler.postDelayed(new WritingModel3FragmentMarkCommentClickUserDrawStep(this, userPlaybackDelay, userDotDelay), 0);
                        } else {
                            // Must be true before the thread starts, because the loop below only
                            // runs while it holds; the next reset lowers it to end the loop.
                            isDrawPlayback.set(true);
                            final int newSrawStandarPaintTime = userDotDelay;

                            // Local copies captured by the thread lambda and passed on to
                            // playVideo at the end.
                            final Double topX = userTopX;
                            final Double topY = userTopY;
                            final int dataWidth = userDataWidht;
                            final int dataHeight = userDataHeight;
                            final SignatureView targetSignature = signatureView;
                            final List<AreaPointModel.WordPointDataItem> originPointDataList = userWorkPointList;

                            final List<PlayBackText2VoiceBO> playBackText2VoiceBOList = WritingModel3FragmentMarkCommentClick.this.playBackText2VoiceBOList;
                            final LinearLayout lvContent = WritingModel3FragmentMarkCommentClick.this.lvContent;
                            final OrgSignatureView standardSignaErrortureView = WritingModel3FragmentMarkCommentClick.this.standardSignaErrortureView;
                            final OrgSignatureView signatureErrorView = WritingModel3FragmentMarkCommentClick.this.signatureErrorView;
                            final OrgSignatureView standardSignaErrortureViewButtom = WritingModel3FragmentMarkCommentClick.this.standardSignaErrortureViewButtom;
                            final OrgSignatureView signatureErrorViewButtom = WritingModel3FragmentMarkCommentClick.this.signatureErrorViewButtom;
                            final OrgSignatureView standardSignaErrortureViewTop = WritingModel3FragmentMarkCommentClick.this.standardSignaErrortureViewTop;
                            final OrgSignatureView signatureErrorViewTop = WritingModel3FragmentMarkCommentClick.this.signatureErrorViewTop;
                            final AtomicBoolean isDrawError = WritingModel3FragmentMarkCommentClick.this.isDrawError;
                            final AtomicBoolean isDrawStand = WritingModel3FragmentMarkCommentClick.this.isDrawStand;
                            final SignatureView standardSignatureView = WritingModel3FragmentMarkCommentClick.this.standardSignatureView;
                            final SignatureView signatureView = WritingModel3FragmentMarkCommentClick.this.signatureView;
                            final Double standTopX = WritingModel3FragmentMarkCommentClick.this.standTopX;
                            final Double standTopY = WritingModel3FragmentMarkCommentClick.this.standTopY;
                            final int standWidth = WritingModel3FragmentMarkCommentClick.this.standWidth;
                            final int standHeight = WritingModel3FragmentMarkCommentClick.this.standHeight;
                            final PlayBackModel playBackModel = WritingModel3FragmentMarkCommentClick.this.playBackModel;
                            final ScrollView scrollView = WritingModel3FragmentMarkCommentClick.this.scrollView;
                            // Background replay of the user's points: it runs while playback is
                            // active, points remain and the comment dialog is showing, so closing
                            // the dialog also ends it without posting the clear.
                            new Thread(() -> {
                                //有回放、未回放完且弹出框显示时逐点回放
                                while (isDrawPlayback.get() &&
                                        fragment.userStandDrawPositon < originPointDataList.size()
                                        && fragment.markCommentDialog != null && fragment.markCommentDialog.isShowing()) {
                                    // Marked on each pass so the standard step's end check leaves
                                    // the video start to this thread.
                                    isDrawError.set(true);
                                    AreaPointModel.WordPointDataItem item = originPointDataList.get(fragment.userStandDrawPositon);
                                    // The position is advanced before the pause, so the item read
                                    // here is drawn only after the sleep.
                                    fragment.userStandDrawPositon++;
                                    AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(topX, topY, item);
                                    // A pen-up pauses a fixed 100 ms whatever the per-point delay;
                                    // an exception from the sleep is ignored and the dot is still
                                    // drawn.
                                    try {
                                        if (dot.type == 2) {//如果抬笔，就暂停100ms
                                            Thread.sleep(100);
                                        } else {
                                            Thread.sleep(newSrawStandarPaintTime);
                                        }
                                    } catch (Exception e) {

                                    }
                                    // addDot is posted through tvCheckBack so it runs on the UI
                                    // thread, in the order the dots were read.
                                    tvCheckBack.post(() -> targetSignature.addDot(dot, dataWidth, dataHeight, playBackModel.getPen_version()));
                                }

                                // A lowered flag means a newer reset cancelled this replay: it
                                // posts WritingModel3FragmentMarkCommentClickViewClear for the
                                // user board and returns without starting the comment video.
                                if (!isDrawPlayback.get()) {
                                    tvCheckBack.post(new WritingModel3FragmentMarkCommentClickViewClear(this, targetSignature));
                                    Thread.currentThread().interrupt();
                                    return;
                                }

                                // Clears the in-progress mark so a standard step that finishes
                                // later may start the comment video itself.
                                isDrawError.set(false);


                                // Starts the comment video only when the standard replay has
                                // already finished and the dialog is still open; otherwise it is
                                // left to the standard side.
                                if (!isDrawStand.get() && fragment.markCommentDialog != null
                                        && fragment.markCommentDialog.isShowing()) {
                                    tvCheckBack.post(() -> {
                                        tvCheckBack.setText("重新回放");
                                        // Skips the video while speech is still playing, the
                                        // comment panel is expanded or the fragment is not
                                        // running.
                                        if (!KDXFUtils.getKdxfUtils().isPlay() &&
                                                fragment.showMoreComment == false && fragment.isRuning) {
                                            fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView,
                                                    signatureView, standardSignaErrortureView, signatureErrorView,
                                                    standardSignaErrortureViewButtom, signatureErrorViewButtom,
                                                    standardSignaErrortureViewTop, signatureErrorViewTop,
                                                    playBackModel, topX, topY, standTopX, standTopY, dataWidth, dataHeight, standWidth, standHeight, scrollView);
                                        }
                                    });
                                }

                                //释放线程
                                Thread.currentThread().interrupt();
                            }).start();
                        }

                        fragment.playBackVideoUtils.setPlayPosition(0);//每次开始重新回放的时候先设置播放位置为0
                        KDXFUtils kdxfUtils = KDXFUtils.getKdxfUtils();

                        // Local copies handed to the voice-end runnable below.
                        final TextView tvCheckBack = WritingModel3FragmentMarkCommentClick.this.tvCheckBack;
                        final List<PlayBackText2VoiceBO> playBackText2VoiceBOList = WritingModel3FragmentMarkCommentClick.this.playBackText2VoiceBOList;
                        final TextView tvCommentMark = WritingModel3FragmentMarkCommentClick.this.tvCommentMark;
                        final OrgSignatureView standardSignaErrortureView = WritingModel3FragmentMarkCommentClick.this.standardSignaErrortureView;
                        final OrgSignatureView signatureErrorView = WritingModel3FragmentMarkCommentClick.this.signatureErrorView;
                        final OrgSignatureView standardSignaErrortureViewButtom = WritingModel3FragmentMarkCommentClick.this.standardSignaErrortureViewButtom;
                        final OrgSignatureView signatureErrorViewButtom = WritingModel3FragmentMarkCommentClick.this.signatureErrorViewButtom;
                        final OrgSignatureView standardSignaErrortureViewTop = WritingModel3FragmentMarkCommentClick.this.standardSignaErrortureViewTop;
                        final OrgSignatureView signatureErrorViewTop = WritingModel3FragmentMarkCommentClick.this.signatureErrorViewTop;
                        final AtomicBoolean isDrawError = WritingModel3FragmentMarkCommentClick.this.isDrawError;
                        final AtomicBoolean isDrawStand = WritingModel3FragmentMarkCommentClick.this.isDrawStand;
                        final LinearLayout lvContent = WritingModel3FragmentMarkCommentClick.this.lvContent;
                        final SignatureView standardSignatureView = WritingModel3FragmentMarkCommentClick.this.standardSignatureView;
                        final SignatureView signatureView = WritingModel3FragmentMarkCommentClick.this.signatureView;
                        final PlayBackModel playBackModel = WritingModel3FragmentMarkCommentClick.this.playBackModel;
                        final Double userTopX = WritingModel3FragmentMarkCommentClick.this.userTopX;
                        final Double userTopY = WritingModel3FragmentMarkCommentClick.this.userTopY;
                        final Double standTopX = WritingModel3FragmentMarkCommentClick.this.standTopX;
                        final Double standTopY = WritingModel3FragmentMarkCommentClick.this.standTopY;
                        final int userDataWidht = WritingModel3FragmentMarkCommentClick.this.userDataWidht;
                        final int userDataHeight = WritingModel3FragmentMarkCommentClick.this.userDataHeight;
                        final int standWidth = WritingModel3FragmentMarkCommentClick.this.standWidth;
                        final int standHeight = WritingModel3FragmentMarkCommentClick.this.standHeight;
                        final ScrollView scrollView = WritingModel3FragmentMarkCommentClick.this.scrollView;
                        // Registered before speech starts, so the listener is in place when the
                        // first comment finishes; its callback posts
                        // WritingModel3FragmentMarkCommentClickVoiceEnd to the UI thread with all
                        // views, origins and sizes.
                        kdxfUtils.setKdxfPlayListener(() -> tvCheckBack.post(new WritingModel3FragmentMarkCommentClickVoiceEnd(this,
                                playBackText2VoiceBOList, tvCommentMark, standardSignaErrortureView, signatureErrorView,
                                standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop,
                                signatureErrorViewTop, isDrawError, isDrawStand, lvContent, standardSignatureView,
                                signatureView, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht,
                                userDataHeight, standWidth, standHeight, scrollView)));


                        // An empty comment list starts no speech here, while the stroke replays
                        // above still run.
                        if (playBackText2VoiceBOList.size() > 0) {
                            KDXFUtils.getKdxfUtils().text2Video(playBackText2VoiceBOList.get(0).getText());//开始播放文字点评回放
                        }


                    }
                }, 200);

            }
        }, delay);
    }
}
