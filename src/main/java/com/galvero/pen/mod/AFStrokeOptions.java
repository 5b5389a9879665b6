package com.galvero.pen.mod;

/**
 * Drawing options of a stroke: size is the pen radius in point units.
 */
public class AFStrokeOptions {
    public double size = 1.0;
}
