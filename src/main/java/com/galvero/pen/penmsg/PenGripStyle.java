package com.galvero.pen.penmsg;

/**
 * How the pen is held: normally, or reversed (the wrist hooked over the pen so it leans forward
 * past upright).
 */
public enum PenGripStyle {
    PenGripStyleNormal,
    PenGripStyleReverse
}
