package com.galvero.structure;

/**
 * Values of AFDot.type: dots of a stroke while the tip is down are 0, and the dot that ends the
 * stroke is 2.
 */
public enum DotType {
    PEN_ACTION_DOWN(0),
    PEN_ACTION_UP(2);

    private final int value;

    DotType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
