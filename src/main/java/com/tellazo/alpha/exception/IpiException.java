/*
 * A TimeoutException subtype that carries only a caller-supplied message.
 */
package com.tellazo.alpha.exception;

import java.util.concurrent.TimeoutException;

public class IpiException extends TimeoutException {
    public IpiException(String message) {
        super(message);
    }
}
