/*
 * Restarts a marked-comment replay on click: it clears every drawing surface and the shared
 * progress state, then redraws the standard strokes and the user's strokes dot by dot while speech
 * synthesis reads the comment texts. Each click disables the view and cancels pending steps on the
 * fragment's drawHanler. After a 0 or 200 ms reset delay it posts a second runnable 200 ms later,
 * which re-enables the view and starts drawing. Short stroke lists are drawn by runnables
 * re-posted on drawHanler, and long ones by background threads that sleep between dots and post
 * each dot to the UI thread. The AtomicBoolean flags and the fragment's position counters are
 * shared with those runnables and threads; clearing isDrawPlayback stops a running thread, while
 * isDrawError and isDrawStand decide whether a finished drawing or the speech listener hands over
 * to fragment.playVideo.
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
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds every view, list and geometry value the replay needs, all passed in once at construction,
 * so each click rebuilds the same playback from the same inputs.
 */
class WritingModel4FragmentMarkCommentClick extends CustomOnClickListener {
    final WritingModel4Fragment fragment;
    /**
     * True until the first click; that click clears it and waits 200 ms before resetting, while
     * later clicks reset at once.
     */
    final AtomicBoolean isInitFrist;
    /**
     * Keeps background drawing threads looping; the reset step clears it, so a thread left from an
     * earlier click leaves its loop and clears the user view.
     */
    final AtomicBoolean isDrawPlayback;
    /**
     * True while the user's dots are still being drawn; the speech listener reads it to decide
     * whether to call playVideo itself.
     */
    final AtomicBoolean isDrawError;
    /**
     * When set, a finished user drawing leaves the replay label and playVideo alone; here it is
     * only cleared and read.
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
     * Raw list whose items are cast to AreaPointModel.WordPointDataItem; its size sets the user
     * playback speed, and fragment.userStandDrawPositon indexes into it.
     */
    final List userWorkPointList;
    /**
     * Its size alone sets the standard playback speed here.
     */
    final List standarWorkPointList;
    final Double standTopX;
    final Double standTopY;
    final int standWidth;
    final int standHeight;
    final PlayBackModel playBackModel;
    /**
     * Items are cast to PlayBackText2VoiceBO; the first one's text starts the speech, and the list
     * size marks when the last segment is reached.
     */
    final List playBackText2VoiceBOList;
    /**
     * Passed with each user item to DrawBusinessUtils.WordPointDataItem2AFDot to build the dot,
     * while userDataWidht and userDataHeight go to SignatureView.addDot.
     */
    final Double userTopX;
    final Double userTopY;
    final int userDataWidht;
    final int userDataHeight;
    final ScrollView scrollView;

