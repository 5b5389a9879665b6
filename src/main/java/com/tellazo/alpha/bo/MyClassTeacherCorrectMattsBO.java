/*
 * Filled from outside the package only through Lombok's builder; unset ids, score, star and mark
 * stay 0, and unset strings stay null.
 */
package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/taskPractice/correctMatts.
 */
@Builder
public class MyClassTeacherCorrectMattsBO {

    private int log_task_id;

    private int log_task_matts_id;

    private int score;

    private int star;

    private String comment;

    private String teacher_marking_point;

    private int mark;
}
