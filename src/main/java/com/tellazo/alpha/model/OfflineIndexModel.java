/*
 * Carries a single practice_index as a String, unlike the int practice_index in OfflineDataModel.
 */
package com.tellazo.alpha.model;

public class OfflineIndexModel {

    private String practice_index;

    public void setPractice_index(String practice_index) {
        this.practice_index = practice_index;
    }

    public String getPractice_index() {
        return practice_index;
    }
}
