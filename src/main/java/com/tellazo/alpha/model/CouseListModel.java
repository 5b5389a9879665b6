package com.tellazo.alpha.model;

import java.util.List;

/**
 * The courses (columns) of a category (api/course/list).
 */
public class CouseListModel {

    /**
     * Null, not empty, when the reply has no data field; check before iterating.
     */
    private List<CouseItem> data;

    public List<CouseItem> getData() {
        return data;
    }

    /**
     * One course: its id and name.
     */
    public static class CouseItem {

        private int id;

        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
