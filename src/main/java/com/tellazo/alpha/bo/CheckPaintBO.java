package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/device/checkConnect?, POST api/device/connectLog.
 */
@Builder
public class CheckPaintBO {

    private String mac;

    private String name;

    /**
     * Boxed, so lat and lon stay null when no location is set.
     */
    private Double lat;

    private Double lon;
}
