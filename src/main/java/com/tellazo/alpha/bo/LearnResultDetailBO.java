/*
 * Holds a log_id and a test_rank, both strings, set through the nested builder. Once built they
 * are fixed, since the class has no setters or getters. Unlike LearnResultListBO, test_rank has no
 * default here: leaving it unset builds null rather than "1".
 */
package com.tellazo.alpha.bo;

/**
 * @Description 学习结果（详情）
 */

public class LearnResultDetailBO {

    private String log_id;

    private String test_rank;

    LearnResultDetailBO(String log_id, String test_rank) {
        this.log_id = log_id;
        this.test_rank = test_rank;
    }

    public static LearnResultDetailBOBuilder builder() {
        return new LearnResultDetailBOBuilder();
    }


    public static class LearnResultDetailBOBuilder {
        private String log_id;
        private String test_rank;

        LearnResultDetailBOBuilder() {
        }

        /**
         * Passes both pending values as they are, so either may be null.
         */
        public LearnResultDetailBO build() {
            return new LearnResultDetailBO(this.log_id, this.test_rank);
        }

        public LearnResultDetailBOBuilder log_id(String log_id) {
            this.log_id = log_id;
            return this;
        }

        public LearnResultDetailBOBuilder test_rank(String test_rank) {
            this.test_rank = test_rank;
            return this;
        }

        public String toString() {
            return "LearnResultDetailBO.LearnResultDetailBOBuilder(log_id=" + this.log_id + ", test_rank=" + this.test_rank + ")";
        }
    }
}
