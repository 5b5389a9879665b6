package com.tellazo.alpha.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Full-screen container of the guide overlays: the hint views placed in it take their taps, and
 * every other touch is kept here, so nothing under the overlay reacts while the guide shows.
 */
public class FocusFragLayout extends FrameLayout {

    public FocusFragLayout(Context context) {
        super(context);
    }

    public FocusFragLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusFragLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Takes every touch no child took. Returning true for ACTION_DOWN keeps the rest of that
        // gesture here as well.
        return true;
    }
}
