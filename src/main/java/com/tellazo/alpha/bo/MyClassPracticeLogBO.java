package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/taskPractice/practiceLogDetail.
 */
@Builder
public class MyClassPracticeLogBO {

    private int log_id;

    /**
     * new_format is 0 when the builder does not set it.
     */
    private int new_format;
}
