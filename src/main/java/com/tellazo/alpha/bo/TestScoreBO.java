/*
 * Test scoring fields, set once through the Lombok builder, which leaves unset ints at 0 and unset
 * Strings null.
 */
package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/phaseTest/score.
 */
@Builder
public class TestScoreBO {

    private String name;

    private int page_id;

    private String category;

    private int page_type;

    private String log_id;

    private int question_id;

    private int child_question_id;

    private String origin_point;

    private String ocr_word;

    private String test_rank;
}
