/*
 * Gathers a feedback submission tied to a question: a type string, an integer opinion type, log,
 * question and child question ids, and free-text details. Instances are made only through
 * builder(); its chained setters fill pending values, and build() passes them to the
 * package-private constructor in one step. The result has no getters or setters. Any value not set
 * through the builder stays null, or 0 for opinion_type.
 */
package com.tellazo.alpha.bo;

public class FeedbackBo {
    /**
     * Text, whereas opinion_type is an int; the two are set independently and nothing here links
     * them.
     */
    private String type ;

    private int opinion_type;

    private String log_id;

    private String question_id;

    private String child_question_id;

    private String details;

    FeedbackBo(String type, int opinion_type, String log_id, String question_id, String child_question_id, String details) {
        this.type = type;
        this.opinion_type = opinion_type;
        this.log_id = log_id;
        this.question_id = question_id;
        this.child_question_id = child_question_id;
        this.details = details;
    }

    public static FeedbackBoBuilder builder() {
        return new FeedbackBoBuilder();
    }

    public static class FeedbackBoBuilder {
        private String type;
        private int opinion_type;
        private String log_id;
        private String question_id;
        private String child_question_id;
        private String details;

        FeedbackBoBuilder() {
        }

        /**
         * No field is checked, so an empty builder still builds a record of nulls and 0.
         */
        public FeedbackBo build() {
            return new FeedbackBo(this.type, this.opinion_type, this.log_id, this.question_id, this.child_question_id, this.details);
        }

        public FeedbackBoBuilder child_question_id(String child_question_id) {
            this.child_question_id = child_question_id;
            return this;
        }

        public FeedbackBoBuilder details(String details) {
            this.details = details;
            return this;
        }

        public FeedbackBoBuilder log_id(String log_id) {
            this.log_id = log_id;
            return this;
        }

        public FeedbackBoBuilder opinion_type(int opinion_type) {
            this.opinion_type = opinion_type;
            return this;
        }

        public FeedbackBoBuilder question_id(String question_id) {
            this.question_id = question_id;
            return this;
        }

        public String toString() {
            return "FeedbackBo.FeedbackBoBuilder(type=" + this.type + ", opinion_type=" + this.opinion_type + ", log_id=" + this.log_id + ", question_id=" + this.question_id + ", child_question_id=" + this.child_question_id + ", details=" + this.details + ")";
        }

        public FeedbackBoBuilder type(String type) {
            this.type = type;
            return this;
        }
    }
}
