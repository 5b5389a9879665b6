package com.tellazo.alpha.model;

/**
 * An agreement page from api/getXieyi: label is its title, value its HTML text.
 */
public class AgreementModel {

    private String label;

    private String value;

    public String getLabel() {
        return label;
    }

    /**
     * Returned as received; null when the reply carries no value.
     */
    public String getValue() {
        return value;
    }
}
