/*
 * Carries three integer identifiers (log, question and child question) and is built through its
 * nested builder with a package-private constructor. Unlike FeedbackBo, which holds these ids as
 * Strings, the ids here are ints, so an id that is never set builds as 0 rather than null.
 */
package com.tellazo.alpha.bo;

public class FeedbackCheckBo {
    private int log_id;

    private int question_id;

    private int child_question_id;


    FeedbackCheckBo(int log_id, int question_id, int child_question_id) {
        this.log_id = log_id;
        this.question_id = question_id;
        this.child_question_id = child_question_id;
    }

    public static FeedbackCheckBoBuilder builder() {
        return new FeedbackCheckBoBuilder();
    }

    public static class FeedbackCheckBoBuilder {
        private int log_id;
        private int question_id;
        private int child_question_id;

        FeedbackCheckBoBuilder() {
        }

        /**
         * Does no validation, so an id of 0 cannot be told apart from one that was never set.
         */
        public FeedbackCheckBo build() {
            return new FeedbackCheckBo(this.log_id, this.question_id, this.child_question_id);
        }

        public FeedbackCheckBoBuilder child_question_id(int child_question_id) {
            this.child_question_id = child_question_id;
            return this;
        }

        public FeedbackCheckBoBuilder log_id(int log_id) {
            this.log_id = log_id;
            return this;
        }

        public FeedbackCheckBoBuilder question_id(int question_id) {
            this.question_id = question_id;
            return this;
        }

        public String toString() {
            return "FeedbackCheckBo.FeedbackCheckBoBuilder(log_id=" + this.log_id + ", question_id=" + this.question_id + ", child_question_id=" + this.child_question_id + ")";
        }
    }
}
