package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/areaPoint/saveNotScorePoint.
 */
@Builder
public class SaveNotScreBO {

    /**
     * log_id is an int here, unlike the String log_id of the other bodies.
     */
    private int log_id;

    private String point;
}
