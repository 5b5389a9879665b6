/*
 * Filled only through Lombok's builder; all_not and both question ids stay 0, and the two strings
 * stay null.
 */
package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/areaPoint/ocrFeedback.
 */
@Builder
public class OcrFeedbackBO {

    private int all_not;

    private String log_id;

    private String user_write_word;

    private int child_question_id;

    private int question_id;
}
