/*
 * A fixed list of 20 LT/RB corner pairs in view pixels, shaped for CanvasTView.setImageModelList.
 * The boxes form three rows: seven at y 791..876, seven at y 907..993, and six at y 1026..1109.
 * The third row starts at x 170 instead of 73.
 */
package com.tellazo.alpha.paint;

import com.tellazo.alpha.model.SquareContextImageModel;

import java.util.Arrays;
import java.util.List;

public class TestXY {
    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throws
     * UnsupportedOperationException. The int arrays inside stay mutable and are shared with every
     * reader. Most boxes are 81 to 84 px wide and start about 97 px apart. For example, the first
     * row runs 73..156, then 170..252, then 265..349.
     */
    public static final List<SquareContextImageModel> testXY =
                    Arrays.asList(
                            SquareContextImageModel.builder().lT(new int[]{73,791}).rB(new int[]{156,876}).build(),
                            SquareContextImageModel.builder().lT(new int[]{170,791}).rB(new int[]{252,876}).build(),
                            SquareContextImageModel.builder().lT(new int[]{265,791}).rB(new int[]{349,876}).build(),
                            SquareContextImageModel.builder().lT(new int[]{363,791}).rB(new int[]{444,876}).build(),
                            SquareContextImageModel.builder().lT(new int[]{460,791}).rB(new int[]{542,876}).build(),
                            SquareContextImageModel.builder().lT(new int[]{557,791}).rB(new int[]{639,876}).build(),
                            SquareContextImageModel.builder().lT(new int[]{652,791}).rB(new int[]{736,876}).build(),

                            SquareContextImageModel.builder().lT(new int[]{73,907}).rB(new int[]{156,993}).build(),
                            SquareContextImageModel.builder().lT(new int[]{170,907}).rB(new int[]{252,993}).build(),
                            SquareContextImageModel.builder().lT(new int[]{256,907}).rB(new int[]{349,993}).build(),
                            SquareContextImageModel.builder().lT(new int[]{363,907}).rB(new int[]{444,993}).build(),
                            SquareContextImageModel.builder().lT(new int[]{460,907}).rB(new int[]{542,993}).build(),
                            SquareContextImageModel.builder().lT(new int[]{557,907}).rB(new int[]{639,993}).build(),
                            SquareContextImageModel.builder().lT(new int[]{652,907}).rB(new int[]{763,993}).build(),

                            SquareContextImageModel.builder().lT(new int[]{170,1026}).rB(new int[]{252,1109}).build(),
                            SquareContextImageModel.builder().lT(new int[]{265,1026}).rB(new int[]{349,1109}).build(),
                            SquareContextImageModel.builder().lT(new int[]{363,1026}).rB(new int[]{444,1109}).build(),
                            SquareContextImageModel.builder().lT(new int[]{460,1026}).rB(new int[]{542,1109}).build(),
                            SquareContextImageModel.builder().lT(new int[]{557,1026}).rB(new int[]{639,1109}).build(),
                            SquareContextImageModel.builder().lT(new int[]{652,1026}).rB(new int[]{736,1109}).build()

            );
}
