package com.tellazo.alpha.model;

/**
 * Position of a practice record on its page, as strings (passed on as the "x"/"y" extras).
 */
public class MyClassStudentRecordDataPointModel {

    /**
     * Kept as strings and may be null; parse before using them as numbers.
     */
    private String x;

    private String y;

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }
}
