package com.tellazo.alpha.bo;

/**
 * A circle mark of a playback stroke (PlayBackModel.StrokePoints.points): centre x, y and radius r
 * in the page's coordinates.
 */
public class CirclePointBO {

    /**
     * There are no setters. Outside reflection, the fields keep their defaults of 0.
     */
    private float x;

    private float y;

    private float r;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getR() {
        return r;
    }
}
