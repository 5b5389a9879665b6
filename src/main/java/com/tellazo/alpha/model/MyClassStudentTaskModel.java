/*
 * Wraps a single MyClassStudentTaskListModel reference, which is returned as stored and is null
 * until setList is called.
 */
package com.tellazo.alpha.model;

public class MyClassStudentTaskModel {

    private MyClassStudentTaskListModel list;

    public void setList(MyClassStudentTaskListModel list) {
        this.list = list;
    }

    public MyClassStudentTaskListModel getList() {
        return list;
    }
}