    WritingModel4FragmentMarkCommentClick(WritingModel4Fragment fragment, AtomicBoolean isInitFrist, AtomicBoolean isDrawPlayback, AtomicBoolean isDrawError, AtomicBoolean isDrawStand, OrgSignatureView standardSignaErrortureView, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorView, OrgSignatureView signatureErrorViewTop, OrgSignatureView signatureErrorViewButtom, SignatureView standardSignatureView, SignatureView signatureView, ImageView ivMoreComment, FrameLayout flViewInfo, LinearLayout lvContent, TextView tvCommentMark, TextView tvCheckBack, List userWorkPointList, List standarWorkPointList, Double standTopX, Double standTopY, int standWidth, int standHeight, PlayBackModel playBackModel, List playBackText2VoiceBOList, Double userTopX, Double userTopY, int userDataWidht, int userDataHeight, ScrollView scrollView) {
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

    @Override
    public void onClickNext(View view) {
        // Delay before the reset runnable runs: 200 ms on the first click, 0 afterwards.
        int waitMillis;
        if (this.isInitFrist.get()) {
            this.isInitFrist.set(false);
            waitMillis = 200;
        } else {
            waitMillis = 0;
        }

        // Disabled so repeated taps cannot queue a second replay; the draw runnable re-enables it
        // about 200 ms after the reset.
        view.setEnabled(false);
        // A null token removes every pending message and runnable on drawHanler, stopping
        // handler-driven steps of a previous replay.
        this.fragment.drawHanler.removeCallbacksAndMessages(null);
        view.postDelayed(new WritingModel4FragmentMarkCommentResetRun(this) {
            @Override
            public void run() {

                // Clearing isDrawPlayback makes a worker thread from an earlier click stop at its
                // next loop check.
                isDrawPlayback.set(false);
                isDrawError.set(false);
                isDrawStand.set(false);
                standardSignaErrortureView.clear();
                standardSignaErrortureViewTop.clear();
                standardSignaErrortureViewButtom.clear();
                signatureErrorView.clear();
                signatureErrorViewTop.clear();
                signatureErrorViewButtom.clear();
                standardSignatureView.clear();
                signatureView.clear();
                // Both position counters go back to 0 so the standard and user drawings restart
                // from their first dot.
                fragment.standarDrawPositon = 0;
                fragment.userStandDrawPositon = 0;
                fragment.isClickDrawable = false;
                // An expanded comment panel is collapsed and its icon swapped before the replay
                // starts.
                if (fragment.showMoreComment) {
                    ivMoreComment.setImageResource(R.mipmap.ic_top);
                    fragment.startCommentAnimitionOut(flViewInfo, lvContent);
                    fragment.showMoreComment = false;
                }

                // Every child with a tag is treated as a TextView and given the same colour, so
                // all tagged rows start the new run alike.
                int count = lvContent.getChildCount();

                for (int i = 0; i < count; ++i) {
                    View view = lvContent.getChildAt(i);
                    if (view.getTag() != null) {
                        ((TextView) view).setTextColor(Color.parseColor("#C8690A"));
                    }
                }

                // Both labels show their in-progress texts until the end of speech or drawing
                // replaces them.
                tvCommentMark.setText("正在点评");
                tvCheckBack.setText("正在回放");
                // Cleared a second time so anything posted to drawHanler during the reset delay
                // does not run alongside the new replay.
                fragment.drawHanler.removeCallbacksAndMessages(null);
                view.postDelayed(new WritingModel4FragmentMarkCommentDrawRun(this) {
                    @Override
                    public void run() {
                        int userPaintTime;
                        // Re-enabled here, after the reset has finished, so the next click always
                        // starts from a cleared state.
                        view.setEnabled(true);
                        // Per-point delay is 15 ms unless that would make the whole playback longer than about 5 s
                        if (userWorkPointList.size() * 15 > 5000) {
                            // Rounding mode 1 with the scale-0 dividend gives whole milliseconds
                            // rounded down; 500 points gives 7500 > 5000 and 5000 / 500 = 10 ms,
                            // and 700 points gives 7 ms (from 7.14). An empty list fails the test,
                            // so it keeps 15 ms and never divides by zero.
                            userPaintTime = new BigDecimal(5000).divide(new BigDecimal(userWorkPointList.size()), 1).intValue();
                        } else {
                            userPaintTime = 15;
                        }

                        // The pen-up pause is the paint time scaled by 200/15, so 15 ms gives 200
                        // ms and 10 ms gives 133 ms; it is only used on the handler path, where
                        // the paint time is 15, so it is 200 ms there.
                        int userDrawUp = new BigDecimal(userPaintTime * 200).divide(new BigDecimal(15), 1).intValue();
                        int standPaintTime;
                        // Integer division makes the threshold 400 points: 399 * 15 / 1000 = 5
                        // keeps 15 ms, while 400 gives 6 > 5 and 5000 / 400 = 12 ms (12.5 rounded
                        // down).
                        if (standarWorkPointList.size() * 15 / 1000 > 5) {
                            standPaintTime = new BigDecimal(5000).divide(new BigDecimal(standarWorkPointList.size()), 1).intValue();
                        } else {
                            standPaintTime = 15;
                        }

                        // For 12 ms this is 2400 / 15 = 160 ms, the pause after pen-up dots handed
                        // to the standard drawing thread.
                        int standDrawUp = new BigDecimal(standPaintTime * 200).divide(new BigDecimal(15), 1).intValue();
                        // 15 means no speed-up: a speed-up needs at least 400 points, which gives
                        // at most 12 ms, so this test cleanly splits the handler path from the
                        // thread path.
                        if (standPaintTime == 15) {
                            // Posted on drawHanler at once, so a later click's
                            // removeCallbacksAndMessages cancels it.
                            fragment.drawHanler.postDelayed(new WritingModel4FragmentMarkCommentStandardDrawStep(this, standPaintTime), 0);
                        } else {
                            // Set before the thread starts so its loop condition holds; as a
                            // daemon, the thread does not keep the JVM alive.
                            isDrawPlayback.set(true);
                            WritingModel4FragmentMarkCommentStandardDrawThread task = new WritingModel4FragmentMarkCommentStandardDrawThread(this, standDrawUp, standPaintTime);
                            Thread thread = new Thread(task);
                            thread.setDaemon(true);
                            thread.start();
                        }

                        // A user speed-up needs more than 333 points, which gives at most 14 ms,
                        // so 15 again means the normal-speed handler path.
                        if (userPaintTime == 15) {
                            // Draws one dot per run and re-posts itself until the list is used up.
                            fragment.drawHanler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    if (fragment.userStandDrawPositon < userWorkPointList.size()) {
                                        isDrawError.set(true);
                                        AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem) userWorkPointList.get(fragment.userStandDrawPositon);
                                        // Advanced before drawing, so the counter always names the
                                        // next dot to take.
                                        fragment.userStandDrawPositon++;
                                        AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX
                                                , userTopY, item);
                                        signatureView.addDot(dot, userDataWidht, userDataHeight, playBackModel.getPen_version());
                                        // Dots of type 2 get the longer userDrawUp pause instead
                                        // of the per-dot time.
                                        if (dot.type == 2) {
                                            fragment.drawHanler.postDelayed(this, (long) userDrawUp);
                                        } else {
                                            fragment.drawHanler.postDelayed(this, (long) userPaintTime);
                                        }

                                    } else {
                                        // Clearing the flag lets the speech listener call
                                        // playVideo itself from now on.
                                        isDrawError.set(false);
                                        // While the standard drawing flag is set, the end of the
                                        // user drawing changes nothing.
                                        if (isDrawStand.get()) {

                                        } else {
                                            tvCheckBack.setText("重新回放");
                                            // If speech is still playing, playVideo is not started
                                            // here; the label change is all that happens.
                                            if (KDXFUtils.getKdxfUtils().isPlay()) {

                                            } else {
                                                if (!fragment.showMoreComment) {
                                                    // playVideo only runs when the comment panel is
                                                    // collapsed and the fragment reports it is running.
                                                    if (fragment.isRuning) {
                                                        fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                            }, 0);
                        } else {
                            // Set before the thread starts so the loop condition holds on its
                            // first check.
                            isDrawPlayback.set(true);
                            // Final locals read from the listener instance, captured by the worker
                            // lambda and the UI-thread runnables it posts.
                            final AtomicBoolean isDrawPlayback = WritingModel4FragmentMarkCommentClick.this.isDrawPlayback;
                            final List userWorkPointList = WritingModel4FragmentMarkCommentClick.this.userWorkPointList;
                            final AtomicBoolean isDrawError = WritingModel4FragmentMarkCommentClick.this.isDrawError;
                            final Double userTopX = WritingModel4FragmentMarkCommentClick.this.userTopX;
                            final Double userTopY = WritingModel4FragmentMarkCommentClick.this.userTopY;
                            final TextView tvCheckBack = WritingModel4FragmentMarkCommentClick.this.tvCheckBack;
                            final SignatureView signatureView = WritingModel4FragmentMarkCommentClick.this.signatureView;
                            final int userDataWidht = WritingModel4FragmentMarkCommentClick.this.userDataWidht;
                            final int userDataHeight = WritingModel4FragmentMarkCommentClick.this.userDataHeight;
                            final PlayBackModel playBackModel = WritingModel4FragmentMarkCommentClick.this.playBackModel;
                            final AtomicBoolean isDrawStand = WritingModel4FragmentMarkCommentClick.this.isDrawStand;
                            final List playBackText2VoiceBOList = WritingModel4FragmentMarkCommentClick.this.playBackText2VoiceBOList;
                            final LinearLayout lvContent = WritingModel4FragmentMarkCommentClick.this.lvContent;
                            final SignatureView standardSignatureView = WritingModel4FragmentMarkCommentClick.this.standardSignatureView;
                            final OrgSignatureView standardSignaErrortureView = WritingModel4FragmentMarkCommentClick.this.standardSignaErrortureView;
                            final OrgSignatureView signatureErrorView = WritingModel4FragmentMarkCommentClick.this.signatureErrorView;
                            final OrgSignatureView standardSignaErrortureViewButtom = WritingModel4FragmentMarkCommentClick.this.standardSignaErrortureViewButtom;
                            final OrgSignatureView signatureErrorViewButtom = WritingModel4FragmentMarkCommentClick.this.signatureErrorViewButtom;
                            final OrgSignatureView standardSignaErrortureViewTop = WritingModel4FragmentMarkCommentClick.this.standardSignaErrortureViewTop;
                            final OrgSignatureView signatureErrorViewTop = WritingModel4FragmentMarkCommentClick.this.signatureErrorViewTop;
                            final Double standTopX = WritingModel4FragmentMarkCommentClick.this.standTopX;
                            final Double standTopY = WritingModel4FragmentMarkCommentClick.this.standTopY;
                            final int standWidth = WritingModel4FragmentMarkCommentClick.this.standWidth;
                            final int standHeight = WritingModel4FragmentMarkCommentClick.this.standHeight;
                            final ScrollView scrollView = WritingModel4FragmentMarkCommentClick.this.scrollView;
                            Thread thread = new Thread(() -> {
                                // The loop ends when the replay is cancelled, all dots are taken,
                                // or the fragment's markCommentDialog is null or no longer
                                // showing.
                                while (isDrawPlayback.get() && fragment.userStandDrawPositon < userWorkPointList.size() && fragment.markCommentDialog != null && fragment.markCommentDialog.isShowing()) {
                                    isDrawError.set(true);
                                    AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem) userWorkPointList.get(fragment.userStandDrawPositon);
                                    fragment.userStandDrawPositon++;
                                    final AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, item);
                                    try {
                                        // On this path pen-up dots pause a fixed 100 ms and all
                                        // other dots pause for the computed paint time.
                                        if (dot.type == 2) {
                                            Thread.sleep(100);
                                        } else {
                                            Thread.sleep((long) userPaintTime);
                                        }
                                    } catch (Exception e) {
                                    }
                                    // The sleep runs on the worker thread and only addDot is
                                    // posted to the UI thread through the label's message queue.
                                    tvCheckBack.post(() -> signatureView.addDot(dot, userDataWidht, userDataHeight, playBackModel.getPen_version()));
                                }
                                // Cancelled: the clear is queued after the dots this thread
                                // already posted, so it runs after them and removes the partial
                                // user strokes.
                                if (!isDrawPlayback.get()) {
                                    tvCheckBack.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            signatureView.clear();
                                        }
                                    });
                                    Thread.currentThread().interrupt();
                                } else {
                                    // Finished normally: clearing the flag lets the speech
                                    // listener call playVideo itself.
                                    isDrawError.set(false);

                                    if (isDrawStand.get()) {

                                    } else {

                                        // The dialog is checked on the worker thread before the
                                        // label update and playVideo are posted to the UI thread.
                                        if (fragment.markCommentDialog != null) {
                                            if (fragment.markCommentDialog.isShowing()) {
                                                tvCheckBack.post(() -> {
                                                    // Same end-of-drawing steps as the handler path:
                                                    // replay label, then playVideo only if speech is
                                                    // idle, the panel is collapsed and the fragment is
                                                    // running.
                                                    tvCheckBack.setText("重新回放");

                                                    if (KDXFUtils.getKdxfUtils().isPlay()) {
                                                    } else {
                                                        if (!fragment.showMoreComment) {
                                                            if (fragment.isRuning) {
                                                                fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView
                                                                        , signatureView, standardSignaErrortureView, signatureErrorView
                                                                        , standardSignaErrortureViewButtom, signatureErrorViewButtom
                                                                        , standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel
                                                                        , userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight,
                                                                        standWidth, standHeight, scrollView);

                                                            }
                                                        }


                                                    }
                                                });
                                            }
                                        }

                                    }
                                    Thread.currentThread().interrupt();
                                }

                            });
                            thread.start();
                        }

                        // Speech position restarts at 0 before the listener is installed and the
                        // first text is spoken.
                        fragment.playBackVideoUtils.setPlayPosition(0);
                        // Runs each time KDXFUtils calls its play listener: it updates the label,
                        // clears the overlays, then decides whether to call playVideo.
                        KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> {
                            // With 3 texts, position 2 >= 2 shows the finished label; with an
                            // empty list, size - 1 is -1, so the finished label always shows.
                            if (fragment.playBackVideoUtils.getPlayPosition() >= playBackText2VoiceBOList.size() - 1) {
                                tvCommentMark.setText("重听点评");
                            } else {
                                tvCommentMark.setText("正在点评");
                            }

                            // Only the six overlay views are cleared; the standard and user stroke
                            // views keep their strokes.
                            standardSignaErrortureView.clear();
                            signatureErrorView.clear();
                            standardSignaErrortureViewButtom.clear();
                            signatureErrorViewButtom.clear();
                            standardSignaErrortureViewTop.clear();
                            signatureErrorViewTop.clear();
                            // While either drawing is still active, playVideo runs here only at
                            // position 0; from position 1 on it is left to the end of the user
                            // drawing.
                            if (isDrawError.get() || isDrawStand.get()) {


                                if (fragment.playBackVideoUtils.getPlayPosition() >= 1) {

                                } else {
                                    fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
                                }
                            } else {
                                // With no drawing active, speech moves straight on through
                                // playVideo.
                                fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
                            }
                        });
                        // The guard keeps get(0) off an empty list; with no texts, no speech
                        // starts and the listener is never triggered from here.
                        if (playBackText2VoiceBOList.size() > 0) {
                            KDXFUtils.getKdxfUtils().text2Video(((PlayBackText2VoiceBO) playBackText2VoiceBOList.get(0)).getText());
                        }
                    }
                }, 200);
            }
        }, waitMillis);
    }
}
