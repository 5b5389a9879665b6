package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/phaseTest/dateList.
 */
@Builder
public class WriteDateListBO {

    /**
     * page and page_size are Strings here, unlike the ints in ReadTextBO.
     */
    private String page;

    private String page_size;

    private String test_rank;
}
