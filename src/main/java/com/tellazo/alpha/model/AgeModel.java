/*
 * Wraps a single private int value that has a getter but no setter.
 */
package com.tellazo.alpha.model;

public class AgeModel {

    private int value;

    public int getValue() {
        return value;
    }
}
