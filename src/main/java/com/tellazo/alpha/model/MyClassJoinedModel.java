package com.tellazo.alpha.model;

import java.util.List;

/*
 * 本班数据model 数据用于展示本班(历史练习、读取历史班级记录)
 */
public class MyClassJoinedModel {
    /**
     * list stays null until setList is called, and getList returns that same list object, so
     * changes made through it show up in this model.
     */
    private List<MyClassJoinedDataModel> list;

    public void setList(List<MyClassJoinedDataModel> list) {
        this.list = list;
    }

    public List<MyClassJoinedDataModel> getList() {
        return list;
    }
}
