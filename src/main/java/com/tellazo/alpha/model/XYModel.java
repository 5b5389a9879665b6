package com.tellazo.alpha.model;

/**
 * A point of a playback mark or stroke; type is "MOVE" for a pen move, anything else ends the
 * stroke.
 */
public class XYModel {

    /**
     * Boxed Double, so a missing coordinate is null and unboxing it throws.
     */
    private Double x;

    private Double y;

    private String type;

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    public String getType() {
        return type;
    }
}
