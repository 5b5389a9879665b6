/*
 * Caps this RecyclerView's measured height at a limit read from the MaxHeightRecyclerView
 * styleable. The two-argument constructor reads the limit, and onMeasure then replaces the
 * parent's height spec with an AT_MOST spec of that size. With a 300px limit and a parent offering
 * EXACTLY 800, the list is measured no taller than 300.
 */
package com.tellazo.alpha.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;

/**
 * @description: 带高度限制的RecyclerView
 */

public class MaxHeightRecycle extends RecyclerView {
    /**
     * Height limit in pixels; it stays 0, meaning no cap, when the one-argument constructor is
     * used.
     */
    private int mMaxHeight;

    public MaxHeightRecycle(Context context) {
        super(context);
    }

    public MaxHeightRecycle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs){
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Reads the first attribute of the styleable; match_parent or wrap_content come back
        // negative, so they also leave the height uncapped.
        mMaxHeight = a.getLayoutDimension(0, mMaxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST replaces even an EXACTLY spec from the parent, so the list wraps its content up
        // to the cap.
        int realSpec = mMaxHeight > 0
                ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, realSpec);
    }
}
