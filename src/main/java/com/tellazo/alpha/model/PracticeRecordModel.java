/*
 * Holds one page of practice records together with the current_page and last_page numbers that
 * came with that page.
 */
package com.tellazo.alpha.model;

import java.util.List;

/**
 * One page of practice records (api/course/practiceLog).
 */
public class PracticeRecordModel {

    private int current_page;

    private int last_page;

    private List<FontModdel> data;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<FontModdel> getData() {
        return data;
    }
}
