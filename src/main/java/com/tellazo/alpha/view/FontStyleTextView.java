package com.tellazo.alpha.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shows the practised characters; the layouts and adapters look it up by this
 * type. It draws in the app's default typeface.
 */
public class FontStyleTextView extends AppCompatTextView {

    public FontStyleTextView(Context context) {
        this(context, null);
    }

    public FontStyleTextView(Context context, AttributeSet attrs) {
        // Passes textViewStyle rather than 0, so the theme's text style still applies as it does
        // to a plain TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FontStyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
