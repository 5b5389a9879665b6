package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/getAdvertisementSend.
 */
@Builder
public class AdvertisementLockBO {

    /**
     * type is 0 when the builder does not set it.
     */
    private int type;
}
