package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/course/letterDetail, POST api/course/searchWordInfoByName.
 */
@Builder
public class QueryFontBO {

    /**
     * letter_id is an int here, while PracticeRecordBO carries it as a String.
     */
    private int letter_id;

    private int category;

    private String name;
}
