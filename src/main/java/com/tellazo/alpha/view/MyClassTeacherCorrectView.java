/*
 * Transparent freehand drawing surface that keeps separate strokes for each page, starting at page
 * 1. A touch-down builds a Graph from a new Paint and Path; move events extend that Path, and
 * onDraw paints the current page's visible strokes. Each page has two lists: the visible strokes
 * and a history that keeps removed strokes, so returnToLastStep can bring them back in order. The
 * visible list always matches the start of the history list, because removal only trims the
 * visible end and restore re-adds the next history entry.
 */
package com.tellazo.alpha.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.tellazo.alpha.R;

import java.util.ArrayList;

public class MyClassTeacherCorrectView extends View {
    /**
     * Stroke in progress; it is the same Path object stored in its Graph, so lineTo calls grow the
     * stroke already in the list.
     */
    Path mPath;
    private int page = 1;
    /**
     * Strokes drawn for each page, keyed by page number.
     */
    private SparseArray<ArrayList<Graph>> arrayListSparseArray = new SparseArray<>();
    /**
     * Full stroke history for each page, used to restore removed strokes.
     */
    private SparseArray<ArrayList<Graph>> orgArrayListSparseArray = new SparseArray<>();

    /**
     * Read once at construction; a color or size change affects only strokes that start after it,
     * since each Paint is built on touch-down.
     */
    private int lineColor = getResources().getColor(R.color.color_fb4f4d);
    private int lineSize = 5;

    public MyClassTeacherCorrectView(Context context) {
        super(context);
        init();
    }

    public MyClassTeacherCorrectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyClassTeacherCorrectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Creates the lists for page 1 so onDraw and onTouchEvent find them before any page change.
     */
    private void init(){
        ArrayList<Graph> arrayList = new ArrayList<>();
        ArrayList<Graph> orgArrayList = new ArrayList<>();
        arrayListSparseArray.put(page, arrayList);
        orgArrayListSparseArray.put(page, orgArrayList);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ArrayList<Graph> arrayList = arrayListSparseArray.get(page);
        for (Graph graph : arrayList) {
            canvas.drawPath(graph.path, graph.paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(lineColor);
                paint.setStrokeWidth(lineSize);
                paint.setStyle(Paint.Style.STROKE);
                mPath = new Path();
                mPath.moveTo(event.getX(), event.getY());//设置path的起点
                Graph graph = new Graph(paint, mPath);
                ArrayList<Graph> arrayList = arrayListSparseArray.get(page);
                ArrayList<Graph> orgArrayList = orgArrayListSparseArray.get(page);
                arrayList.add(graph);
                // Inserts at the new stroke's visible index. With two visible strokes and three in
                // history, the new stroke goes to history index 2 and the removed stroke moves to
                // index 3.
                orgArrayList.add(arrayList.size() - 1, graph);
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(event.getX(), event.getY());//每次移动，都把轨迹加到path里
                if(moveEvent != null){
                    moveEvent.moveing();
                }
                break;
        }
        // Redraws on every event, touch-up included, and returns true so the view keeps receiving
        // the gesture.
        invalidate();//通知系统刷新视图
        return true;

    }

    private class Graph{
        Paint paint;
        Path path;
        public Graph(Paint paint, Path path) {
            this.paint = paint;
            this.path = path;
        }
    }

    /**
     * Removes the stroke from the visible list only; it stays in history so returnToLastStep can
     * restore it.
     */
    public void removeLast(){
        ArrayList<Graph> arrayList = arrayListSparseArray.get(page);
        if (arrayList.size() > 0){
            arrayList.remove(arrayList.size() - 1);
            invalidate();
        }
    }

    /**
     * History is kept, so returnToLastStep can restore the cleared strokes one at a time from the
     * first.
     */
    public void removeAll(){
        ArrayList<Graph> arrayList = arrayListSparseArray.get(page);
        arrayList.clear();
        invalidate();
    }

    public void returnToLastStep(){
        ArrayList<Graph> arrayList = arrayListSparseArray.get(page);
        ArrayList<Graph> orgArrayList = orgArrayListSparseArray.get(page);
        if (arrayList.size() < orgArrayList.size()){
            // Equals the visible size, the first history entry not shown: with one visible and
            // three in history, history[1] is added back.
            int i = arrayList.size() - 1 + 1;
            arrayList.add(orgArrayList.get(i));
            invalidate();
        }
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    /**
     * Lists for a new page are made on first visit; returning to a visited page keeps its strokes.
     */
    public void nextPage(){
        page += 1;
        ArrayList<Graph> arrayList = arrayListSparseArray.get(page);
        if (arrayList == null){
            arrayList = new ArrayList<>();
            ArrayList<Graph> orgArrayList = new ArrayList<>();
            arrayListSparseArray.put(page, arrayList);
            orgArrayListSparseArray.put(page, orgArrayList);
        }
        invalidate();
    }

    public void lastPage(){
        // Page 1 is the lowest page.
        if (page == 1){
            return;
        }
        page -= 1;
        invalidate();
    }

    /**
     * Callback run on each move event after the point is added to the stroke.
     */
    public interface MoveEvent{
        void moveing();
    }

    private MoveEvent moveEvent;

    public void setMoveEvent(MoveEvent moveEvent) {
        this.moveEvent = moveEvent;
    }
}
