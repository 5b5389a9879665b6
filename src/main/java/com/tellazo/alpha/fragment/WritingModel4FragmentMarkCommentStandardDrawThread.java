/*
 * Draws the standard answer as a blocking loop. It sleeps between points and hands each `addDot`
 * to the view's queue through `tvCheckBack.post`. The loop runs while `isDrawPlayback` is true,
 * points remain at `fragment.standarDrawPositon`, and `markCommentDialog` exists and is showing.
 * When any of these fails, `isDrawStand` is cleared. If playback was switched off, the standard
 * view is cleared and the loop ends. If the error replay is still drawing or the dialog is gone,
 * the loop ends with nothing else. Otherwise the label is updated and `playVideo` may start, as in
 * the handler-based step.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

import java.util.List;

class WritingModel4FragmentMarkCommentStandardDrawThread implements Runnable {
    final WritingModel4FragmentMarkCommentDrawRun owner;
    final int drawStandUp;
    final int newSrawStandarPaintTime;

    WritingModel4FragmentMarkCommentStandardDrawThread(WritingModel4FragmentMarkCommentDrawRun closure, int standUpTime,
                                   int paintTime) {
        super();
        owner = closure;
        drawStandUp = standUpTime;
        newSrawStandarPaintTime = paintTime;
    }

    @Override
    public void run() {
        while (true) {
            // All four conditions are read again on every pass. Clearing `isDrawPlayback` or
            // dismissing the dialog therefore stops drawing within one sleep, of either
            // `drawStandUp` or `newSrawStandarPaintTime` ms.
            if (owner.parent.root.isDrawPlayback.get()
                    && owner.parent.root.fragment.standarDrawPositon
                    < owner.parent.root.standarWorkPointList.size()
                    && owner.parent.root.fragment.markCommentDialog != null
                    && owner.parent.root.fragment.markCommentDialog.isShowing()) {
                // 如果标准答案还有点就继续绘制
                owner.parent.root.isDrawStand.set(true);
                AreaPointModel.WordPointDataItem pointDataItem = (AreaPointModel.WordPointDataItem) owner.parent.root.standarWorkPointList.get(owner.parent.root.fragment.standarDrawPositon);
                // The index is advanced here, while the drawing happens later when the posted
                // lambda runs. Because `dot` is a local captured by the lambda, that later draw
                // still uses this point after the index has moved on.
                owner.parent.root.fragment.standarDrawPositon++;
                AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(owner.parent.root.standTopX, owner.parent.root.standTopY, pointDataItem);
                // `addDot` is posted rather than called directly, because this loop sleeps between
                // points.
                owner.parent.root.tvCheckBack.post(() -> owner.parent.root.standardSignatureView.addDot(dot, owner.parent.root.standWidth, owner.parent.root.standHeight, owner.parent.root.playBackModel.getStand_pen_version()));
                try {
                    // With `drawStandUp` at 200 and paint time at 15, a stroke of type 0, 1, 2
                    // waits 15 + 15 + 200 = 230 ms before the next stroke's first point.
                    if (dot.type == 2) {
                        // 抬笔后稍作停顿再绘制下一笔
                        Thread.sleep(drawStandUp);
                    } else {
                        Thread.sleep(newSrawStandarPaintTime);
                    }
                } catch (Exception e) {
                }
            } else {
                //标准答案绘制结束
                owner.parent.root.isDrawStand.set(false);
                // Playback was switched off, so the partly drawn standard answer is wiped from the
                // view's queue before the loop exits.
                if (!owner.parent.root.isDrawPlayback.get()) {
                    owner.parent.root.tvCheckBack.post(new Runnable() {
                        @Override
                        public void run() {
                            owner.parent.root.standardSignatureView.clear();
                        }
                    });
                    // This sets the interrupt flag on the running thread; the loop itself ends
                    // through the `break`.
                    Thread.currentThread().interrupt();
                    break;

                } else {
                    //出错答案没有绘制完，什么也不用干
                    if (owner.parent.root.isDrawError.get()
                            || owner.parent.root.fragment.markCommentDialog == null
                            || !owner.parent.root.fragment.markCommentDialog.isShowing()) {
                        break;
                    }
                    // Root fields are copied into locals here, so the posted runnable uses the
                    // values read at loop exit, not whatever the root holds later.
                    TextView tv = owner.parent.root.tvCheckBack;
                    List playBackText2VoiceBOList = owner.parent.root.playBackText2VoiceBOList;
                    LinearLayout lvContent = owner.parent.root.lvContent;
                    SignatureView standardSignatureView = owner.parent.root.standardSignatureView;
                    SignatureView signatureView = owner.parent.root.signatureView;
                    OrgSignatureView standardSignaErrortureView = owner.parent.root.standardSignaErrortureView;
                    OrgSignatureView signatureErrorView = owner.parent.root.signatureErrorView;
                    OrgSignatureView standardSignaErrortureViewButtom = owner.parent.root.standardSignaErrortureViewButtom;
                    OrgSignatureView signatureErrorViewButtom = owner.parent.root.signatureErrorViewButtom;
                    OrgSignatureView standardSignaErrortureViewTop = owner.parent.root.standardSignaErrortureViewTop;
                    OrgSignatureView signatureErrorViewTop = owner.parent.root.signatureErrorViewTop;
                    PlayBackModel playBackModel = owner.parent.root.playBackModel;
                    Double userTopX = owner.parent.root.userTopX;
                    Double userTopY = owner.parent.root.userTopY;
                    Double standTopX = owner.parent.root.standTopX;
                    Double standTopY = owner.parent.root.standTopY;
                    int userDataWidht = owner.parent.root.userDataWidht;
                    int userDataHeight = owner.parent.root.userDataHeight;
                    int standWidth = owner.parent.root.standWidth;
                    int standHeight = owner.parent.root.standHeight;
                    ScrollView n = owner.parent.root.n;
                    // 切换到UI线程更新文字并继续播放点评
                    tv.post(new Runnable() {
                        public void run() {
                            // The playing, extra-comment and running checks below are evaluated
                            // when the posted runnable executes, not when the loop ended.
                            tv.setText("重新回放");
                            //如果没有自动播放
                            if (!KDXFUtils.getKdxfUtils()
                            .isPlay() && !owner.parent.root.fragment.showMoreComment && owner.parent.root.fragment.isRuning) {
                                owner.parent.root.fragment.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView,
                                        standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop,
                                        signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, n);
                            }
                        }
                    });
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
    }
}
