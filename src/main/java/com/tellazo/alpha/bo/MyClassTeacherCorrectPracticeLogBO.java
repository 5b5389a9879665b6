/*
 * Filled only through Lombok's builder; log_task_id defaults to 0 and the three strings to null.
 */
package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/taskPractice/correctPracticeLog.
 */
@Builder
public class MyClassTeacherCorrectPracticeLogBO {

    private int log_task_id;

    private String comment;

    private String voice_url;

    private String teacher_marking_point;
}
