/*
 * Wraps a list of MyClassStudentLetterDataModel entries; the same list reference is stored and
 * returned without copying, and it is null until setList is called.
 */
package com.tellazo.alpha.model;

import java.util.List;

public class MyClassStudentLetterModel {

    private List<MyClassStudentLetterDataModel> list;

    public void setList(List<MyClassStudentLetterDataModel> list) {
        this.list = list;
    }

    public List<MyClassStudentLetterDataModel> getList() {
        return list;
    }
}
