/*
 * Serializable, read-only pair of day counts, total and continuous; both stay zero unless filled
 * in.
 */
package com.tellazo.alpha.model;

import java.io.Serializable;

public class StudyDaysReportModel implements Serializable {
    private int total_day_num;
    private int continue_day_num;

    public int getTotal_day_num() {
        return total_day_num;
    }

    public int getContinue_day_num() {
        return continue_day_num;
    }

}
