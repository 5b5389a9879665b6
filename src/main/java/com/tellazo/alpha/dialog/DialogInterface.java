/*
 * Button callbacks with no-op defaults, so implementers override only what they need.
 */
package com.tellazo.alpha.dialog;

public interface DialogInterface {
    default void confirm(){};
    default void cancle(){};
}
