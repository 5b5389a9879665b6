package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/updateCompleteNew.
 */
@Builder
public class UpdateCompleteNewBO {

    /**
     * A String rather than a boolean; null when the builder leaves it out.
     */
    private String is_complete_new;
}
