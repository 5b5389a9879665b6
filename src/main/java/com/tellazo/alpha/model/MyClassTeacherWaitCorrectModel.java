package com.tellazo.alpha.model;

import java.util.List;

/**
 * Practices waiting for the teacher's correction: total count and the items of this page.
 */
public class MyClassTeacherWaitCorrectModel {

    /**
     * Count across all pages; more remain while loaded items are fewer than total.
     */
    private int total;

    private List<MyClassTeacherWaitCorrectDataModel> data;

    public int getTotal() {
        return total;
    }

    public List<MyClassTeacherWaitCorrectDataModel> getData() {
        return data;
    }
}
