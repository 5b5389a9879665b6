package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/classes/join.
 */
@Builder
public class MyClassJoinBo {

    /**
     * id is 0 when the builder does not set it.
     */
    private int id;
}
