package com.tellazo.alpha.toycloud;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * One stroke entry of TCData: the x and y coordinates of its points, index by index.
 */
@JsonPropertyOrder({
    "x",
    "y"
})
public class StrokeList {

    // x and y are parallel: index i of both is one point, so they must stay the same length, and a
    // (-1,-1) pair marks a stroke break.
    @JsonProperty("x")
    private List<Integer> x = new ArrayList<Integer>();
    @JsonProperty("y")
    private List<Integer> y = new ArrayList<Integer>();

    @JsonProperty("x")
    public List<Integer> getX() {
        return x;
    }

    @JsonProperty("x")
    public void setX(List<Integer> x) {
        this.x = x;
    }

    @JsonProperty("y")
    public List<Integer> getY() {
        return y;
    }

    @JsonProperty("y")
    public void setY(List<Integer> y) {
        this.y = y;
    }
}
