package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/classes/getClassInfo.
 */
@Builder
public class MyClassInfoBO {

    /**
     * school_class_id is a string here but an int in MyClassTeacherWaitCorrectBO.
     */
    private String school_class_id;
}
