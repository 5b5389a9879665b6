package com.tellazo.alpha.utils;

/**
 * String checks.
 */
public class StringUtils {

    /**
     * True when simple is made only of letters (either case) and digits.
     */
    public static boolean isLetterDigit(String simple) {
        // Empty fails, because + needs at least one character; null throws NullPointerException.
        return simple.matches("^[a-z0-9A-Z]+$");
    }
}
