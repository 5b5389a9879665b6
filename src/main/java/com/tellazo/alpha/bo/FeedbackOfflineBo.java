/*
 * Holds feedback tied to an offline record rather than to a question: a type string, an integer
 * opinion type, an offline_id and free-text details. Creation goes through builder(); the chained
 * setters store pending values and build() passes all four to the package-private constructor. The
 * built object has no accessors. Fields never set build as null, or 0 for opinion_type.
 */
package com.tellazo.alpha.bo;

/**
 * @Description 意见反馈
 */
public class FeedbackOfflineBo {

    private String type ;

    private int opinion_type;

    private String offline_id;

    private String details;

    FeedbackOfflineBo(String type, int opinion_type, String offline_id, String details) {
        this.type = type;
        this.opinion_type = opinion_type;
        this.offline_id = offline_id;
        this.details = details;
    }

    public static FeedbackOfflineBoBuilder builder() {
        return new FeedbackOfflineBoBuilder();
    }

    public static class FeedbackOfflineBoBuilder {
        private String type;
        private int opinion_type;
        private String offline_id;
        private String details;

        FeedbackOfflineBoBuilder() {
        }

        /**
         * Returns a new object on each call; no field is required or checked.
         */
        public FeedbackOfflineBo build() {
            return new FeedbackOfflineBo(this.type, this.opinion_type, this.offline_id, this.details);
        }

        public FeedbackOfflineBoBuilder details(String details) {
            this.details = details;
            return this;
        }

        public FeedbackOfflineBoBuilder offline_id(String offline_id) {
            this.offline_id = offline_id;
            return this;
        }

        public FeedbackOfflineBoBuilder opinion_type(int opinion_type) {
            this.opinion_type = opinion_type;
            return this;
        }

        public String toString() {
            return "FeedbackOfflineBo.FeedbackOfflineBoBuilder(type=" + this.type + ", opinion_type=" + this.opinion_type + ", offline_id=" + this.offline_id + ", details=" + this.details + ")";
        }

        public FeedbackOfflineBoBuilder type(String type) {
            this.type = type;
            return this;
        }
    }
}
