package com.tellazo.alpha.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for number answers: digits only, at most 2 of them for the arithmetic check (two
 * numbers of 1–20 add up to at most 40), at most 3 for a score (0–100).
 */
public class CalculateCodeFilter implements InputFilter {

    private final int maxLength;

    public CalculateCodeFilter() {
        this(false);
    }

    /**
     * @param score true for a score field (up to 3 digits)
     */
    public CalculateCodeFilter(boolean score) {
        this.maxLength = score ? 3 : 2;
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
        // Room left once the replaced range is removed: with maxLength 2, dest "1" and an
        // insertion at its end (dstart = dend = 1), room is 2 - (1 - 0) = 1.
        int room = maxLength - (dest.length() - (dend - dstart));
        if (room <= 0) {
            return "";
        }
        if (digits.length() > room) {
            digits.setLength(room);
        }
        // Null keeps the typed text as it is, which is only right when no character was dropped or
        // cut.
        if (digits.length() == end - start) {
            return null;
        }
        return digits.toString();
    }
}
