/*
 * Replays a handwriting comparison inside the mark-comment dialog. Each point of a standard sample
 * list and of a user list becomes a dot added to its SignatureView, one at a time, with a
 * per-point delay chosen so a long list finishes in about five seconds. Short lists are paced by
 * repeated posts on the fragment's drawHanler. Long ones run on background threads (the standard
 * one via WritingExperienceFragmentNewMarkCommentReplayStandardDraw, the user one via
 * drawUserReplayOnThread), which post each dot back to the UI. The fragment's two draw cursors and
 * the shared isDrawStand and isDrawError flags link the two drawings, so whichever finishes second
 * restores the button text and may start fragment.playVideo, while the first comment text is
 * spoken in parallel.
 */
package com.tellazo.alpha.stage.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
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
 * The second step of the 重新回放 click in WritingExperienceFragment's mark-comment dialog
 * (showNewMarkCommentDialog), 200 ms after the views were reset: it redraws the sample and the
 * user's strokes (by the handler, or by a thread when a stroke is long) and then speaks the
 * comments. The anonymous Runnable the click posted; its thread and UI steps run through
 * WritingExperienceFragmentNewMarkCommentReplayUserDraw and
 * WritingExperienceFragmentNewMarkCommentReplayEnd.
 */
final class WritingExperienceFragmentNewMarkCommentReplayRun implements Runnable {
    /**
     * Every field is a constructor argument kept as is, so the anonymous handler runnables and the
     * helpers built in run() reach the same views, lists, offsets and sizes; the TopX/TopY offsets
     * and the width/height pairs feed each dot conversion and addDot call.
     */
    final WritingExperienceFragment fragment;
    final View v;
    final TextView tv_check_back;
    final PlayBackModel playBackModel;
    final List<PlayBackText2VoiceBO> playBackText2VoiceBOList;
    final LinearLayout lv_other_comment;
    final LinearLayout lv_other_comment1;
    final SignatureView stand_signature_view;
    final SignatureView signature_view;
    final OrgSignatureView stand_signature_error_view;
    final OrgSignatureView signature_error_view;
    final OrgSignatureView stand_signature_error_view_buttom;
    final OrgSignatureView signature_error_view_buttom;
    final OrgSignatureView stand_signature_error_view_top;
    final OrgSignatureView signature_error_view_top;
    final List<AreaPointModel.WordPointDataItem> userWordPoints;
    final List<AreaPointModel.WordPointDataItem> standarWorkPointList;
    /**
     * Shared with the helper runnables: isDrawStand is true while standard points are being drawn,
     * isDrawError while user points are, and isDrawPlayback, set true by a thread path, keeps
     * drawUserReplayOnThread's loop going until it turns false.
     */
    final AtomicBoolean isDrawStand;
    final AtomicBoolean isDrawError;
    final AtomicBoolean isDrawPlayback;
    final Double userTopX;
    final Double userTopY;
    final Double standTopX;
    final Double standTopY;
    final int userDataWidht;
    final int userDataHeight;
    final int standWidth;
    final int standHeight;
    final ScrollView sv_view;

    WritingExperienceFragmentNewMarkCommentReplayRun(WritingExperienceFragment fragment, View v, TextView tv_check_back, PlayBackModel playBackModel, List<PlayBackText2VoiceBO> playBackText2VoiceBOList, LinearLayout lv_other_comment, LinearLayout lv_other_comment1, SignatureView stand_signature_view, SignatureView signature_view, OrgSignatureView stand_signature_error_view, OrgSignatureView signature_error_view, OrgSignatureView stand_signature_error_view_buttom, OrgSignatureView signature_error_view_buttom, OrgSignatureView stand_signature_error_view_top, OrgSignatureView signature_error_view_top, List<AreaPointModel.WordPointDataItem> userWordPoints, List<AreaPointModel.WordPointDataItem> standarWorkPointList, AtomicBoolean isDrawStand, AtomicBoolean isDrawError, AtomicBoolean isDrawPlayback, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView sv_view) {
        this.fragment = fragment;
        this.v = v;
        this.tv_check_back = tv_check_back;
        this.playBackModel = playBackModel;
        this.playBackText2VoiceBOList = playBackText2VoiceBOList;
        this.lv_other_comment = lv_other_comment;
        this.lv_other_comment1 = lv_other_comment1;
        this.stand_signature_view = stand_signature_view;
        this.signature_view = signature_view;
        this.stand_signature_error_view = stand_signature_error_view;
        this.signature_error_view = signature_error_view;
        this.stand_signature_error_view_buttom = stand_signature_error_view_buttom;
        this.signature_error_view_buttom = signature_error_view_buttom;
        this.stand_signature_error_view_top = stand_signature_error_view_top;
        this.signature_error_view_top = signature_error_view_top;
        this.userWordPoints = userWordPoints;
        this.standarWorkPointList = standarWorkPointList;
        this.isDrawStand = isDrawStand;
        this.isDrawError = isDrawError;
        this.isDrawPlayback = isDrawPlayback;
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.standTopX = standTopX;
        this.standTopY = standTopY;
        this.userDataWidht = userDataWidht;
        this.userDataHeight = userDataHeight;
        this.standWidth = standWidth;
        this.standHeight = standHeight;
        this.sv_view = sv_view;
    }

