package com.tellazo.alpha.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.core.content.ContextCompat;

import com.tellazo.alpha.R;
import com.tellazo.alpha.view.MyImageSpan;

/**
 * Builds the summary line of a feedback row: the text followed by an arrow icon that points up
 * while the row's tags are shown (expanded) and down while they are hidden, highlighted once the
 * row is answered (choice).
 */
public class FeedbackTextViewHelper {

    public static CharSequence setRightImage(Context context, String text, boolean expanded, boolean choice) {
        int resId;
        if (expanded) {
            resId = choice ? R.mipmap.feedback_arrow_up_select : R.mipmap.feedback_arrow_up;
        } else {
            resId = choice ? R.mipmap.feedback_arrow_down_select : R.mipmap.feedback_arrow_down;
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // The trailing space is the character the image span covers, at index text.length();
        // without a drawable it stays a plain space.
        SpannableString spannable = new SpannableString(text + " ");
        if (drawable != null) {
            // A 14 dp square icon, in pixels for this screen's density.
            int size = DPUtils.dip2px(context, 14);
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new MyImageSpan(drawable), text.length(), text.length() + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
