/*
 * Click handler that restarts the mark-comment replay: it disables the clicked view, clears every
 * drawing canvas and the fragment's shared draw positions, then redraws the standard and user
 * strokes point by point and starts the spoken comments. The work runs as two posted steps, a
 * reset after an optional first-click delay and a drawing step 300 ms later, so the canvases are
 * cleared before any new point is drawn. Each stroke list goes either to a handler-posted step
 * runnable (short lists) or to a background thread whose per-point interval spreads the points
 * over about 5000 ms. The AtomicBoolean flags are shared with those drawers: clearing
 * isDrawPlayback ends the user thread, isDrawError is set while the user thread draws, and
 * isDrawStand is checked as the standard drawing's flag before fragment.playVideo is called.
 */
package com.tellazo.alpha.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.KDXFUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds every view, flag and coordinate one replay needs; the nested runnables read these final
 * references, so they change the same views and flags the fragment uses.
 */
class WritingModel5FragmentMarkCommentClick extends CustomOnClickListener {
    /**
     * Only stores references, with suv kept as signatureView, the user canvas; no view is touched
     * until a click arrives.
     */
    WritingModel5FragmentMarkCommentClick(WritingModel5Fragment fragment, AtomicBoolean isInitFrist, AtomicBoolean isDrawPlayback,
                             AtomicBoolean isDrawError, AtomicBoolean isDrawStand,
                             OrgSignatureView standardSignaErrortureView, OrgSignatureView standardSignaErrortureViewTop,
                             OrgSignatureView standardSignaErrortureViewButtom,
                             OrgSignatureView signatureErrorView, OrgSignatureView signatureErrorViewTop, OrgSignatureView signatureErrorViewButtom, SignatureView standardSignatureView, SignatureView suv, ImageView ivMoreComment, FrameLayout flViewInfo,
                             LinearLayout lvContent, TextView tvCommentMark, TextView tvCheckBack, List userWorkPointList, List standarWorkPointList, Double standTopX, Double standTopY, int standWidth, int standHeight, PlayBackModel playBackModel, List playBackText2VoiceBOList, Double userTopX, Double userTopY, int userDataWidht, int userDataHeight, ScrollView scrollView) {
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
        this.signatureView = suv;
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

    public void onClickNext(View view) {
        int delay;
        // Only the first click waits 300 ms before resetting; once isInitFrist is false, later
        // clicks reset at once.
        if (this.isInitFrist.get()) {
            this.isInitFrist.set(false);
            delay = 300;
        } else {
            delay = 0;
        }

        // Stays disabled until the drawing step re-enables it, so clicks during the delay windows
        // cannot queue a second replay.
        view.setEnabled(false);
        // Drops any queued step runnables on drawHanler so an earlier replay stops advancing
        // before the canvases are cleared.
        this.fragment.drawHanler.removeCallbacksAndMessages(null);
        view.postDelayed(new WritingModel5FragmentMarkCommentClickReset(this) {
            public void run() {
                // Clearing isDrawPlayback ends the while loop of any user-draw thread still
                // running from an earlier click; that thread then posts a user-canvas clear and
                // exits.
                isDrawPlayback.set(false);
                isDrawError.set(false);
                isDrawStand.set(false);
                // Wipes all six error overlays (standard and user, each with a main, top and
                // bottom view) before the two stroke canvases.
                standardSignaErrortureView.clear();
                standardSignaErrortureViewTop.clear();
                standardSignaErrortureViewButtom.clear();
                signatureErrorView.clear();
                signatureErrorViewTop.clear();
                signatureErrorViewButtom.clear();


                standardSignatureView.clear();
                signatureView.clear();
                // Resetting the shared indices makes both drawers start again from the first
                // point, since the user thread and the step runnables read and advance these
                // fragment fields.
                fragment.standarDrawPositon = 0;
                fragment.userStandDrawPositon = 0;
                fragment.isClickDrawable = false;
                // Collapses an expanded comment panel first, because showReplayAndPlay only plays
                // when showMoreComment is false.
                if (fragment.showMoreComment) {
                    ivMoreComment.setImageResource(R.mipmap.ic_top);
                    fragment.startCommentAnimitionOut(flViewInfo, lvContent);
                    fragment.showMoreComment = false;
                }
                int i = 0;

                // Tagged children are cast to TextView and get their text color reset to the fixed
                // color; untagged children are left alone.
                for(int childCount = lvContent.getChildCount(); i < childCount; ++i) {
                    View childAt = lvContent.getChildAt(i);
                    if (childAt.getTag() != null) {
                        ((TextView)childAt).setTextColor(Color.parseColor("#C8690A"));
                    }
                }

                // Both status labels show their in-progress text until the speech listener or the
                // end of drawing changes them.
                tvCommentMark.setText("正在点评");
                tvCheckBack.setText("正在回放");

                // Cleared again right before drawing starts, so only runnables posted from here on
                // run on drawHanler.
                fragment.drawHanler.removeCallbacksAndMessages(null);
                view.postDelayed(new WritingModel5FragmentMarkCommentClickReplay(this) {
                    public void run() {
                        // Re-enabled as drawing starts; a new click then runs the reset step,
                        // which stops this replay through isDrawPlayback.
                        view.setEnabled(true);
                        // 点数较多时按约 5000ms 的总时长平均分配每个点的绘制间隔
                        int newSrawPaintTime;
                        // Example: 500 user points give 7500 > 5000, so 5000/500 = 10 ms per
                        // point, about 5 s in total; 200 points give 3000 and keep 15 ms. Any list
                        // over 333 points yields at most 14, so the later == 15 test separates the
                        // two cases.
                        if (userWorkPointList.size() * 15 > 5000) {

                            newSrawPaintTime = (new BigDecimal(5000))
                                    .divide(new BigDecimal(userWorkPointList.size()), RoundingMode.DOWN).intValue();
                        } else {
                            newSrawPaintTime = 15;
                        }

                        // Scales the per-point time by 200/15, rounded down: 15 gives 200 and 10
                        // gives 133. Only the step runnable receives this value.
                        int newSrawActualPaintTime = (new BigDecimal(newSrawPaintTime * 200))
                                .divide(new BigDecimal(15), RoundingMode.DOWN).intValue();

                        int segementpointLimtStand;

                        // Integer division makes this true only from 400 points (400*15/1000 = 6);
                        // 399 gives 5985/1000 = 5 and keeps 15. At 400 points the interval becomes
                        // 5000/400 = 12 ms.
                        if (standarWorkPointList.size() * 15 / 1000 > 5) {

                            segementpointLimtStand = (new BigDecimal(5000))
                                    .divide(new BigDecimal(standarWorkPointList.size()), RoundingMode.DOWN).intValue();
                        } else {
                            segementpointLimtStand = 15;
                        }
                        // 12 ms becomes 12*200/15 = 160; only the threaded branch below receives
                        // this value.
                        int newSrawStandarPaintTime = (new BigDecimal(segementpointLimtStand * 200))
                                .divide(new BigDecimal(15), RoundingMode.DOWN).intValue();

                        // A computed interval here is at most 12, so 15 means the short-list case,
                        // which posts the step runnable on drawHanler with no delay.
                        if (segementpointLimtStand == 15) {
                            fragment.drawHanler.postDelayed(new WritingModel5FragmentMarkCommentClickStandardStep(this, segementpointLimtStand), 0);
                        } else {
                            // isDrawPlayback is raised for the threaded path; the reset step of
                            // the next click clears it.
                            isDrawPlayback.set(true);

                            WritingModel5FragmentMarkCommentClickStandardThreadDraw standardRunnable = new WritingModel5FragmentMarkCommentClickStandardThreadDraw(this,
                                    newSrawStandarPaintTime, segementpointLimtStand);
                            Thread standardThread = new Thread(standardRunnable);
                            // Daemon, so this thread does not hold the runtime open on exit.
                            standardThread.setDaemon(true);
                            standardThread.start();
                        }

                        // As with the standard list, a user list over 333 points gives at most 14,
                        // so 15 selects the handler-driven step runnable, which gets both the
                        // scaled and the raw interval.
                        if (newSrawPaintTime == 15) {
                            fragment.drawHanler.postDelayed(new WritingModel5FragmentMarkCommentClickUserStep(this, newSrawActualPaintTime,
                                    newSrawPaintTime), 0);
                        } else {
                            // Raised before the thread starts; the loop below runs only while it
                            // stays true.
                            isDrawPlayback.set(true);
                            // Locals for the lambda below, pointing at the same objects as the
                            // fields.
                            List<AreaPointModel.WordPointDataItem> userWorkPointListAll =
                                    userWorkPointList;
                            Double userTopXFinal = userTopX;
                            Double userTopYFinal = userTopY;
                            TextView tvh = tvCheckBack;
                            SignatureView suv = signatureView;
                            int userWidth = userDataWidht;
                            int userHeight = userDataHeight;
                            PlayBackModel pm = playBackModel;

                            (new Thread(() -> {

                                // Walks the user points from the shared index until the list ends
                                // or a reset clears isDrawPlayback; a missing or closed
                                // markCommentDialog also breaks out.
                                while (isDrawPlayback.get() &&
                                        fragment.userStandDrawPositon < userWorkPointListAll.size()) {

                                    if (fragment.markCommentDialog == null
                                    || !fragment.markCommentDialog.isShowing()){
                                        break;
                                    }
                                    // Set on every point, so the speech listener and the standard
                                    // drawer see the user drawing as still in progress.
                                    isDrawError.set(true);

                                    // The index is a fragment field, read and advanced here off
                                    // the UI thread.
                                    AreaPointModel.WordPointDataItem wordPointDataItem = userWorkPointListAll.get(fragment.userStandDrawPositon);
                                    fragment.userStandDrawPositon++;

                                    com.galvero.structure.AFDot afDot = com.tellazo.alpha.utils.DrawBusinessUtils.WordPointDataItem2AFDot(
                                            userTopXFinal,
                                            userTopYFinal,wordPointDataItem);
                                    // Dots whose type is 2 pause a fixed 100 ms, others the
                                    // computed interval; an interrupted sleep is swallowed and
                                    // drawing goes on.
                                    try {
                                        if (afDot.type == 2) {
                                            Thread.sleep(100);
                                        } else {
                                            Thread.sleep(newSrawPaintTime);
                                        }
                                    } catch (Exception e) {

                                    }
                                    // addDot runs on the UI thread, so each dot is posted through
                                    // the label view instead of being drawn from this thread.
                                    tvh.post(() -> suv.addDot(afDot, userWidth, userHeight, pm.getPen_version()));

                                }

                                // 关闭的情况
                                if (!isDrawPlayback.get()) {
                                    // Posts the user-canvas clear to the UI thread and ends the
                                    // thread without offering a replay.
                                    tvh.post(new WritingModel5FragmentMarkCommentClickUserClear(this,  suv));
                                    Thread.currentThread().interrupt();
                                    return;
                                }

                                // The loop ended with playback still on (list finished or dialog
                                // gone), so the user drawing is marked done.
                                isDrawError.set(false);
                                // Replay is offered only when the standard drawing is no longer
                                // flagged and the dialog is still showing.
                                if (isDrawStand.get() || fragment.markCommentDialog == null
                                    || !fragment.markCommentDialog.isShowing()) {

                                } else {
                                    tvh.post(() -> showReplayAndPlay(tvh, playBackText2VoiceBOList, lvContent, standardSignatureView, suv, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, pm, userTopXFinal, userTopYFinal, standTopX, standTopY, userWidth, userHeight, standWidth
                                        , standHeight, scrollView));
                                }
                                Thread.currentThread().interrupt();

                            })).start();
                        }
                        // Speech restarts from the first comment; the listener compares this
                        // position with the list size.
                        fragment.playBackVideoUtils.setPlayPosition(0);
                        // Registered before the first text2Video call below, so it is in place for
                        // that playback.
                        KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> {

                            // Reaching the last item shows the replay-comment text, otherwise the
                            // in-progress text; an empty list gives size - 1 = -1, so any position
                            // counts as last.
                            if (fragment.playBackVideoUtils.getPlayPosition() >= playBackText2VoiceBOList.size() - 1) {
                                tvCommentMark.setText("重听点评");
                            } else {
                                tvCommentMark.setText("正在点评");
                            }


                            // The error overlays are cleared on every callback, so the next
                            // playVideo starts on blank overlays.
                            standardSignaErrortureView.clear();
                            signatureErrorView.clear();
                            standardSignaErrortureViewButtom.clear();
                            signatureErrorViewButtom.clear();
                            standardSignaErrortureViewTop.clear();
                            signatureErrorViewTop.clear();

                            // Net effect: at position 0 playVideo runs even while drawing is
                            // flagged active; from position 1 on it runs only when neither
                            // isDrawError nor isDrawStand is set. Example: position 0 with
                            // isDrawError true takes the else branch and plays, position 2 with it
                            // true plays nothing.
                            if (!isDrawError.get() && !isDrawStand.get() || fragment.playBackVideoUtils.getPlayPosition() >= 1) {
                                if (!isDrawError.get() && !isDrawStand.get()) {
                                    fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX,
                                        standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
                                }
                            } else {
                                fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX,
                                    standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
                            }
                        });


                        // Speech for the first item starts the chain; an empty list starts no
                        // speech.
                        if (playBackText2VoiceBOList.size() > 0) {
                            KDXFUtils.getKdxfUtils().text2Video(((PlayBackText2VoiceBO) playBackText2VoiceBOList.get(0)).getText());
                        }

                    }

                    // Posted to the UI thread once the user thread finishes; its parameters shadow
                    // the fields of the same names.
                    public void showReplayAndPlay(TextView tvCheckBack, List playBackText2VoiceBOList, LinearLayout lvContent,
                                                  SignatureView standardSignatureView, SignatureView signatureView,
                                                  OrgSignatureView standardSignaErrortureView,
                                                  OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop, PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView scrollView) {

                        // The label switches to the replay text even when playback is skipped
                        // below.
                        tvCheckBack.setText("重新回放");
                        // While speech is still playing, nothing more is started here.
                        if (KDXFUtils.getKdxfUtils().isPlay()) {
                            return;
                        }
                        // Plays only while the comment panel is collapsed and fragment.isRuning is
                        // set.
                        if (!fragment.showMoreComment && fragment.isRuning) {
                            fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX,
                                standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);

                        }
                    }
                }, 300);
            }
        }, delay);
    }


    final WritingModel5Fragment fragment;
    /**
     * Flags shared with the drawers: isDrawPlayback gates the user thread, isDrawError marks user
     * drawing in progress, isDrawStand is tested as the standard drawing's flag.
     */
    final AtomicBoolean isInitFrist;
    final AtomicBoolean isDrawPlayback;
    final AtomicBoolean isDrawError;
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
     * Both point lists are read by index through the fragment's shared positions, not copied.
     */
    final List<AreaPointModel.WordPointDataItem> userWorkPointList;
    final List<AreaPointModel.WordPointDataItem> standarWorkPointList;
    final Double standTopX;
    final Double standTopY;
    final int standWidth;
    final int standHeight;
    final PlayBackModel playBackModel;
    /**
     * Spoken comment items, indexed by the play position of fragment.playBackVideoUtils.
     */
    final List<PlayBackText2VoiceBO> playBackText2VoiceBOList;
    final Double userTopX;
    final Double userTopY;
    final int userDataWidht;
    final int userDataHeight;
    final ScrollView scrollView;
}
