package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Query parameters of GET api/practice/allAreaPointData (sent through bean2Map).
 */
@Builder
public class ShadowLocalizationBO {

    /**
     * channel is a String here but an int in PostDealOfflineDataBO.
     */
    private String channel;

    private String device_type;

    private String version;
}
