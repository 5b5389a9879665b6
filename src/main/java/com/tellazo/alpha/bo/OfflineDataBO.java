package com.tellazo.alpha.bo;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

/**
 * A chunk of offline dots read from the pen, posted on the event bus with the read progress
 * (current chunk of max).
 */
@Builder
public class OfflineDataBO {

    @Getter
    private List<DealOfflineDataBO> list;

    @Getter
    private int max;

    /**
     * readedCnt has no getter and can be set only through the builder.
     */
    private int readedCnt;

    /**
     * current is the chunk number counted against max.
     */
    @Getter
    private int current;
}
