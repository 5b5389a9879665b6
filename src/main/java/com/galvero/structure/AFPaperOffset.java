package com.galvero.structure;

/**
 * Argument of the paper-offset state (DPenCtrl.setP65600Offset): an X/Y shift and the original
 * paper height.
 */
public class AFPaperOffset {
    public int offX;
    public int offY;
    public int origH;
}
