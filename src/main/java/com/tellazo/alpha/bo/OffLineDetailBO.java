/*
 * Filled only through Lombok's builder; category is the one int field and defaults to 0, while the
 * other fields are strings that stay null.
 */
package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/areaPoint/offLineDetail.
 */
@Builder
public class OffLineDetailBO {

    private String word;

    private int category;

    private String letter_id;

    private String page_id;

    private String page_type;

    private String practice_index;
}
