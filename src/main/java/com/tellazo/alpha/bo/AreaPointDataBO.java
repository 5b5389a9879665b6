/*
 * Has no getters or setters, so code outside the package fills it only through Lombok's builder;
 * unset strings stay null and is_review stays 0.
 */
package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/areaPoint/data.
 */
@Builder
public class AreaPointDataBO {

    private String page_id;

    private String log_id;

    private String page_type;

    private String x;

    private String y;

    private String word;

    private String category;

    private String course_version_id;

    private String task_user_id;

    private String task_user_content_id;

    private int is_review;
}
