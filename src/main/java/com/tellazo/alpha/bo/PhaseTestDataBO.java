package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/phaseTest/data.
 */
@Builder
public class PhaseTestDataBO {

    /**
     * log_id and test_rank are Strings; any left out of the builder stays null.
     */
    private String log_id;

    private String test_rank;
}
