package com.tellazo.alpha.model;

/**
 * One entry of api/gradeList: label is shown, grade is sent back with the profile.
 */
public class GradeListModel {

    private String label;

    /**
     * Kept as a string and sent back exactly as received.
     */
    private String grade;

    public String getLabel() {
        return label;
    }

    public String getGrade() {
        return grade;
    }
}
