package com.tellazo.alpha.exception;

import java.io.IOException;

/**
 * A reply whose business code is not one the app handles (CheckGsonResponseBodyConverter). It is
 * an IOException so it leaves Converter.convert and reaches the subscriber's onError.
 */
public class CheckGsonException extends IOException {

    private final int code;
    private final String error;

    public CheckGsonException(int code, String error) {
        // The error text is also the exception message, so getMessage returns the same string as
        // getError.
        super(error);
        this.code = code;
        this.error = error;
    }

    /**
     * The server's message for the code.
     */
    public String getError() {
        return error;
    }
}
