package com.tellazo.alpha.model;

import java.util.List;

/**
 * The student's tasks (MyClassStudentTaskModel.list): total count and the tasks.
 */
public class MyClassStudentTaskListModel {

    /**
     * Count across all pages; more remain while loaded tasks are fewer than total.
     */
    private int total;

    private List<MyClassStudentTaskListDataModel> data;

    public int getTotal() {
        return total;
    }

    public List<MyClassStudentTaskListDataModel> getData() {
        return data;
    }
}
