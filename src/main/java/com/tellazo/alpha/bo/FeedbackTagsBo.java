/*
 * Wraps a single opinion_type integer and is built through builder(), because the constructor is
 * package-private. There are no getters, and an unset opinion_type builds as 0, since the builder
 * keeps no separate set flag for it.
 */
package com.tellazo.alpha.bo;

public class FeedbackTagsBo {

    private int opinion_type;

    FeedbackTagsBo(int opinion_type) {
        this.opinion_type = opinion_type;
    }

    public static FeedbackTagsBoBuilder builder() {
        return new FeedbackTagsBoBuilder();
    }

    public static class FeedbackTagsBoBuilder {
        private int opinion_type;

        FeedbackTagsBoBuilder() {
        }

        public FeedbackTagsBo build() {
            return new FeedbackTagsBo(this.opinion_type);
        }

        public FeedbackTagsBoBuilder opinion_type(int opinion_type) {
            this.opinion_type = opinion_type;
            return this;
        }

        public String toString() {
            return "FeedbackTagsBo.FeedbackTagsBoBuilder(opinion_type=" + this.opinion_type + ")";
        }
    }
}
