/*
 * Wraps one MyClassTeacherTaskBaseModel; despite its name, the list field holds a single object.
 */
package com.tellazo.alpha.model;

public class MyClassTeacherTaskModel {
    private MyClassTeacherTaskBaseModel list;

    public void setList(MyClassTeacherTaskBaseModel list) {
        this.list = list;
    }

    public MyClassTeacherTaskBaseModel getList() {
        return list;
    }
}
