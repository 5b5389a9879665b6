/*
 * Wraps the teacher's assignment list and exposes only the parsed data list through one getter.
 */
package com.tellazo.alpha.model;

import java.util.List;

/**
 * The teacher's assignments (MyClassTeacherTaskModel.list).
 */
public class MyClassTeacherTaskBaseModel {

    private List<MyClassTeacherTaskDataModel> data;

    public List<MyClassTeacherTaskDataModel> getData() {
        return data;
    }
}
