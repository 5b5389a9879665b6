/*
 * Replays a stored standard stroke into the error-display view at `position`, one point per run.
 * Each run reads the point at the fragment's shared `positionShow` index and advances that index.
 * It converts the point with the stand offsets, adds it to the view with the stand size and pen
 * version, then reposts itself on `teacherHandler`. When the index reaches the list size, the two
 * close controls for that position are hidden after 5 s. The runnable only ever increments the
 * index, so a replay starting at any value other than 0 skips the earlier points.
 */
package com.tellazo.alpha.fragment;

import android.view.View;

import com.galvero.structure.AFDot;
import com.galvero.structure.DotType;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;

import java.util.List;

class WritingModel4FragmentErrorShowReplayStep implements Runnable {
    WritingModel4FragmentErrorShowReplayStep(WritingModel4Fragment writingModel4Fragment, List list, Double double1,
                             Double double2, int i, int i1, int i2, PlayBackModel playBackModel1) {
        fragment = writingModel4Fragment;
        standarWorkPointList = list;
        standTopX = double1;
        standTopY = double2;
        position = i;
        standWidth = i1;
        standHeight = i2;
        playBackModel = playBackModel1;
    }

    final WritingModel4Fragment fragment;
    final List standarWorkPointList;
    final Double standTopX;
    final Double standTopY;
    final int position;
    final int standWidth;
    final int standHeight;
    final PlayBackModel playBackModel;

    public void run() {
        // The index is a fragment field rather than a field here, so its value carries over
        // between posts and is shared with anything else that reads it.
        if (fragment.positionShow < standarWorkPointList.size()) {
            AreaPointModel.WordPointDataItem pointDataItem = (AreaPointModel.WordPointDataItem) standarWorkPointList.get(fragment.positionShow);
            // The index is advanced before drawing, so the next post reads the next point.
            fragment.positionShow++;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, pointDataItem);
            fragment.errorShow.get(position).addDot(dot, standWidth, standHeight, playBackModel.getStand_pen_version());
            if (dot.type == DotType.PEN_ACTION_UP.getValue()) {
                // 抬笔后稍作停顿再绘制下一笔
                fragment.teacherHandler.postDelayed(this, 200);
            } else {
                // Every dot that is not pen-up waits 15 ms. A stroke of 20 move points therefore
                // takes about 300 ms, plus 200 ms after each pen-up.
                fragment.teacherHandler.postDelayed(this, 15);
            }
        } else {
            // This branch is reached only once the list is exhausted. The 5000 ms delay is posted
            // on the view itself, not on `teacherHandler`.
            fragment.errorShow.get(position).postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragment.errorCloseRelativeArray.get(position).setVisibility(View.GONE);
                    fragment.errorCloseImagerArray.get(position).setVisibility(View.GONE);
                }
            }, 5000);
        }
    }
}
