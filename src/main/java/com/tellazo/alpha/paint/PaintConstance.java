/*
 * Holds the pen type code passed to PaintManager.getPaint.
 */
package com.tellazo.alpha.paint;

public class PaintConstance {
    //笔Type定义
    public static final int PAINT_AFPEN_TYPE = 2;

}
