package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/practice/userWriteTimeLen.
 */
@Builder
public class WriteTimeBO {

    /**
     * write_time_len is a String, so a duration is held as text.
     */
    private String log_id;

    private String write_time_len;
}
