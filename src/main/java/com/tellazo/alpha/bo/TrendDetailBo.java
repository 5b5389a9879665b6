/*
 * Dates and filters, set once through the Lombok builder; any field left unset stays null.
 */
package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/phaseTest/trendChart.
 */
@Builder
public class TrendDetailBo {

    private String start_date;

    private String end_date;

    private String item;

    private String word;

    private String test_rank;
}
