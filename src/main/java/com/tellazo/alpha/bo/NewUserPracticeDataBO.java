package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/newUserPractice/data.
 */
@Builder
public class NewUserPracticeDataBO {

    /**
     * category is a string here, unlike the int in OffLineDetailBO.
     */
    private String category;
}
