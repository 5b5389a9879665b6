package com.tellazo.alpha.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for number fields (phone, SMS code): accepts digits only, up to maxLength of them.
 */
public class MyNumberLengthFilter implements InputFilter {

    private final int maxLength;

    public MyNumberLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder digits = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        // Room left once the replaced range is gone: maxLength 11, dest of 10 with 2 selected
        // gives 11 - 8 = 3.
        int room = maxLength - (dest.length() - (dend - dstart));
        if (room <= 0) {
            // Drops the whole input; a deletion has an empty source anyway, so deleting still
            // works.
            return "";
        }
        if (digits.length() > room) {
            // Keeps the leading digits that fit and drops the rest.
            digits.setLength(room);
        }
        if (digits.length() == end - start) {
            // Nothing removed: keep the source as it is.
            return null;
        }
        return digits.toString();
    }
}
