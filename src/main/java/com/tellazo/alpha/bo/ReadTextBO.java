package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/read/list.
 */
@Builder
public class ReadTextBO {

    /**
     * page and page_size are 0 when not set; keyword stays null when not set.
     */
    private int page;

    private int page_size;

    private String keyword;
}
