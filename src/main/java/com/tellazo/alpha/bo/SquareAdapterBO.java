package com.tellazo.alpha.bo;

import com.galvero.structure.AFDot;

import java.util.List;

/**
 * Dots written into one square of a practice grid, with the size of the area they were written in.
 */
public class SquareAdapterBO {

    /**
     * Null until setAfDotList is called; the setter keeps the caller's list, not a copy.
     */
    private List<AFDot> afDotList;

    /**
     * width and height are 0 until set.
     */
    private int width;

    private int height;

    public List<AFDot> getAfDotList() {
        return afDotList;
    }

    public void setAfDotList(List<AFDot> afDotList) {
        this.afDotList = afDotList;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
