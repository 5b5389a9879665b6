package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/task_user/readed.
 */
@Builder
public class MyClassStudentReadedBO {

    /**
     * id is a string here, unlike the int id of MyClassJoinBo.
     */
    private String id;
}
