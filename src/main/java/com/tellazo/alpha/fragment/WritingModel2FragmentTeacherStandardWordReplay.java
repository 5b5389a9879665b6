/*
 * Replays a teacher's standard word into the signature view stored at this task's position in
 * fragment.signatureViewSparseArray1, one dot per run on fragment.teacherHandler. The cursor is
 * fragment.positionShow, read and advanced on each run. Dots follow each other after 15 ms, or
 * after 200 ms following a pen-up. When the points run out, the image and layout at the same
 * position are hidden 5 s later.
 */
package com.tellazo.alpha.fragment;

import android.view.View;

import com.galvero.structure.AFDot;
import com.galvero.structure.DotType;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;

import java.util.List;

class WritingModel2FragmentTeacherStandardWordReplay implements Runnable {
    final WritingModel2Fragment fragment;
    final int position;
    final List standarWorkPointList;
    final int standWidth;
    final Double standTopX;
    final Double standTopY;
    final int standHeight;

    WritingModel2FragmentTeacherStandardWordReplay(WritingModel2Fragment fragment, List standarWorkPointList, Double standTopX, Double standTopY, int position, int standWidth, int standHeight) {
        this.fragment = fragment;
        this.standarWorkPointList = standarWorkPointList;
        this.standTopX = standTopX;
        this.standTopY = standTopY;
        this.position = position;
        this.standWidth = standWidth;
        this.standHeight = standHeight;
    }

    public void run() {
        // Example: 100 points with 3 pen-ups take about 97*15 + 3*200 = 2055 ms to draw, and then
        // the 5000 ms hide delay begins.
        if (this.fragment.positionShow < this.standarWorkPointList.size()) {
            AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) this.standarWorkPointList.get(this.fragment.positionShow);
            this.fragment.positionShow++;
            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(this.standTopX, this.standTopY, wordPointDataItem);
            // The view is looked up by position on every dot, so the fragment's arrays must hold
            // an entry there for the whole replay.
            this.fragment.signatureViewSparseArray1.get(this.position).addDot(afDot, this.standWidth, this.standHeight);
            // Pen-up is tested through DotType here, not through the literal used by the other
            // replays.
            if (afDot.type== DotType.PEN_ACTION_UP.getValue()) {
                this.fragment.teacherHandler.postDelayed(this, 200);
            } else {
                this.fragment.teacherHandler.postDelayed(this, 15);
            }
        } else {
            // The hide is posted on the signature view rather than on teacherHandler, so it runs
            // once and is not part of the dot chain.
            this.fragment.signatureViewSparseArray1.get(this.position).postDelayed(new Runnable() {
                public void run() {
                    WritingModel2FragmentTeacherStandardWordReplay.this.fragment.imageViewSparseArray.get(WritingModel2FragmentTeacherStandardWordReplay.this.position).setVisibility(View.GONE);
                    WritingModel2FragmentTeacherStandardWordReplay.this.fragment.relativeLayoutSparseArray1.get(WritingModel2FragmentTeacherStandardWordReplay.this.position).setVisibility(View.GONE);
                }
            }, 5000);
        }
    }
}
