/*
 * Filled only through Lombok's builder; uid stays null and the four int fields stay 0 when unset.
 */
package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/taskPractice/waitCorrectPracticeLog.
 */
@Builder
public class MyClassTeacherWaitCorrectBO {

    private String uid;

    private int page;

    private int page_size;

    private int channel;

    private int school_class_id;
}
