/*
 * Holds one TodayTaskTotalListDataModel under list, null until setList is called.
 */
package com.tellazo.alpha.model;

public class TodayTaskTotalListModel {
    private TodayTaskTotalListDataModel list;

    public void setList(TodayTaskTotalListDataModel list) {
        this.list = list;
    }

    public TodayTaskTotalListDataModel getList() {
        return list;
    }
}
