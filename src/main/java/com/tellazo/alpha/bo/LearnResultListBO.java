/*
 * Holds paging parameters (page and page_size) and a test_rank filter, built through a builder
 * that fills in defaults. The builder keeps a set flag for page_size and for test_rank, and
 * build() substitutes 20 and "1" only when the matching setter was never called. page has no
 * default and builds as 0 when unset.
 */
package com.tellazo.alpha.bo;

/**
 * @Description 学习结果
 */

public class LearnResultListBO {

    private int page;

    private int page_size;

    private String test_rank;

    LearnResultListBO(int page, int page_size, String test_rank) {
        this.page = page;
        this.page_size = page_size;
        this.test_rank = test_rank;
    }

    public static LearnResultListBOBuilder builder() {
        return new LearnResultListBOBuilder();
    }

    private static int defaultPageSize() {
        return 20;
    }

    private static String defaultTestRank() {
        return "1";
    }

    public static class LearnResultListBOBuilder {
        private int page;
        private int page_size;
        private boolean pageSizeSet;
        private String test_rank;
        private boolean testRankSet;

        LearnResultListBOBuilder() {
        }

        /**
         * Example: builder().page(3).build() gives page 3, page_size 20 and test_rank "1", while
         * builder().page_size(0).test_rank(null).build() keeps 0 and null, because the flags were
         * set.
         */
        public LearnResultListBO build() {
            int pageSizeValue = this.page_size;
            if (!this.pageSizeSet) {
                pageSizeValue = LearnResultListBO.defaultPageSize();
            }

            String testRankValue = this.test_rank;
            if (!this.testRankSet) {
                testRankValue = LearnResultListBO.defaultTestRank();
            }

            return new LearnResultListBO(this.page, pageSizeValue, testRankValue);
        }

        public LearnResultListBOBuilder page(int page) {
            this.page = page;
            return this;
        }

        public LearnResultListBOBuilder page_size(int page_size) {
            this.page_size = page_size;
            this.pageSizeSet = true;
            return this;
        }

        public LearnResultListBOBuilder test_rank(String test_rank) {
            this.test_rank = test_rank;
            this.testRankSet = true;
            return this;
        }

        /**
         * Shows the raw builder fields, so page_size reads 0 and test_rank null before their
         * setters run, not the defaults build() would use.
         */
        public String toString() {
            return "LearnResultListBO.LearnResultListBOBuilder(page=" + this.page + ", page_size=" + this.page_size + ", test_rank=" + this.test_rank + ")";
        }
    }
}
