/*
 * Page settings and filters, set once through the Lombok builder; the class has no setters or
 * getters.
 */
package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/course/practiceLog.
 */
@Builder
public class PracticeRecordBO {

    /**
     * Int fields the builder leaves unset stay 0, and String fields stay null.
     */
    private int page_size;

    private int page;

    private String word;

    private String letter_id;

    private String category;

    private String task_type;

    private String task_user_id;

    private String task_id;
}
