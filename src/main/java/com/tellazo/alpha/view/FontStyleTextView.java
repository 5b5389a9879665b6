package com.tellazo.alpha.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that writes the practised characters in the model-writing typeface (楷体, asset
 * "fonts/kaiti.ttf"). Without that asset it keeps the default typeface.
 */
public class FontStyleTextView extends AppCompatTextView {

    private static final String FONT_ASSET = "fonts/kaiti.ttf";
    private static Typeface typeface;
    private static boolean loaded;

    public FontStyleTextView(Context context) {
        this(context, null);
    }

    public FontStyleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FontStyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface font = font(context);
        if (font != null) {
            setTypeface(font);
        }
    }

    private static synchronized Typeface font(Context context) {
        if (!loaded) {
            loaded = true;
            try {
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_ASSET);
            } catch (RuntimeException e) {
                Log.w("FontStyleTextView", FONT_ASSET + " not found, default typeface used");
            }
        }
        return typeface;
    }
}
