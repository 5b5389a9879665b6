package com.tellazo.alpha.model;

import java.io.Serializable;

/**
 * Wraps one comments object. getComments returns null when it is absent. ItemComments is
 * Serializable, so a non-null comments value is serialized with the model.
 */
public class StudyReportAppraiseModel implements Serializable {
    private ItemComments comments;

    public ItemComments getComments() {
        return comments;
    }

    /**
     * Holds paired titles and texts for the good and bad remarks. Any of them may be null.
     */
    public static class ItemComments implements Serializable {
        private String good_title;
        private String good;
        private String bad_title;
        private String bad;

        public String getGood_title() {
            return good_title;
        }

        public String getGood() {
            return good;
        }

        public String getBad_title() {
            return bad_title;
        }

        public String getBad() {
            return bad;
        }
    }
}
