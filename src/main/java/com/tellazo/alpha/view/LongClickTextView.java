package com.tellazo.alpha.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button with a second action on long press (e.g. "sync offline data" on tap, "delete the
 * pen's offline data" on long press). A long press that the listener consumes does not also click.
 */
public class LongClickTextView extends AppCompatTextView {

    public LongClickTextView(Context context) {
        super(context);
    }

    public LongClickTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LongClickTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnLongClickText(OnLongClickListener listener) {
        // setOnLongClickListener(null) leaves long-clickable as it was, so it is set to false here
        // first.
        setLongClickable(listener != null);
        setOnLongClickListener(listener);
    }
}
