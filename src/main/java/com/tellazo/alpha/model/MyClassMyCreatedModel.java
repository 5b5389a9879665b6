package com.tellazo.alpha.model;

import java.util.List;

/**
 * Holds the list of classes the user created, plus the int flag nochecked, both set and read
 * through plain accessors.
 */
public class MyClassMyCreatedModel {

    private int nochecked;//用于标记是否需要激活分数
    /**
     * list is null until setList is called, so callers should check it before iterating; nochecked
     * defaults to 0.
     */
    private List<MyClassMyCreatedDataModel> list;

    public void setList(List<MyClassMyCreatedDataModel> list) {
        this.list = list;
    }

    public void setNochecked(int nochecked) {
        this.nochecked = nochecked;
    }

    public int getNochecked() {
        return nochecked;
    }

    public List<MyClassMyCreatedDataModel> getList() {
        return list;
    }
}
