package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Query parameters of GET api/practice/queryUserWriteTimelen (sent through bean2Map).
 */
@Builder
public class QueryUserWriteTimelenBO {

    /**
     * All three fields are Strings; any field left out of the builder stays null.
     */
    private String log_id;

    private String start_date;

    private String end_date;
}
