package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/classStatistics/comprehensiveEvaluation, POST
 * api/practice/singleLetterPracticeErrorInfo, POST
 * api/taskPractice/getClassStudentPracticeInfo.
 */
@Builder
public class MyClassStudentSingleWordReportBO {

    /**
     * Boxed, so an unset log_id is null rather than 0.
     */
    private Integer log_id;
}
