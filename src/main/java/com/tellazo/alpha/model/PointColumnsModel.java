/*
 * A read-only pair of strings, col and dataType, with no setters or checks.
 */
package com.tellazo.alpha.model;

public class PointColumnsModel {

    private String col;
    private String dataType;

    public String getCol() {
        return col;
    }

    public String getDataType() {
        return dataType;
    }
}
