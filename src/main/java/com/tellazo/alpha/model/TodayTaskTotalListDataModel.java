package com.tellazo.alpha.model;

import java.util.List;

/**
 * Today's tasks (TodayTaskTotalListModel.list): total count and the tasks.
 */
public class TodayTaskTotalListDataModel {

    private int total;

    private List<MyClassStudentTaskListDataModel> data;

    public int getTotal() {
        return total;
    }

    public List<MyClassStudentTaskListDataModel> getData() {
        return data;
    }
}
