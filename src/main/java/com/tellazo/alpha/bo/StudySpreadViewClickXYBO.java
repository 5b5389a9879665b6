package com.tellazo.alpha.bo;

import lombok.Builder;
import lombok.Getter;

/**
 * Tap area of a radar chart title, in view pixels.
 */
@Builder
@Getter
public class StudySpreadViewClickXYBO {

    private int top;

    private int left;

    private int right;

    /**
     * Spelled "buttom" as it stands, so the Lombok getter is getButtom.
     */
    private int buttom;
}
