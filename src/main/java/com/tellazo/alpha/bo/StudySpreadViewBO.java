package com.tellazo.alpha.bo;

import lombok.Builder;
import lombok.Getter;

/**
 * One axis of the report radar chart: score current out of max, the item id and its title.
 */
@Builder
public class StudySpreadViewBO {

    /**
     * Boxed, so current may be null; max is an int and is 0 when unset. id has no getter.
     */
    @Getter
    private Double current;

    @Getter
    private int max;

    private String id;

    @Getter
    private String title;
}
