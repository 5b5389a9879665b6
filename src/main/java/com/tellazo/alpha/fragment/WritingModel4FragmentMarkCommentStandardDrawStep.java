/*
 * Draws the standard answer on the mark-comment view one point per run, using the shared lists,
 * views, offsets and flags held by `owner.parent.root`. Each run reads the point at
 * `fragment.standarDrawPositon`, advances that index, adds the converted dot to
 * `standardSignatureView`, and reposts itself on `drawHanler`. The delay is 200 ms after a type-2
 * dot and `newSrawStandarPaintTime` ms otherwise. When the points run out, `isDrawStand` is
 * cleared. If `isDrawError` is still set nothing more happens; otherwise the button text changes
 * and comment playback may start.
 */
package com.tellazo.alpha.fragment;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

class WritingModel4FragmentMarkCommentStandardDrawStep implements Runnable {
    final WritingModel4FragmentMarkCommentDrawRun owner;
    final int newSrawStandarPaintTime;

    WritingModel4FragmentMarkCommentStandardDrawStep(WritingModel4FragmentMarkCommentDrawRun closure, int paintTime) {
        super();
        owner = closure;
        newSrawStandarPaintTime = paintTime;
    }

    @Override
    public void run() {
        // This runnable never resets the index, so running it again draws nothing until the index
        // is set back below the list size.
        if (owner.parent.root.fragment.standarDrawPositon < owner.parent.root.standarWorkPointList.size()) {
            // 如果标准答案还有点就继续绘制
            owner.parent.root.isDrawStand.set(true);
            AreaPointModel.WordPointDataItem pointDataItem = (AreaPointModel.WordPointDataItem) owner.parent.root.standarWorkPointList.get(owner.parent.root.fragment.standarDrawPositon);
            owner.parent.root.fragment.standarDrawPositon++;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(owner.parent.root.standTopX, owner.parent.root.standTopY, pointDataItem);
            owner.parent.root.standardSignatureView.addDot(dot, owner.parent.root.standWidth, owner.parent.root.standHeight, owner.parent.root.playBackModel.getStand_pen_version());
            // Type 2 gets the longer 200 ms pause. With a paint time of 15, a stroke of type 0, 1,
            // 1, 2 takes 15 + 15 + 15 + 200 = 245 ms before the next stroke starts.
            if (dot.type == 2) {
                // 抬笔后稍作停顿再绘制下一笔
                owner.parent.root.fragment.drawHanler.postDelayed(this, 200);
            } else {
                owner.parent.root.fragment.drawHanler.postDelayed(this, newSrawStandarPaintTime);
            }
        } else {
            // 标准答案绘制结束
            owner.parent.root.isDrawStand.set(false);
            // 如果出错答案没有绘制完
            if (owner.parent.root.isDrawError.get()) {
                // 什么也不用干
            } else {
                // The label changes whenever the error replay is not running, even when the
                // playback below is skipped.
                owner.parent.root.tvCheckBack.setText("重新回放");
                //如果没有自动播放
                if (!KDXFUtils.getKdxfUtils().
                        isPlay() && !owner.parent.root.fragment.showMoreComment && owner.parent.root.fragment.isRuning) {
                    // The root's full set of views, offsets and sizes is passed to `playVideo`
                    // unchanged.
                    owner.parent.root.fragment.playVideo(owner.parent.root.playBackText2VoiceBOList,
                            owner.parent.root.lvContent, owner.parent.root.standardSignatureView,
                            owner.parent.root.signatureView, owner.parent.root.standardSignaErrortureView,
                            owner.parent.root.signatureErrorView, owner.parent.root.standardSignaErrortureViewButtom,
                            owner.parent.root.signatureErrorViewButtom, owner.parent.root.standardSignaErrortureViewTop,
                            owner.parent.root.signatureErrorViewTop, owner.parent.root.playBackModel,
                            owner.parent.root.userTopX, owner.parent.root.userTopY,
                            owner.parent.root.standTopX, owner.parent.root.standTopY,
                            owner.parent.root.userDataWidht, owner.parent.root.userDataHeight,
                            owner.parent.root.standWidth, owner.parent.root.standHeight, owner.parent.root.n);
                }
            }
        }
    }
}
