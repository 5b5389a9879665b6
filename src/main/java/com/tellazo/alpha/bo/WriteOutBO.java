package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/closeAccout.
 */
@Builder
public class WriteOutBO {

    /**
     * checked is a String, not a boolean; null when the builder omits it.
     */
    private String code;

    private String checked;

    private String type;
}
