package com.tellazo.alpha.model;

import java.util.List;

/**
 * One page of practice records: total count and the records of this page.
 */
public class MyClassStudentRecordModel {

    /**
     * Count across all pages; more remain while loaded items are fewer than total.
     */
    private int total;

    private List<MyClassStudentRecordDataModel> data;

    public int getTotal() {
        return total;
    }

    public List<MyClassStudentRecordDataModel> getData() {
        return data;
    }
}
