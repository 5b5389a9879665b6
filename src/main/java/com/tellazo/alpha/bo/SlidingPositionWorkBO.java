package com.tellazo.alpha.bo;

import lombok.Builder;
import lombok.Getter;

/**
 * Event telling the outline to scroll to the column and letter just practised; 0 for both means
 * no move.
 */
@Builder
@Getter
public class SlidingPositionWorkBO {

    /**
     * Both ints default to 0, so a builder that sets neither means no move.
     */
    private int columnId;

    private int letterId;
}
