/*
 * Holds the identifiers of one question item (log, question, child question and a special child
 * question number) plus its origin area as a string, all set through the nested builder. The
 * constructor is package-private and the class has no getters or setters, so values are fixed at
 * build time. String fields left unset build as null, and special_child_question_id builds as 0.
 */
package com.tellazo.alpha.bo;

public class EraseMattsBO {
    /**
     * log_id : 13
     * question_id : 1234
     * child_question_id : 1234
     * special_child_question_id : 1
     * special_origin_point : {"top":500,"bottom":787,"left":320,"right":578}
     */

    private String log_id;
    private String question_id;
    private String child_question_id;
    /**
     * A primitive int, unlike the other ids, which are Strings; it cannot be absent and defaults
     * to 0.
     */
    private int special_child_question_id;
    /**
     * Kept as one String. The caller must already have rendered the top/bottom/left/right object
     * as text, since nothing here parses or checks it.
     */
    private String special_origin_point;

    EraseMattsBO(String log_id, String question_id, String child_question_id, int special_child_question_id, String special_origin_point) {
        this.log_id = log_id;
        this.question_id = question_id;
        this.child_question_id = child_question_id;
        this.special_child_question_id = special_child_question_id;
        this.special_origin_point = special_origin_point;
    }

    public static EraseMattsBOBuilder builder() {
        return new EraseMattsBOBuilder();
    }


    public static class EraseMattsBOBuilder {
        private String log_id;
        private String question_id;
        private String child_question_id;
        private int special_child_question_id;
        private String special_origin_point;

        EraseMattsBOBuilder() {
        }

        /**
         * Passes the five pending values in declaration order; calling it twice gives two separate
         * objects with equal contents.
         */
        public EraseMattsBO build() {
            return new EraseMattsBO(this.log_id, this.question_id, this.child_question_id, this.special_child_question_id, this.special_origin_point);
        }

        public EraseMattsBOBuilder child_question_id(String child_question_id) {
            this.child_question_id = child_question_id;
            return this;
        }

        public EraseMattsBOBuilder log_id(String log_id) {
            this.log_id = log_id;
            return this;
        }

        public EraseMattsBOBuilder question_id(String question_id) {
            this.question_id = question_id;
            return this;
        }

        public EraseMattsBOBuilder special_child_question_id(int special_child_question_id) {
            this.special_child_question_id = special_child_question_id;
            return this;
        }

        public EraseMattsBOBuilder special_origin_point(String special_origin_point) {
            this.special_origin_point = special_origin_point;
            return this;
        }
        /**
         * Shows the builder's pending values, not those of any object already built.
         */
        public String toString() {
            return "EraseMattsBO.EraseMattsBOBuilder(log_id=" + this.log_id + ", question_id=" + this.question_id + ", child_question_id=" + this.child_question_id + ", special_child_question_id=" + this.special_child_question_id + ", special_origin_point=" + this.special_origin_point + ")";
        }
    }
}
