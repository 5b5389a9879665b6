/*
 * Generic envelope pairing a payload of type T with a message, an int code and a success flag
 * that, being a boxed Boolean, may be null.
 */
package com.tellazo.alpha.model;

public class BaseModel<T> {

    public T data;
    Boolean success;

    public String msg;

    int code;

    public T getData() {
        return data;
    }
    public Boolean getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }
}
