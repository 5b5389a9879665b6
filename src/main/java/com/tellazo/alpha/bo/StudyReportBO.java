package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/course/learnResult, POST api/getUserPracticeDayNum.
 */
@Builder
public class StudyReportBO {

    /**
     * Dates and uid are Strings; any field left out of the builder stays null.
     */
    private String start_date;

    private String end_date;

    private String uid;
}
