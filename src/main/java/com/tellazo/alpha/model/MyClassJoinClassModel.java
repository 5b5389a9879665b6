package com.tellazo.alpha.model;

import java.util.List;

/**
 * Classes the student has joined (api/classes/myJoinClass): total count and the classes.
 */
public class MyClassJoinClassModel {

    /**
     * Taken from the reply as is; it is not checked against data.size().
     */
    private int total;

    private List<MyClassJoinClassDataModel> data;

    public int getTotal() {
        return total;
    }

    public List<MyClassJoinClassDataModel> getData() {
        return data;
    }
}
