package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/course/categoryDetail, POST api/course/checkUnlock.
 */
@Builder
public class CategoryBO {

    /**
     * category is a string here, unlike the int category of CourseArticleListBO.
     */
    private String category;

    private String category_type;

    private String no_get_cate;
}
