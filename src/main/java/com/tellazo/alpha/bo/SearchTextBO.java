package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/course/searchLetter.
 */
@Builder
public class SearchTextBO {

    private String keyword;

    /**
     * category is an int, so it is 0 when unset; course_version_id is a String.
     */
    private int category;

    private String course_version_id;
}
