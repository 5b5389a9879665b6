package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/phaseTest/testRankList.
 */
@Builder
public class StageTestListBO {

    /**
     * page is a String here, unlike the int page of ReadTextBO.
     */
    private String page;
}
