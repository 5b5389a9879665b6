package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/deleteUserPen.
 */
@Builder
public class PaintBO {

    /**
     * The pen's mac as a string, null when unset.
     */
    private String mac;
}
