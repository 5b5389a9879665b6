/*
 * Lays out tag chips, one per practice error type, in rows that wrap to the available width.
 * setTags rebuilds one TextView chip per model, coloured from the model's colour string, and then
 * requests a new layout. onMeasure and onLayout walk the non-GONE children in the same order, with
 * the same spacing and the same wrap rule, so the rows that are measured are the rows that get
 * placed. Taps read the listener field when they happen, so a listener set after setTags still
 * receives them.
 */
package com.tellazo.alpha.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellazo.alpha.model.MyClassStudentSingleWordCorrectModel;

import java.util.List;

/**
 * A wrapping row of tags, one per error type of a practice ("type_name num"), each in the type's
 * colour. Tapping a tag reports that tag's type code, which the report screen uses to highlight
 * the cells of that type.
 */
public class TagCloudView extends ViewGroup {

    public interface OnTagClickListener {
        /**
         * @param position the tapped tag's type code (MyClassStudentSingleWordCorrectModel.getType())
         */
        void onTagClick(int position);
    }

    /**
     * Fallback chip colour, used when a model's colour string is empty or cannot be parsed.
     */
    private static final int DEFAULT_COLOR = 0xFFFE8E22;

    private OnTagClickListener onTagClickListener;
    /**
     * Gap in px between chips on a row and between rows; both onMeasure and onLayout use it.
     */
    private final int spacing;
    private final int paddingH;
    private final int paddingV;

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagCloudView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = dp(8);
        paddingH = dp(12);
        paddingV = dp(5);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Replaces the tags; null or empty clears the view.
     */
    public void setTags(List<MyClassStudentSingleWordCorrectModel> tags) {
        // Old chips are removed first, so repeated calls never pile up chips.
        removeAllViews();
        if (tags != null) {
            for (MyClassStudentSingleWordCorrectModel tag : tags) {
                addView(createTag(tag));
            }
        }
        requestLayout();
    }

    private TextView createTag(MyClassStudentSingleWordCorrectModel tag) {
        int color = parseColor(tag.getColor());
        TextView textView = new TextView(getContext());
        String name = tag.getType_name() == null ? "" : tag.getType_name();
        textView.setText(name + " " + tag.getNum());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setPadding(paddingH, paddingV, paddingH, paddingV);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(14));
        // dp(1) truncates to 0 on densities below 1, so the outline is kept at least one pixel
        // wide.
        background.setStroke(Math.max(1, dp(1)), color);
        // The fill is the tag colour at alpha 0x1A (about 10%), so the chip shows a faint tint of
        // its outline and text colour.
        background.setColor(Color.argb(0x1A, Color.red(color), Color.green(color), Color.blue(color)));
        textView.setBackground(background);
        // The model's type code is captured, not the chip's index, so the listener gets the code
        // that the report screen filters by.
        final int type = tag.getType();
        textView.setOnClickListener(v -> {
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(type);
            }
        });
        return textView;
    }

    private int parseColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            try {
                // Colour strings are accepted with or without a leading '#'. A malformed one
                // throws IllegalArgumentException and falls back to DEFAULT_COLOR.
                return Color.parseColor(color.startsWith("#") ? color : "#" + color);
            } catch (IllegalArgumentException ignored) {
                // fall through to the default colour
            }
        }
        return DEFAULT_COLOR;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, every chip fits on one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Chips are capped at the row width, so a chip longer than the row is shrunk to fit
            // and still gets a line of its own.
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth == Integer.MAX_VALUE ? 0 : maxWidth,
                            maxWidth == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Example with spacing 16 and maxWidth 300: chips of 120 and 100 share a row
            // (120+16+100=236). A third chip of 90 would make 342, so it starts a new row, and 236
            // is kept as the widest row. lineWidth > 0 keeps the first chip of a row from
            // wrapping.
            if (lineWidth > 0 && lineWidth + spacing + cw > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                height += lineHeight + spacing;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? spacing : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // The last row is never closed inside the loop, so its width and height are added here.
        usedWidth = Math.max(usedWidth, lineWidth);
        height += lineHeight;
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // x already includes the spacing after the previous chip, so this test matches the
            // onMeasure rule when the view gets the width it measured. The first chip of a row is
            // never moved down.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + spacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
