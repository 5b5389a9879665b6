/*
 * Filled from outside the package only through Lombok's builder; unset strings stay null, and
 * unset page, pageSize and channel stay 0.
 */
package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/taskPractice/getClassPracticeLog.
 */
@Builder
public class MyClassStudentRecordBO {

    private int page;

    private int pageSize;

    private int channel;

    private String word;

    private String start_date;

    private String end_date;

    private String uid;

    private String range_type;
}
