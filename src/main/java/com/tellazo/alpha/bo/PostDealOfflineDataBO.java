package com.tellazo.alpha.bo;

import java.util.List;

import lombok.Builder;

/**
 * Request body of POST api/areaPoint/dealOffLineData.
 */
@Builder
public class PostDealOfflineDataBO {

    private List<DealOfflineDataBO> data;

    /**
     * channel is 0 when not set; data holds the caller's list itself, not a copy.
     */
    private int channel;
}
