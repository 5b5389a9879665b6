package com.tellazo.alpha.write;

/**
 * Kind of pen the strokes are drawn with. 0 is the pressure pen: each point's width follows the
 * pen pressure. Any other value draws every point at the full width.
 */
public class PenType {

    /**
     * Defaults to 0, the pressure pen.
     */
    private int penType;

    public void setPenType(int penType) {
        this.penType = penType;
    }

    public int getPenType() {
        return penType;
    }
}
