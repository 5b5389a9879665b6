/*
 * Integer constants for status codes the app checks in responses and for page sizes. Extending
 * HTTPUrl lets callers reach the base URLs through this class as well.
 */
package com.tellazo.alpha.net;

public class HTTPConstant extends HTTPUrl {

    /**
     * 请求成功
     */
    public static final int SUCESS_CODE = 200;

    public static final int NOT_ERROR = 505;


    /**
     * 没有登陆
     */
    public static final int NOT_LOGIN = 401;

    /**
     * 没有登陆
     */
    public static final int NOT_LOGIN_1 = 40006;

    /**
     * 个人练习间进房间学生中
     */
    public static final int ROOM_PRIVATE = 40151;

    /**
     * 分页行
     */
    public static final int PAGE_SIZE = 20;

    /**
     * 默认分页行数
     */
    public static final int DEF_PAGE_SIZE = 10;
}