    @Override
    public void run() {
        // Re-enables the view passed in as v before any drawing starts.
        v.setEnabled(true);
        // Per-point delay for the user strokes is 15 ms unless 15 ms per point would exceed 5000
        // ms; then it is 5000 divided by the point count, rounded down. For example, 200 points
        // give 3000 ms, so 15 stays, while 500 points give 7500 ms, so the delay is 5000 / 500 =
        // 10.
        int drawTime = 15;
        if (userWordPoints.size() * 15 > 5000) {
            drawTime = new BigDecimal(5000).divide(new BigDecimal(userWordPoints.size()), RoundingMode.DOWN).intValue();
        }
        // Pause after a type-2 user dot on the handler path, computed as delay × 200 / 15; the
        // handler path only runs with a delay of 15, so it is 200 ms there.
        int drawUsserUp = new BigDecimal(drawTime * 200).divide(new BigDecimal(15), RoundingMode.DOWN).intValue();
        int srawStandarPaintTime = 15;
        // The standard test uses integer division, so it switches only at 400 points or more (400
        // × 15 / 1000 = 6, giving 5000 / 400 = 12 ms). At 350 points, 5250 / 1000 = 5 keeps 15 ms
        // even though that pace takes over five seconds.
        if ((standarWorkPointList.size() * 15 / 1000) > 5) {
            srawStandarPaintTime = new BigDecimal(5000).divide(new BigDecimal(standarWorkPointList.size()), RoundingMode.DOWN).intValue();
        }
        int drawStandUp = new BigDecimal(srawStandarPaintTime * 200).divide(new BigDecimal(15), RoundingMode.DOWN).intValue();
        // A delay still at 15 means a short standard list, drawn on the UI handler; any smaller
        // value goes to a background thread.
        if (srawStandarPaintTime == 15) {
            int finalDraw = srawStandarPaintTime;
            fragment.drawHanler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each post draws the standard point at the fragment's cursor, advances it and
                    // reschedules itself; a cursor already at the list size draws nothing and goes
                    // straight to the finish branch.
                    if (fragment.standarDrawPositon < standarWorkPointList.size()) {
                        isDrawStand.set(true);
                        final AreaPointModel.WordPointDataItem wordPointDataItem = standarWorkPointList.get(fragment.standarDrawPositon);
                        fragment.standarDrawPositon++;
                        AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointDataItem);
                        stand_signature_view.addDot(dot, standWidth, standHeight, playBackModel.getStand_pen_version());
                        // Dots of type 2 get a fixed 200 ms pause before the next point; all
                        // others use the 15 ms pace.
                        if (dot.type == 2) {
                            fragment.drawHanler.postDelayed(this, 200);
                        } else {
                            fragment.drawHanler.postDelayed(this, finalDraw);
                        }
                    } else {
                        // Standard drawing is done. Only if the user drawing has also finished
                        // (isDrawError false) does this side restore the button text. It then
                        // starts playVideo when no speech is playing, showMoreComment is false and
                        // isRuning is true. The user side makes the mirror check, so the later
                        // finisher triggers it.
                        isDrawStand.set(false);
                        if (!isDrawError.get()) {
                            tv_check_back.setText("重新回放");
                            if (!KDXFUtils.getKdxfUtils().isPlay()) {
                                if (!fragment.showMoreComment && fragment.isRuning) {
                                    fragment.playVideo(playBackText2VoiceBOList, lv_other_comment, lv_other_comment1, stand_signature_view, signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, sv_view);
                                }
                            }
                        }
                    }
                }
            }, 0);

        } else {
            // Marks the thread path active so the helper's loop runs; the thread is a daemon, so
            // it does not keep the process alive on its own.
            isDrawPlayback.set(true);
            int finalDraw1 = srawStandarPaintTime;
            Runnable runnable = new WritingExperienceFragmentNewMarkCommentReplayStandardDraw(fragment, isDrawPlayback, standarWorkPointList, isDrawStand, standTopX, standTopY, tv_check_back, stand_signature_view, standWidth, standHeight, playBackModel, finalDraw1, isDrawError, playBackText2VoiceBOList, lv_other_comment, lv_other_comment1, signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, userTopX, userTopY, userDataWidht, userDataHeight, sv_view);
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            thread.start();
        }

        // Same scheme for the user strokes, with the user cursor, offsets, sizes and pen version;
        // a drawTime of 15 means 333 points or fewer.
        if (drawTime == 15) {
            int finalDrawTime = drawTime;
            fragment.drawHanler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fragment.userStandDrawPositon < userWordPoints.size()) {
                        isDrawError.set(true);
                        final AreaPointModel.WordPointDataItem wordPointDataItem = userWordPoints.get(fragment.userStandDrawPositon);
                        fragment.userStandDrawPositon++;
                        AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);
                        signature_view.addDot(dot, userDataWidht, userDataHeight, playBackModel.getPen_version());
                        // Type-2 user dots wait drawUsserUp, which is 200 ms here, instead of the
                        // point delay.
                        if (dot.type == 2) {
                            fragment.drawHanler.postDelayed(this, drawUsserUp);
                        } else {
                            fragment.drawHanler.postDelayed(this, finalDrawTime);
                        }
                    } else {
                        // Mirror of the standard finish: only when isDrawStand is also false does
                        // this side restore the text and possibly start playVideo.
                        isDrawError.set(false);
                        if (!isDrawStand.get()) {
                            tv_check_back.setText("重新回放");
                            if (!KDXFUtils.getKdxfUtils().isPlay()) {
                                if (!fragment.showMoreComment && fragment.isRuning) {
                                    fragment.playVideo(playBackText2VoiceBOList, lv_other_comment, lv_other_comment1, stand_signature_view, signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, sv_view);
                                }
                            }
                        }
                    }
                }
            }, 0);
        } else {
            // Long user lists (more than 333 points) are drawn by drawUserReplayOnThread through
            // WritingExperienceFragmentNewMarkCommentReplayUserDraw at the reduced delay, for
            // example 10 ms for 500 points.
            isDrawPlayback.set(true);
            int newDrawUserPaintTime = drawTime;
            Thread thread = new Thread(new WritingExperienceFragmentNewMarkCommentReplayUserDraw(this, isDrawPlayback, userWordPoints, isDrawError, userTopX, userTopY, newDrawUserPaintTime, tv_check_back, signature_view, userDataWidht, userDataHeight, playBackModel, isDrawStand, playBackText2VoiceBOList, lv_other_comment, lv_other_comment1, stand_signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, standTopX, standTopY, standWidth, standHeight, sv_view));
            thread.start();
        }
        // Speech restarts from the first comment; the listener below compares its play position
        // against this start.
        fragment.playBackVideoUtils.setPlayPosition(0);
        // Registered before the first text2Video call so callbacks from this replay's speech reach
        // it. Each callback clears the six error overlay views, then calls playVideo if drawing is
        // still running and the play position is below 1, or if no drawing is running. While
        // drawing continues with a position of 1 or more, nothing further is started here.
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> {
            stand_signature_error_view.clear();
            signature_error_view.clear();
            stand_signature_error_view_buttom.clear();
            signature_error_view_buttom.clear();
            stand_signature_error_view_top.clear();
            signature_error_view_top.clear();
            if ((isDrawError.get() || isDrawStand.get()) && fragment.playBackVideoUtils.getPlayPosition() < 1) {
                fragment.playVideo(playBackText2VoiceBOList, lv_other_comment, lv_other_comment1, stand_signature_view, signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, sv_view);
            } else if (!isDrawError.get() && !isDrawStand.get()) {
                fragment.playVideo(playBackText2VoiceBOList, lv_other_comment, lv_other_comment1, stand_signature_view, signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, sv_view);
            }
        });
        // Only the first comment text is spoken here; an empty list speaks nothing.
        if (playBackText2VoiceBOList.size() > 0) {
            KDXFUtils.getKdxfUtils().text2Video(playBackText2VoiceBOList.get(0).getText());
        }
    }

    /**
     * Runs on the background thread for long user lists, pacing points by sleeping instead of by
     * the handler. Every addDot goes to the main thread through tv_check_back.post, since Android
     * views must be changed there. Parameters mirror the fields of the same names.
     */
    public void drawUserReplayOnThread(AtomicBoolean isDrawPlayback, List<AreaPointModel.WordPointDataItem> userWordPoints, AtomicBoolean isDrawError, Double userTopX, Double userTopY, int newDrawUserPaintTime, TextView tv_check_back, SignatureView signature_view, int userDataWidht, int userDataHeight, PlayBackModel playBackModel, AtomicBoolean isDrawStand, List<PlayBackText2VoiceBO> playBackText2VoiceBOList, LinearLayout lv_other_comment, LinearLayout lv_other_comment1, SignatureView stand_signature_view, OrgSignatureView stand_signature_error_view, OrgSignatureView signature_error_view, OrgSignatureView stand_signature_error_view_buttom, OrgSignatureView signature_error_view_buttom, OrgSignatureView stand_signature_error_view_top, OrgSignatureView signature_error_view_top, Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView sv_view) {
        while (isDrawPlayback.get() && fragment.userStandDrawPositon < userWordPoints.size()) {
            // Closing or dropping the dialog ends the loop early. isDrawPlayback is still true
            // then, so the code below takes the normal-end branch but skips posting the end step
            // because the dialog check fails.
            if (fragment.markCommentDialog == null || !fragment.markCommentDialog.isShowing()) {
                break;
            }
            isDrawError.set(true);
            final AreaPointModel.WordPointDataItem wordPointDataItem = userWordPoints.get(fragment.userStandDrawPositon);
            fragment.userStandDrawPositon++;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);
            // Type-2 dots pause 100 ms here, unlike the 200 ms on the handler path; any exception
            // from sleep, including an interrupt, is ignored and the loop continues.
            try {
                if (dot.type == 2) {
                    Thread.sleep(100);
                } else {
                    Thread.sleep(newDrawUserPaintTime);
                }
            } catch (Exception e) {
            }
            // The dot is a final local captured by the lambda, so each posted task adds its own
            // point even after the cursor has moved on.
            tv_check_back.post(() -> {
                signature_view.addDot(dot, userDataWidht, userDataHeight, playBackModel.getPen_version());
            });
        }
        // A false isDrawPlayback means the replay was stopped: the user view is cleared on the UI
        // thread and the thread sets its own interrupt flag before returning.
        if (!isDrawPlayback.get()) {
            tv_check_back.post(() -> {
                signature_view.clear();
            });
            Thread.currentThread().interrupt();
        } else {
            // Normal end: the user drawing is marked finished. If the standard drawing is also
            // done and the dialog is still shown, the end step is posted to the UI thread.
            isDrawError.set(false);
            if (!isDrawStand.get()) {
                if (fragment.markCommentDialog != null && fragment.markCommentDialog.isShowing()) {
                    tv_check_back.post(new WritingExperienceFragmentNewMarkCommentReplayEnd(this, tv_check_back, playBackText2VoiceBOList, lv_other_comment, lv_other_comment1, stand_signature_view, signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, sv_view));
                }
            }
            Thread.currentThread().interrupt();
        }

    }

    /**
     * Finish for the thread path, matching the handler path's finish branch: it restores the
     * button text and starts playVideo only when no speech is playing, showMoreComment is false
     * and the fragment's isRuning is true.
     */
    public void finishReplay(TextView tv_check_back, List<PlayBackText2VoiceBO> playBackText2VoiceBOList, LinearLayout lv_other_comment, LinearLayout lv_other_comment1, SignatureView stand_signature_view, SignatureView signature_view, OrgSignatureView stand_signature_error_view, OrgSignatureView signature_error_view, OrgSignatureView stand_signature_error_view_buttom, OrgSignatureView signature_error_view_buttom, OrgSignatureView stand_signature_error_view_top, OrgSignatureView signature_error_view_top, PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView sv_view) {
        tv_check_back.setText("重新回放");
        if (!KDXFUtils.getKdxfUtils().isPlay()) {
            if (!fragment.showMoreComment && fragment.isRuning) {
                fragment.playVideo(playBackText2VoiceBOList, lv_other_comment, lv_other_comment1, stand_signature_view, signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, sv_view);
            }
        }

    }
}
