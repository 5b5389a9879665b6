package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/course/unlock.
 */
@Builder
public class UnlockBO {

    private String code;

    private String type;

    /**
     * force is an int, so it is 0 unless the builder sets it.
     */
    private int force;

    private String course_id;
}
