package com.tellazo.alpha.model;

import lombok.Builder;
import lombok.Getter;

/**
 * Both corners are arrays with no length check, and either may be null.
 */
@Builder
@Getter
public class SquareContextImageModel {

    /**
     * left top point xy
     */
    private int[] lT;

    /**
     * right bottom point xy
     */
    private int[] rB;


}
