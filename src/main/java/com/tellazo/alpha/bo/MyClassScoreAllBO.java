package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/taskPractice/scoreAll.
 */
@Builder
public class MyClassScoreAllBO {

    /**
     * log_task_id is a string here but an int in the correction bodies.
     */
    private String log_task_id;
}
