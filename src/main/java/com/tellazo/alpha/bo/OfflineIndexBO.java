package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/getOfflineIndex.
 */
@Builder
public class OfflineIndexBO {

    /**
     * channel is a string here but an int in MyClassStudentRecordBO.
     */
    private String channel;
}
