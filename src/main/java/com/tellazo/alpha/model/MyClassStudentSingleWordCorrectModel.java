/*
 * Holds one correction category for a single word: a count, a list of Long values, a colour
 * String, and an int type code with its name. num is stored on its own and is not computed from
 * matts.size(), so the two can differ unless the caller keeps them aligned.
 */
package com.tellazo.alpha.model;

import java.util.List;

public class MyClassStudentSingleWordCorrectModel {

    private int num;
    /**
     * matts is stored and returned as the same List reference, so later changes to that list,
     * whether made by the caller or through getMatts, show up in this object; its Long elements
     * may be null.
     */
    private List<Long> matts;
    private String color;
    private String type_name;
    private int type;

    public void setColor(String color) {
        this.color = color;
    }

    public void setMatts(List<Long> matts) {
        this.matts = matts;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getNum() {
        return num;
    }

    public String getType_name() {
        return type_name;
    }

    public int getType() {
        return type;
    }

    public List<Long> getMatts() {
        return matts;
    }

    public String getColor() {
        return color;
    }
}
