package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/course/courseArticleList, POST api/course/list.
 */
@Builder
public class CourseArticleListBO {

    private int page;

    private int category;

    /**
     * page_size is 0 when the builder does not set it.
     */
    private int page_size;

    private String course_id;

    private String versions;

    private String course_version_id;
}
