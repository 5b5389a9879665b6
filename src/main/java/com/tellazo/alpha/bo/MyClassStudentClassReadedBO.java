package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/taskUser/setStudentReaded.
 */
@Builder
public class MyClassStudentClassReadedBO {

    /**
     * school_class_id is a string, as in MyClassInfoBO.
     */
    private String school_class_id;
}
