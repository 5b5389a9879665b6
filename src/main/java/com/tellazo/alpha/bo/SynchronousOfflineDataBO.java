package com.tellazo.alpha.bo;

import java.util.List;

import lombok.Builder;

/**
 * Request body of POST api/areaPoint/submitOffLineData.
 */
@Builder
public class SynchronousOfflineDataBO {

    /**
     * Holds the caller's list, not a copy; null when the builder omits it.
     */
    private List<SynOfflineItemBO> page_word;
}
