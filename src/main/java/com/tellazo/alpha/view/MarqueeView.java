package com.tellazo.alpha.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * One line of text that scrolls sideways without end when it is wider than the view (a marquee),
 * e.g. a long task title on a today's-task card. stopRoll pauses the scrolling and continueRoll
 * resumes it, so a list can hold its marquees still while the screen is in the background.
 */
public class MarqueeView extends AppCompatTextView {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    /**
     * Shows the text and starts scrolling it (if it does not fit).
     */
    public void setContent(String content) {
        setText(content);
        // A marquee runs only while the view is selected or focused; selecting does not take
        // focus.
        setSelected(true);
    }

    public void stopRoll() {
        // Deselecting stops the marquee; continueRoll selects it again.
        setSelected(false);
    }

    public void continueRoll() {
        setSelected(true);
    }
}
