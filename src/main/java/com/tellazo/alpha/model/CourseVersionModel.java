package com.tellazo.alpha.model;

/**
 * One course version (textbook edition) of api/course/courseVersionList.
 */
public class CourseVersionModel {

    /**
     * An int, so a missing id reads as 0.
     */
    private int id;

    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
