/*
 * Wraps a single offline_id string and is created through its builder, since the constructor is
 * package-private. An id never set builds as null, and the result exposes no getters.
 */
package com.tellazo.alpha.bo;

public class FeedbackOfflineCheckBo {
    private String offline_id;

    FeedbackOfflineCheckBo(String offline_id) {
        this.offline_id = offline_id;
    }

    public static FeedbackOfflineCheckBoBuilder builder() {
        return new FeedbackOfflineCheckBoBuilder();
    }


    public static class FeedbackOfflineCheckBoBuilder {
        private String offline_id;

        FeedbackOfflineCheckBoBuilder() {
        }

        /**
         * Builds a new object on each call from whatever offline_id is pending, null included.
         */
        public FeedbackOfflineCheckBo build() {
            return new FeedbackOfflineCheckBo(this.offline_id);
        }

        public FeedbackOfflineCheckBoBuilder offline_id(String offline_id) {
            this.offline_id = offline_id;
            return this;
        }

        public String toString() {
            return "FeedbackOfflineCheckBo.FeedbackOfflineCheckBoBuilder(offline_id=" + this.offline_id + ")";
        }
    }
}
