package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/phaseTest/submit.
 */
@Builder
public class PhaseTestSubmitBO {

    /**
     * The only field; it stays null when the builder does not set it.
     */
    private String log_id;
}
