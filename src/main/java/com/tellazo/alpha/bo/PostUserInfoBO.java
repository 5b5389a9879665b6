/*
 * Profile fields, set once through the Lombok builder; any field the builder leaves unset stays
 * null.
 */
package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/setBaseInfo.
 */
@Builder
public class PostUserInfoBO {

    private String age;

    private String avatar;

    private String grade;

    private String nickname;

    private String sex;
}
